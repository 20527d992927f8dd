/*
 * Builds an Alipay payment string from a JSON order, runs the blocking SDK pay call on a worker
 * thread, and reports the outcome through a Handler. pay reads the order fields through
 * getOrderInfo, URL-encodes the separate sign field and appends the sign type. The worker posts
 * the raw result to mHandler, which runs on the looper of the thread that constructed this object.
 * The handler shows a toast and calls alipayStatus without a null check, so setAlipayStatus must
 * be called before any pay result arrives.
 */
package com.belvivo.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.belvivo.pay.PayResult;
import com.belvivo.utils.FastjsonUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class AliPayUtil {

	/**
	 * Joined with File.separator, so on Android this reads Key/tb.txt.
	 */
	private static final String KEY_PATH = "Key" + File.separator + "tb.txt";

	private Activity activity;
	/**
	 * Receives true for status 9000 or 8000 and false for any other status.
	 */
	AlipayStatus alipayStatus;

	public AliPayUtil(Activity activity) {

		this.activity = activity;

	}

	/**
	 * If the JSON has no sign value (jsonkey2string returns null), nothing is started and no
	 * callback ever fires.
	 */
	public void pay(String json) {

		String orderInfo = getOrderInfo(json);
		String sign = FastjsonUtil.jsonkey2string(json, "sign");
		if(sign!=null)
		{
			try {
				// Encoding keeps characters such as +, / or = in the signature from being misread
				// in the &-separated string; if encoding throws, the raw sign is used.
				sign = URLEncoder.encode(sign, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// Final shape: the order fields, then &sign=<encoded sign>&sign_type=RSA.
			final String payInfo = orderInfo + "&sign=" + sign + "&"
					+ getSignType();
			Runnable payRunnable = new Runnable() {

				@Override
				public void run() {

					// PayTask.pay blocks until the user leaves the payment flow, which is why it
					// runs on its own thread.
					PayTask alipay = new PayTask(activity);
					String result = alipay.pay(payInfo);
					Log.i("xax", "result=" + result);
					Message msg = new Message();
					msg.what = SDK_PAY_FLAG;
					msg.obj = result;
					mHandler.sendMessage(msg);
				}
			};

			Thread payThread = new Thread(payRunnable);
			payThread.start();

		}
		

	}

	/**
	 * Same worker-then-handler pattern as pay; the boolean only ends up in a toast and never
	 * reaches alipayStatus.
	 */
	public void check(View v) {
		Runnable checkRunnable = new Runnable() {

			@Override
			public void run() {

				PayTask payTask = new PayTask(activity);
				boolean isExist = payTask.checkAccountIfExist();

				Message msg = new Message();
				msg.what = SDK_CHECK_FLAG;
				msg.obj = isExist;
				mHandler.sendMessage(msg);
			}
		};

		Thread checkThread = new Thread(checkRunnable);
		checkThread.start();

	}

	private static final int SDK_PAY_FLAG = 1;
	private static final int SDK_CHECK_FLAG = 2;

	/**
	 * A Handler built with no Looper argument binds to the constructing thread's looper, so toasts
	 * must be allowed on that thread.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SDK_PAY_FLAG: {
				PayResult payResult = new PayResult((String) msg.obj);

				String resultStatus = payResult.getResultStatus();

				// 9000: paid; 8000: result still being confirmed
				if (TextUtils.equals(resultStatus, "9000")) {
					Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
					alipayStatus.onAlipayStatusChanged(true);
				} else {
					// 8000 also reports true, so the listener cannot tell a confirmed payment from
					// a pending one; a null status falls through to false.
					if (TextUtils.equals(resultStatus, "8000")) {
						Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT)
								.show();
						alipayStatus.onAlipayStatusChanged(true);

					} else {
						Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT)
								.show();
						alipayStatus.onAlipayStatusChanged(false);
					}
				}
				break;
			}
			case SDK_CHECK_FLAG: {
				Toast.makeText(activity, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT)
						.show();
				break;
			}

			default:
				break;
			}
		}
	};

	public void getSDKVersion() {
		PayTask payTask = new PayTask(activity);
		String version = payTask.getVersion();
		Toast.makeText(activity, version, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Concatenates twelve fields in a fixed order without encoding the values; if jsonkey2string
	 * returns null, Java concatenation writes the text null, e.g. partner=null.
	 */
	public String getOrderInfo(String json) {

		String orderInfo = "partner=" + FastjsonUtil.jsonkey2string(json, "partner");
		orderInfo += "&seller_id=" + FastjsonUtil.jsonkey2string(json, "seller_id");
		orderInfo += "&out_trade_no=" + FastjsonUtil.jsonkey2string(json, "out_trade_no");
		orderInfo += "&subject=" + FastjsonUtil.jsonkey2string(json, "subject");
		orderInfo += "&body=" + FastjsonUtil.jsonkey2string(json, "body");
		orderInfo += "&total_fee=" + FastjsonUtil.jsonkey2string(json, "total_fee");
		orderInfo += "&notify_url=" + FastjsonUtil.jsonkey2string(json, "notify_url");
		orderInfo += "&service=" + FastjsonUtil.jsonkey2string(json, "service");
		orderInfo += "&payment_type=" + FastjsonUtil.jsonkey2string(json, "payment_type");
		orderInfo += "&_input_charset=" + FastjsonUtil.jsonkey2string(json, "_input_charset");
		orderInfo += "&it_b_pay=" + FastjsonUtil.jsonkey2string(json, "it_b_pay");
		orderInfo += "&show_url=" + FastjsonUtil.jsonkey2string(json, "show_url");

		return orderInfo;
	}

	/**
	 * Ten-digit timestamp plus a random int, cut to 15 characters: "0314093005" + "123456789"
	 * gives "031409300512345". nextInt can be negative, so a '-' may appear at position 10.
	 */
	public String getOutTradeNo() {
		SimpleDateFormat format = new SimpleDateFormat("MMddHHmmss",
				Locale.getDefault());
		Date date = new Date();
		String key = format.format(date);

		Random random = new Random();
		key = key + random.nextInt();
		key = key.substring(0, 15);
		return key;
	}

	/**
	 * Appended by pay after the sign field.
	 */
	public String getSignType() {
		return "sign_type=RSA";
	}

	public void setAlipayStatus(AlipayStatus alipayStatus) {
		this.alipayStatus = alipayStatus;
	}

	public interface AlipayStatus {
		void onAlipayStatusChanged(boolean status);
	}
}
