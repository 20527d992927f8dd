/*
 * Wraps fastjson behind static helpers that test, read, convert and serialize JSON text, and
 * report failure by returning false or null rather than throwing. jsonkey2string calls isJson as a
 * gate and then parses the text again. Every method is static synchronized, so all calls lock on
 * the class and run one at a time across threads.
 */
package com.belvivo.utils;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.util.Iterator;
import java.util.Map;

public class FastjsonUtil {
    /**
     * 判断一个字符串是否为json结构
     *
     * @param jsonInString json字符串
     * @return 是否为json
     */
    public synchronized static boolean isJson(String jsonInString) {
        // Only JSONException counts as "not JSON" here; any other runtime exception from the
        // parser propagates to the caller.
        try {
            JSONObject.parse(jsonInString);
            return true;
        } catch (JSONException ex) {
            Log.e("错误", "字符串不是json:" + jsonInString);
            return false;
        }
    }

    /**
     * 根据key获取Json中的value
     *
     * @param jsonInString 字符串
     * @param key          key
     * @return 字符串内容
     */
    public synchronized static String jsonkey2string(String jsonInString, String key) {
        // A JSON null value and a missing key both give null, so callers cannot tell them apart. A
        // non-string value comes back through toString, so {"success":true} yields "true" and a
        // numeric error code 10001 yields "10001".
        if (isJson(jsonInString)) {
            JSONObject jsonObject = JSONObject.parseObject(jsonInString);
            Iterator it = jsonObject.entrySet().iterator();
            String result = null;
            // Linear scan of the top-level entries only, stopping at the first key that matches;
            // nested objects are not searched.
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                if (key.equals(entry.getKey())) {
                    Object value = entry.getValue();
                    if (value == null) {
                        result = null;
                    } else {
                        result = value.toString();
                    }
                    break;
                }
            }
            return result;
        } else {
            return null;
        }
    }

    /**
     * json数组转换为对应的object对象
     *
     * @param jsonInString json数组
     * @return 指定类型数组
     */
    public synchronized static Object[] json2arry(String jsonInString) {
        // Stays null when parsing fails, because any exception is caught and only logged. Callers
        // must therefore check for null, not just an empty array.
        Object[] obj = null;
        try {
            JSONArray jsonArray = JSONArray.parseArray(jsonInString);
            obj = new Object[jsonArray.size()];
            for (int i = 0; i < jsonArray.size(); i++) {
                // Elements keep fastjson's parsed types, such as nested JSONObject or JSONArray
                // instances and boxed numbers, not converted Java beans.
                obj[i] = jsonArray.get(i);
            }
        } catch (Exception e) {
            Log.e("错误", "字符串不是json数组：" + jsonInString);
        }
        return obj;
    }

    /**
     * 将java对象转换为json字符串
     * @param obj 对象
     * @return json
     */
    public synchronized static String obj2Json(Object obj) {
        // Serialization goes through fastjson's default settings.
        String json = JSON.toJSONString(obj);
        return json;
    }
}
