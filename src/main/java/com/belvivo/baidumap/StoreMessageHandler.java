/*
 * Handles message 8 for BaiduMapActivity. Once VolleyRequester.parseResponse accepts the message,
 * a response tagged "store" has its "data" array parsed into Supermarket objects. Each one is
 * placed on the map as a titled marker. Other message codes are ignored.
 */
package com.belvivo.baidumap;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.belvivo.bean.Supermarket;
import com.belvivo.common.JsonUtils;
import com.belvivo.common.VolleyRequester;

class StoreMessageHandler extends Handler {

    final BaiduMapActivity activity;

    StoreMessageHandler(BaiduMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            default:
                break;

            case 8:
            if (VolleyRequester.parseResponse(activity.getApplicationContext(), message))
            {
                // message.obj is read as an array: item 0 is a tag, and item 1 is the response
                // JSON text.
                if ("store".equals(((Object[]) message.obj)[0].toString())) {
                    Object[] stores = JsonUtils.parseJsonArray(JsonUtils.getJsonValue(((Object[]) message.obj)[1].toString(), "data"));
                    for (int i = 0; i < stores.length; i++) {
                        Supermarket store = JSON.parseObject(stores[i].toString(), Supermarket.class);
                        // Index 1 of getLnglat is passed first and index 0 second. For example,
                        // ["121.4", "31.2"] calls addMarker(31.2, 121.4, title); a non-numeric
                        // entry throws NumberFormatException.
                        activity.addMarker(Double.parseDouble(store.getLnglat()[1].toString()), Double.parseDouble(store.getLnglat()[0].toString()), store.getTitle());
                    }
                }
            }
            break;
        }
    }
}
