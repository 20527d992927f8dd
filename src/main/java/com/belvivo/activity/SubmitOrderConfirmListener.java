/*
 * When the user confirms the order dialog, posts the order with the access token, order key, pay
 * mode and the user's saved address fields; the reply reaches the cart activity's handler tagged
 * "SUBMITORDER". A declined dialog sends nothing.
 */
package com.belvivo.activity;

import com.belvivo.common.AppState;
import com.belvivo.common.VolleyRequester;
import com.belvivo.dialog.ConfirmCallback;

import java.util.HashMap;

class SubmitOrderConfirmListener implements ConfirmCallback {

	final ShopCardHandler handler;

	SubmitOrderConfirmListener(ShopCardHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onResult(Boolean confirmed) {
		if (confirmed) {
			VolleyRequester requester = new VolleyRequester();
			HashMap params = new HashMap();
			params.put("accesstoken", AppState.user.getToken());
			// Appending "" turns the key into a string, giving "null" when getKey returns null.
			params.put("orderKey", handler.activity.orderConfirm.getKey() + "");
			// The street address and number are joined with no separator, so "Main Rd" and "12"
			// give "Main Rd12".
			params.put("address", AppState.user.getAddress().getAddress()
					.toString()
					+ AppState.user.getAddress().getStreet_number().toString());
			params.put("mobile", AppState.user.getAddress().getMobile()
					.toString());
			params.put("payMode", handler.activity.payMode);
			params.put("consignee", AppState.user.getAddress().getName()
					.toString());
			params.put("province", AppState.user.getAddress().getProvince()
					.toString());
			params.put("city", AppState.user.getAddress().getCity().toString());
			params.put("area", AppState.user.getAddress().getArea().toString());
			params.put("street", AppState.user.getAddress().getStreet()
					.toString());
			params.put("community", AppState.user.getAddress().getCommunity()
					.toString());
			requester.sendPostRequestWithDialog(
					handler.activity,
					handler.activity.handler,
					"https://api.shop.example/apimber.php?s=Order/order/",
					"SUBMITORDER", params);
		}
	}

}
