package com.belvivo.activity;

import com.belvivo.common.AppState;
import com.belvivo.common.VolleyRequester;
import com.belvivo.dialog.ConfirmCallback;

import java.util.HashMap;

/**
 * Runs after the order confirmation dialog. Only a true answer submits the order; any other answer
 * does nothing.
 */
class SubmitOrderConfirmListener implements ConfirmCallback {

	final ShopCardHandler activity;

	SubmitOrderConfirmListener(ShopCardHandler activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Boolean confirmed) {
		if (confirmed) {
			VolleyRequester vr = new VolleyRequester();
			HashMap data1 = new HashMap();
			data1.put("accesstoken", AppState.user.getToken());
			data1.put("orderKey", activity.activity.orderConfirm.getKey() + "");
			// The street number is appended directly after the address text, with no separator.
			data1.put("address", AppState.user.getAddress().getAddress()
					.toString()
					+ AppState.user.getAddress().getStreet_number().toString());
			data1.put("mobile", AppState.user.getAddress().getMobile()
					.toString());
			data1.put("payMode", activity.activity.payMode);
			data1.put("consignee", AppState.user.getAddress().getName()
					.toString());
			data1.put("province", AppState.user.getAddress().getProvince()
					.toString());
			data1.put("city", AppState.user.getAddress().getCity().toString());
			data1.put("area", AppState.user.getAddress().getArea().toString());
			data1.put("street", AppState.user.getAddress().getStreet()
					.toString());
			data1.put("community", AppState.user.getAddress().getCommunity()
					.toString());
			// The reply reaches the screen's handler tagged SUBMITORDER, so it can be matched to
			// this request.
			vr.sendPostRequestWithDialog(
					activity.activity,
					activity.activity.handler,
					"https://api.shop.example/apimber.php?s=Order/order/",
					"SUBMITORDER", data1);
		}
	}

}
