/*
 * Applies server replies to OrderDetailsActivity. A cancel or confirm reply sets the order status
 * to "0" or "2", marks orderChanged and refreshes the buttons through updateButtonState. It then
 * sets RESULT_OK without finishing, so the caller receives OK whenever the user leaves. A "store"
 * reply fills activity.store, which the chat, call and store listeners rely on, and shows the
 * opening hours.
 */
package com.belvivo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;

import com.alibaba.fastjson.JSON;
import com.belvivo.bean.Supermarket;
import com.belvivo.common.JsonUtils;
import com.belvivo.common.VolleyRequester;
import com.almeren.user.R;

class OrderDetailsHandler extends Handler {
	final OrderDetailsActivity activity;
	OrderDetailsHandler(OrderDetailsActivity activity) {
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// This is the button the cancel and receipt confirm dialogs made unclickable; any code 8
		// reply re-enables it, whether or not it succeeded.
		Button actionButton = (Button) this.activity.findViewById(R.id.orderdetails_Button_cancelOrder);
		switch (msg.what) {
		// server reply: obj is {request flag, response body}
		case 8:
			actionButton.setClickable(true);
			if (VolleyRequester.parseResponse(
					this.activity.getApplicationContext(), msg)) {
				String flag = ((Object[]) msg.obj)[0].toString();
				if ("URL_FLAG_CANCEL_ORDER".equals(flag)) {
					this.activity.orderChanged = true;
					this.activity.order.setStatus("0");
					this.activity.updateButtonState(this.activity.cancelButton, this.activity.order);
					Intent intent = new Intent();
					this.activity.setResult(Activity.RESULT_OK, intent);
				} else if ("URL_FLAG_CONFIRM_ORDER".equals(flag)) {
					this.activity.orderChanged = true;
					this.activity.order.setStatus("2");
					this.activity.updateButtonState(this.activity.cancelButton, this.activity.order);
					Intent intent = new Intent();
					this.activity.setResult(Activity.RESULT_OK, intent);
				} else if ("store".equals(flag)) {
					String storeString = JsonUtils.getJsonValue(
							((Object[]) msg.obj)[1].toString(), "data");
					// If "data" is missing, store stays null and the store and chat actions stay
					// inert.
					if (storeString != null) {
						this.activity.store = JSON.parseObject(storeString, Supermarket.class);
						this.activity.businessText.setText("营业时间："
								+ this.activity.store.getShophours());
					}
				}
			} break;
		default:
			break;
		}

	}
}
