/*
 * Handles network replies for WaterCarriageActivity. On a successful GETAPPRISE reply it parses
 * the data array, appends each row to the activity's evaluates list as an AppriseList, and
 * refreshes the display. Other codes, other actions and failed replies are ignored.
 */
package com.belvivo.activity;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.belvivo.bean.AppriseList;
import com.belvivo.common.JsonUtils;
import com.belvivo.common.VolleyRequester;

class WaterCarriageHandler extends Handler {

    final WaterCarriageActivity activity;

    WaterCarriageHandler(WaterCarriageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 8:
                if (VolleyRequester.parseResponse(
                        activity.getApplicationContext(), msg)) {
                    String action = ((Object[]) msg.obj)[0].toString();
                    // 获取评价列表
                    if ("GETAPPRISE".equals(action)) {
                        String result = ((Object[]) msg.obj)[1].toString();
                        String data = JsonUtils.getJsonValue(result, "data");
                        Object[] rows = JsonUtils.parseJsonArray(data);
                        for (int i = 0; i < rows.length; i++) {
                            AppriseList apprise = JSON.parseObject(
                                    rows[i].toString(), AppriseList.class);
                            // Rows are appended to the existing list and never replace it, so two
                            // replies of three rows each leave six entries.
                            activity.evaluates.add(apprise);
                        }
                        activity.refreshEvaluates();
                    }
                }
                break;
        }
    }

}
