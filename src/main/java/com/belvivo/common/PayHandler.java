package com.belvivo.common;

import android.os.Handler;
import android.os.Message;

import com.almeren.user.wxapi.WXPayEntryActivity;
import com.belvivo.pay.AlipayHelper;

/**
 * Hands the server's signed payment to Alipay (tag "ALIPAY") or WeChat (tag "WXPAY"), and tells the
 * PayHelper's listener how it ended: Alipay reports through onPayResult(boolean), WeChat's
 * WXPayEntryActivity through onPayResult(Boolean).
 */
class PayHandler extends Handler implements com.belvivo.pay.PayCallback, com.almeren.user.wxapi.PayCallback {
	final PayHelper helper;

	PayHandler(PayHelper helper) {
		this.helper = helper;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != 8) {
			return;
		}
		String tag = ((Object[]) msg.obj)[0].toString();
		int mode = "ALIPAY".equals(tag) ? 2 : 1;
		if (!VolleyRequester.parseResponse(helper.activity.getApplicationContext(), msg)) {
			String message = JsonUtils.getJsonValue(((Object[]) msg.obj)[1].toString(), "message");
			AppState.showToast(helper.activity.getApplicationContext(), message != null ? message : "支付失败");
			report(mode, false);
			return;
		}
		String data = JsonUtils.getJsonValue(((Object[]) msg.obj)[1].toString(), "data");
		if (mode == 2) {
			AlipayHelper alipay = new AlipayHelper(helper.activity);
			alipay.setCallback(this);
			alipay.pay(data);
		} else {
			helper.payRequest.appId = JsonUtils.getJsonValue(data, "appId");
			helper.payRequest.partnerId = JsonUtils.getJsonValue(data, "partnerId");
			helper.payRequest.prepayId = JsonUtils.getJsonValue(data, "prepayId");
			helper.payRequest.packageValue = JsonUtils.getJsonValue(data, "packageValue");
			helper.payRequest.nonceStr = JsonUtils.getJsonValue(data, "nonceStr");
			helper.payRequest.timeStamp = JsonUtils.getJsonValue(data, "timeStamp");
			helper.payRequest.sign = JsonUtils.getJsonValue(data, "sign");
			WXPayEntryActivity.setCallback(this);
			helper.wxApi.registerApp(helper.payRequest.appId);
			helper.wxApi.sendReq(helper.payRequest);
		}
	}

	/** Alipay's answer. */
	@Override
	public void onPayResult(boolean isSuccess) {
		report(2, isSuccess);
	}

	/** WeChat's answer. */
	@Override
	public void onPayResult(Boolean success) {
		report(1, success);
	}

	private void report(int mode, boolean success) {
		if (helper.payCallback != null) {
			helper.payCallback.onStateChanged(mode, success);
		}
	}
}
