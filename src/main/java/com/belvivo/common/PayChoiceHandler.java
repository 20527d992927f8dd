package com.belvivo.common;

import com.belvivo.dialog.PayModeCallback;

import java.util.HashMap;

/**
 * Starts the payment in the mode chosen in PayModeDialog (2 Alipay, 1 WeChat, 0 cancel): asks the
 * server to sign the order's payment, whose answer PayHandler hands to the pay SDK.
 */
class PayChoiceHandler implements PayModeCallback {
	final PayHelper helper;
	private final String orderNo;
	private final double orderPrice;
	private final double payPrice;

	PayChoiceHandler(PayHelper helper, String orderNo, double orderPrice, double payPrice) {
		this.helper = helper;
		this.orderNo = orderNo;
		this.orderPrice = orderPrice;
		this.payPrice = payPrice;
	}

	@Override
	public void onPayModeChosen(int payMode) {
		if (payMode != 1 && payMode != 2) {
			if (helper.payCallback != null) {
				helper.payCallback.onStateChanged(0, false);
			}
			return;
		}
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("orderCode", orderNo);
		params.put("price", String.valueOf(MathUtils.truncate2(orderPrice + payPrice)));
		params.put("accesstoken", AppState.user.getToken());
		if (payMode == 2) {
			new VolleyRequester().sendPostRequestWithDialog(helper.activity, helper.handler,
					"https://api.shop.example/apimber.php/Alipay/createRsaSign", "ALIPAY", params);
		} else {
			new VolleyRequester().sendPostRequestWithDialog(helper.activity, helper.handler,
					"https://api.shop.example/apimber.php/Wxpay/prepay", "WXPAY", params);
		}
	}
}
