/*
 * Processes the nearby-store reply for WaterListActivity. On message code 8 it stops the
 * pull-to-refresh animation, then acts on a successful locationstore reply. If no stores come
 * back, it hides the store list and shows a toast. Otherwise it shows the list, appends each row
 * as a Supermarket, saves the whole list through AppState and builds the list view.
 */
package com.belvivo.activity;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.belvivo.bean.Supermarket;
import com.belvivo.common.AppState;
import com.belvivo.common.JsonUtils;
import com.belvivo.common.VolleyRequester;

class WaterListHandler extends Handler {

    final WaterListActivity activity;

    WaterListHandler(WaterListActivity activity) {
        this.activity = activity;
    }

    /*
     * 接收处理消息的方法
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 8:
                // Ends the refresh animation before parsing, so it stops even when the reply
                // failed.
                activity.storeList.onRefreshComplete();
                if (VolleyRequester.parseResponse(activity.getApplicationContext(), msg)) {
                    String action = ((Object[]) msg.obj)[0].toString();
                    if ("locationstore".equals(action)) {
                        String result = ((Object[]) msg.obj)[1].toString();
                        String data = JsonUtils.getJsonValue(result, "data");
                        Object[] rows = JsonUtils.parseJsonArray(data);
                        if (rows.length == 0) {
                            activity.showStoreList(false);
                            AppState.showToast(activity.getApplicationContext(),
                                    "周围没有商家");
                        } else {
                            activity.showStoreList(true);
                            for (int i = 0; i < rows.length; i++) {
                                Supermarket supermarket = JSON.parseObject(
                                        rows[i].toString(), Supermarket.class);
                                // Added to the existing stores list, which is then saved in full,
                                // so stores from earlier replies are saved again with the new
                                // ones.
                                activity.stores.add(supermarket);
                            }
                            AppState.saveSupermarkets(activity.getApplicationContext(), activity.stores);
                            activity.initStoreList();
                        }
                    }
                }

                break;
        }
    }
}
