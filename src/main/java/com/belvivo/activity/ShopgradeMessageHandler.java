/*
 * Receives network replies for the rating screen on the main thread; for a parsed "GETAPPRISE"
 * reply it turns each row of the data array into an AppriseList, adds it to the activity's list
 * and redraws the ratings.
 */
package com.belvivo.activity;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.belvivo.bean.AppriseList;
import com.belvivo.common.JsonUtils;
import com.belvivo.common.VolleyRequester;

class ShopgradeMessageHandler extends Handler {

	final ShopgradeActivity activity;

	ShopgradeMessageHandler(ShopgradeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 8:
			if (VolleyRequester.parseResponse(
					activity.getApplicationContext(), msg)) {
				if ("GETAPPRISE".equals(((Object[]) msg.obj)[0].toString())) {
					String data = JsonUtils.getJsonValue(
							((Object[]) msg.obj)[1].toString(), "data");
					Object[] rows = JsonUtils.parseJsonArray(data);
					for (int i = 0; i < rows.length; i++) {
						AppriseList apprise = JSON.parseObject(
								rows[i].toString(), AppriseList.class);
						// Rows are appended without clearing, so each reply adds to whatever
						// appriseList already holds.
						activity.appriseList.add(apprise);
					}
					activity.showAppraise();
				}
			}
			break;
		}
	}

}
