/*
 * Runs the two-step load of the category screen on the UI thread. A store reply lists nearby
 * shops, whose ids are joined into activity.shopId. A classify request for those ids is then sent
 * through the same handler. The classify reply supplies the categories for the activity to show,
 * or it hides the store view with a no-goods toast when the list is empty.
 */
package com.belvivo.activity;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.belvivo.bean.Supermarket;
import com.belvivo.common.AppState;
import com.belvivo.common.JsonUtils;
import com.belvivo.common.VolleyRequester;

class ClassifyHandler extends Handler {

	final ClassifyActivity activity;
	
	ClassifyHandler(ClassifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 8:
			if (VolleyRequester.parseResponse(activity.getApplicationContext(), msg)) {
				String requestFlag = ((Object[]) msg.obj)[0].toString();
				if ("store".equals(requestFlag)) {
					String resStr = ((Object[]) msg.obj)[1].toString();
					// 提取内容部分
					String result = JsonUtils.getJsonValue(resStr, "data");
					// 解析成Json Array
					Object[] rows = JsonUtils.parseJsonArray(result);
					Supermarket[] supermarkets = new Supermarket[rows.length];
					// 填充商家ID和商家信息
					for (int i = 0; i < rows.length; i++) {
						Supermarket market = JSON.parseObject(rows[i].toString(), Supermarket.class);
						supermarkets[i] = market;
						// Commas go only between ids, so shops 3, 7 and 9 give 3,7,9. The ids are
						// appended to whatever shopId already held.
						if (i == rows.length - 1) {
							activity.shopId += market.getId().toString();
						} else {
							activity.shopId += market.getId().toString() + ",";
						}
					}
					// An empty shopId after the loop means no shops were returned, so a toast is
					// shown, the store view is hidden and the classify request is skipped.
					if (activity.shopId.length() < 1) {
						AppState.showToast(activity.getApplicationContext(), "对不起，附近没有商家");
						activity.setStoreVisible(false);
						return;
					}
					// 根据商家ID获取分类信息
					String url = "http://api.shop.example/apimber.php?s=Product/getDepotCategory/shopIds/" + activity.shopId;
					activity.request.sendGetRequest(activity, activity.handler, url, "classify");
				} else if ("classify".equals(requestFlag)) {
					String resStr = ((Object[]) msg.obj)[1].toString();
					String temp = JsonUtils.getJsonValue(resStr, "data");
					temp = JsonUtils.getJsonValue(temp, "categories");
					Object[] categories = JsonUtils.parseJsonArray(temp);
					if (categories.length > 0) {
						activity.showCategories(categories);
					} else {
						activity.setStoreVisible(false);
						AppState.showToast(activity.getApplicationContext(), "对不起，暂无商品");
					}
				}
			}
			break;
		default:
			break;
		}
	}

}
