/*
 * Runs the blocking Alipay PayTask off the main thread and hands its result string to the helper's
 * handler as message 1, where PayResultHandler reads it.
 */
package com.belvivo.pay;

import android.os.Message;
import android.util.Log;

import com.alipay.sdk.app.PayTask;

class PayRunnable implements Runnable {

	final AlipayHelper helper;
	private final String orderInfo;

	PayRunnable(AlipayHelper helper, String orderInfo) {
		this.helper = helper;
		this.orderInfo = orderInfo;
	}

	@Override
	public void run() {
		// 构造PayTask 对象
		PayTask alipay = new PayTask(helper.activity);
		// 调用支付接口，获取支付结果
		String result = alipay.pay(orderInfo);
		Log.i("xax", "result="+result);
		Message msg = new Message();
		msg.what = 1;
		msg.obj = result;
		helper.handler.sendMessage(msg);
	}
}
