/*
 * Turns network replies and timing messages into screen updates for ShopCardActivity. Message 8
 * carries an Object[] of action tag and response body; once VolleyRequester.parseResponse accepts
 * it, the tag picks the branch: store the default address, show the order confirmation dialog, or
 * act on a submitted order by starting payment or clearing the cart. A rejected reply re-enables
 * the order button and shows the server's message. Message 0 schedules a scroll to the top 800 ms
 * later, and message 1 shows the empty view after a pause.
 */
package com.belvivo.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Button;

import com.alibaba.fastjson.JSON;
import com.belvivo.bean.InterAddress;
import com.belvivo.bean.OrderConfirm;
import com.belvivo.common.AppState;
import com.belvivo.common.JsonUtils;
import com.belvivo.common.LocalDb;
import com.belvivo.common.PayHelper;
import com.belvivo.common.VolleyRequester;
import com.belvivo.dialog.OrderConfirmDialog;
import com.belvivo.ui.MainActivity;
import com.almeren.user.R;

import java.util.Timer;

@SuppressLint("HandlerLeak")
class ShopCardHandler extends Handler {

	final ShopCardActivity activity;

	ShopCardHandler(ShopCardActivity a) {
		this.activity = a;
	}
	
	@Override
	@SuppressLint("HandlerLeak")
	public void handleMessage(Message msg) {
		switch (msg.what)  {
			case 8:
				if (VolleyRequester.parseResponse(this.activity.getApplicationContext(), msg)) {
					// Index 0 of msg.obj is the action tag and index 1 the raw body; the branches
					// below are separate ifs, but a tag matches at most one of them.
					String action = ((Object[])msg.obj)[0].toString();

					if("getuseraddress".equals(action)) {
						String dataString = JsonUtils.getJsonValue(((Object[])msg.obj)[1].toString(), "data");
						if(!"[]".equals(dataString)) {
							InterAddress address = JSON.parseObject(dataString, InterAddress.class);

							// lnglat is a nested object whose lng and lat are parsed with
							// Double.parseDouble, which throws if either is missing or not
							// numeric.
							String latlngString = JsonUtils.getJsonValue(dataString, "lnglat");
							String longitude = JsonUtils.getJsonValue(latlngString, "lng");
							String latitude = JsonUtils.getJsonValue(latlngString, "lat");
							
							address.setLatitude(Double.parseDouble(latitude));
							address.setLongitude(Double.parseDouble(longitude));

							// 默认地址时保存地址信息
							if ("1".equals(address.getPatientia())) {
								AppState.user.setAddress(address);
								AppState.saveUser(this.activity.getApplicationContext());
							}
							// showAddress runs for any parsed address, but only one flagged "1"
							// replaces and persists AppState.user's address.
							this.activity.showAddress();

						} else {
							// 没有查询到地址时返回[], 清空保存的地址信息
							AppState.user.setAddress(null);
							AppState.saveUser(this.activity.getApplicationContext());
						}
					}

					if ("ORDERCONFIRM".equals(action)) {
						Button ordersBtn = (Button) this.activity.findViewById(R.id.shopcard_button_Orders);
						// The order button is made clickable here and in the failure branch, so it
						// works again whichever way the reply goes.
						ordersBtn.setClickable(true);

						String dataString = JsonUtils.getJsonValue(((Object[])msg.obj)[1].toString(), "data");
						Log.i("data", dataString);
						// orderConfirm is kept on the activity because the SUBMITORDER branch
						// reads its price total for payment.
						this.activity.orderConfirm = JSON.parseObject(dataString, OrderConfirm.class);
						final OrderConfirmDialog dialog = new OrderConfirmDialog(this.activity, this.activity.orderConfirm);
						dialog.show();
						dialog.setCallback(new SubmitOrderConfirmListener(this));
					}

					if ("SUBMITORDER".equals(action)) {
						String dataString = JsonUtils.getJsonValue(((Object[])msg.obj)[1].toString(), "data");
						// Only the first element is read, so the data array must hold at least one
						// order.
						Object[] dataArray = JsonUtils.parseJsonArray(dataString);

						String orderId = JsonUtils.getJsonValue(dataArray[0].toString(), "order_id");
						String orderCode = JsonUtils.getJsonValue(dataArray[0].toString(), "order_code");

						// payMode "1" starts payment for orderCode with the price total as a
						// double, e.g. "25.50" becomes 25.5, and OrderResultCallback gets the
						// outcome; "0" treats the order as placed at once; any other value does
						// nothing.
						if ("1".equals(activity.payMode)) {
							PayHelper payHelper = new PayHelper(this.activity);
							payHelper.startPay(orderCode, "订单金额如下", "订单金额", Double.parseDouble(this.activity.orderConfirm.getPrice_total().toString()), 0);
							payHelper.setPayCallback(new OrderResultCallback(this));

						} else if ("0".equals(activity.payMode)) {
							// The cart table is emptied and refilled with its default rows before
							// the views are cleared and the total recomputed, so screen and local
							// store agree.
							LocalDb.clearTable("shopcard");
							LocalDb.initDefaultRows(LocalDb.db);
							this.activity.goodsListLayout.removeAllViews();
							this.activity.refreshCartTotal();

							AppState.showToast(this.activity.getApplicationContext(), "下单成功");

							Intent intent = new Intent(this.activity, MainActivity.class);
							// If MainActivity is already in the task, FLAG_ACTIVITY_CLEAR_TOP
							// brings it back and closes the activities above it, this cart screen
							// included.
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							intent.putExtra("event", "gotofragment2");
							this.activity.startActivity(intent);
						}
					}
				}
				else {
					Button ordersBtn = (Button) this.activity.findViewById(R.id.shopcard_button_Orders);
					ordersBtn.setClickable(true);

					// When the body has no message, the value is null and no toast appears.
					String errorString = JsonUtils.getJsonValue(((Object[])msg.obj)[1].toString(), "message");
					if (errorString != null) {
						AppState.showToast(this.activity.getApplicationContext(), errorString);
					}
				}

				break;

			case 0:
				Timer timer = new Timer();
				// The scroll to the top runs once, 800 ms later, posted from the Timer's thread to the view's.
				timer.schedule(new ShopCardScrollTask(this), 800);

				break;
			case 1:
				try {
					// The sleep blocks this handler's thread, and any message queued behind it,
					// for 700 ms; an interrupt only prints the trace and the empty view is still
					// shown.
					Thread.sleep(700);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				this.activity.setEmptyVisible(true);
				break;
		}

	}

}
