/*
 * Builds an Alipay payment string from the server's JSON and runs it on a background thread. pay
 * assembles the order fields, appends the URL-encoded server signature and sign_type=RSA, and
 * starts a PayRunnable. That runnable posts the raw result to this helper's PayResultHandler,
 * which shows a toast and calls the PayCallback. The handler is created with the helper, so it
 * runs on the constructing thread's Looper, and setCallback must be called before a result
 * arrives.
 */
package com.belvivo.pay;

import android.app.Activity;
import android.os.Handler;

import com.belvivo.common.JsonUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class AlipayHelper {

	/**
	 * Used both for PayTask and for the result toasts.
	 */
	Activity activity;
	Handler handler = new PayResultHandler(this);
	PayCallback callback;

	private static final String KEY_FILE_PATH = "Key" + File.separator + "tb.txt";

	/**
	 * 初始化支付宝支付助手
	 * @param activity 发起支付的Activity，支付结果提示显示在此Activity上
	 */
	public AlipayHelper(Activity activity) {
		this.activity = activity;
	}

	/**
	 * 获取支付宝ras数字签名方式
	 */
	public String getSignType() {
		return "sign_type=RSA";
	}

	/**
	 * 设置支付宝回调，在onPayResult中返回是否支付成功
	 */
	public void setCallback(PayCallback callback) {
		this.callback = callback;
	}

	/**
	 * 启动一个线程开始支付
	 * @param aliPayInfo 从服务器获取的支付宝支付信息
	 */
	public void pay(String aliPayInfo) {
		// 订单
		String orderInfo = buildOrderInfo(aliPayInfo);
		String sign = JsonUtils.getJsonValue(aliPayInfo, "sign");

		// 服务器返回的签名
		if (sign != null) {
			try {
				// 仅需对sign 做URL编码
				sign = URLEncoder.encode(sign, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				// If encoding fails, the unencoded sign is sent.
				e.printStackTrace();
			}
			// 完整的符合支付宝参数规范的订单信息
			final String payInfo = orderInfo + "&sign=" + sign + "&"
					+ getSignType();

			Runnable payRunnable = new PayRunnable(this, payInfo);

			// 在新线程中调用支付
			Thread payThread = new Thread(payRunnable);
			payThread.start();
		}
	}

	/**
	 * 构造支付宝订单信息
	 * @param payInfo 从服务器获取的支付宝支付信息
	 * @return 支付宝订单信息
	 */
	public String buildOrderInfo(String payInfo) {
		// Values are inserted in this fixed order without encoding. For example, partner P1 and
		// seller_id S1 start the string as partner=P1&seller_id=S1, and pay later appends
		// &sign=...&sign_type=RSA.
		String orderInfo = "partner=" + JsonUtils.getJsonValue(payInfo, "partner");

		// 收款支付宝账号
		orderInfo += "&seller_id=" + JsonUtils.getJsonValue(payInfo, "seller_id");
		// 商户网站唯一订单号
		orderInfo += "&out_trade_no=" + JsonUtils.getJsonValue(payInfo, "out_trade_no");
		// 商品名称
		orderInfo += "&subject=" + JsonUtils.getJsonValue(payInfo, "subject");
		// 商品详情
		orderInfo += "&body=" + JsonUtils.getJsonValue(payInfo, "body");
		// 商品金额
		orderInfo += "&total_fee=" + JsonUtils.getJsonValue(payInfo, "total_fee");
		//支付宝异步通知地址
		orderInfo += "&notify_url=" + JsonUtils.getJsonValue(payInfo, "notify_url");
		orderInfo += "&service=" + JsonUtils.getJsonValue(payInfo, "service");
		orderInfo += "&payment_type=" + JsonUtils.getJsonValue(payInfo, "payment_type");
		orderInfo += "&_input_charset=" + JsonUtils.getJsonValue(payInfo, "_input_charset");
		orderInfo += "&it_b_pay=" + JsonUtils.getJsonValue(payInfo, "it_b_pay");
		orderInfo += "&show_url=" + JsonUtils.getJsonValue(payInfo, "show_url");

		return orderInfo;
	}
}
