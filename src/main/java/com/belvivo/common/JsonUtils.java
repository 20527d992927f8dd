package com.belvivo.common;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class JsonUtils {
	/**
	 * 把一个对象转行成json字符串
	 */
	synchronized public static String toJson(Object object) {
		return JSON.toJSONString(object);
	}

	/**
	 * 根据json串中的key返回对应的value，如果有多个key相同的value，返回第一个的value，null表示该key不存在
	 */
	synchronized public static String getJsonValue(String jsonStr, String key) {
		// key must be non-null once the string parses; a key whose value is JSON null returns
		// null, the same as a missing key, and so does a string that is no JSON object.
		if (isJson(jsonStr) && JSONObject.parse(jsonStr) instanceof JSONObject) {
			JSONObject jsonobject = JSONObject.parseObject(jsonStr);
			Set<Map.Entry<String, Object>> set = jsonobject.entrySet();
			Iterator<Map.Entry<String, Object>> it = set.iterator();
			while (it.hasNext()) {
				Map.Entry<String, Object> entry = it.next();
				if (key.equals(entry.getKey())) {
					Object value = entry.getValue();
					if (value == null) {
						break;
					} else {
						// Nested objects and arrays come back as their toString text.
						return value.toString();
					}

				}
			}
		}
		return null;
	}

	/**
	 * 判断字符串是否是json格式
	 */
	synchronized public static boolean isJson(String str) {
		try {
			// Any value JSON.parse accepts counts, not only objects; only JSONException is treated
			// as "not JSON".
			JSONObject.parse(str);
		} catch (JSONException ex) {
			Log.e("错误", "字符串不是json:" + str);
			return false;
		}
		return true;
	}

	/**
	 * 解析json数组为Object数组
	 */
	synchronized public static Object[] parseJsonArray(String jsonStr) {
		// On any parse failure this returns null, not an empty array.
		Object[] array = null;
		try {
			JSONArray jsonArray = JSONArray.parseArray(jsonStr);
			array = new Object[jsonArray.size()];
			for (int i = 0; i < jsonArray.size(); i++) {
				array[i] = jsonArray.get(i);
			}
		} catch (Exception e) {
			Log.e("错误", "字符串不是json数组：" + jsonStr);
		}
		return array;
	}

}
