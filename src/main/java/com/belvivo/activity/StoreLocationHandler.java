/*
 * Handles store-list replies on the main thread: it ends the pull-to-refresh, and for a parsed
 * "locationstore" reply either hides the list with a no-stores toast or rebuilds storeList from
 * the data array, saves it and reinitialises the list view.
 */
package com.belvivo.activity;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.belvivo.bean.Supermarket;
import com.belvivo.common.AppState;
import com.belvivo.common.JsonUtils;
import com.belvivo.common.VolleyRequester;

class StoreLocationHandler extends Handler {

	final StoreActivity activity;

	StoreLocationHandler(StoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 8:
			// Refresh completes before parsing, so the spinner stops even when the request fails.
			activity.listView.onRefreshComplete();
			if (VolleyRequester.parseResponse(
					activity.getApplicationContext(), msg)) {
				if ("locationstore".equals(((Object[]) msg.obj)[0].toString())) {
					String data = JsonUtils.getJsonValue(
							((Object[]) msg.obj)[1].toString(), "data");
					Object[] rows = JsonUtils.parseJsonArray(data);
					if (rows.length == 0) {
						activity.setListShown(false);
						AppState.showToast(activity.getApplicationContext(),
								"周围没有商家");
						// This break leaves the switch, so an empty reply keeps the old storeList
						// and skips saving.
						break;
					}
					activity.setListShown(true);
					// Each reply replaces the list: the first load and the one after the city
					// lookup may both answer.
					activity.storeList.clear();
					for (int i = 0; i < rows.length; i++) {
						Supermarket supermarket = JSON.parseObject(
								rows[i].toString(), Supermarket.class);
						activity.storeList.add(supermarket);
					}
					AppState.saveSupermarkets(
							activity.getApplicationContext(),
							activity.storeList);
					activity.initListView();
				}
			}
			break;
		}
	}
}
