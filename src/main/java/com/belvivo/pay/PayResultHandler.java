/*
 * Turns Alipay results into toasts and callback calls on the helper's thread. Message 1 carries
 * the raw result string from PayRunnable. A resultStatus of "9000" (paid) or "8000" (still being
 * confirmed) reports true, and every other status reports false. Message 2 only shows its object
 * in a toast.
 */
package com.belvivo.pay;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

class PayResultHandler extends Handler{
	final AlipayHelper helper;
	PayResultHandler(AlipayHelper helper) {
		this.helper = helper;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			// 支付结果
			case 1: {
				// PayResult extracts the resultStatus from the raw result string.
				PayResult payResult = new PayResult((String) msg.obj);

				String resultStatus = payResult.getResultStatus();

				// 判断resultStatus 为“9000”则代表支付成功
				if (TextUtils.equals(resultStatus, "9000")) {
					Toast.makeText(helper.activity, "支付成功", Toast.LENGTH_SHORT).show();
					helper.callback.onPayResult(true);

				} else {
					// 判断resultStatus 为非"9000"则代表可能支付失败
					// "8000"代表支付结果确认中
					if (TextUtils.equals(resultStatus, "8000")) {
						Toast.makeText(helper.activity, "支付结果确认中", Toast.LENGTH_SHORT).show();
						helper.callback.onPayResult(true);

					} else {
						// 其他值判断为支付失败
						Toast.makeText(helper.activity, "支付失败", Toast.LENGTH_SHORT).show();
						helper.callback.onPayResult(false);

					}
				}
				break;
			}
			// 检查结果
			case 2: {
				Toast.makeText(helper.activity, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
				break;
			}
			default:
				break;
		}
	}

}
