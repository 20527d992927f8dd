/*
 * Reacts to the result of order submission: for any code it empties the stored cart, restores the
 * table's default rows, clears the cart views and total, and returns to MainActivity with the
 * event "gotofragment2".
 */
package com.belvivo.activity;

import android.content.Intent;

import com.belvivo.common.AppState;
import com.belvivo.common.LocalDb;
import com.belvivo.common.PayStateListener;
import com.belvivo.ui.MainActivity;

class OrderResultCallback implements PayStateListener {

	final ShopCardHandler handler;

	OrderResultCallback(ShopCardHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onStateChanged(int code, boolean isSuccess) {
		// Code 0 is the only case that adds the toast pointing the user to order details for
		// payment.
		if (code == 0) {
			// The table is cleared before the default rows are restored, so those rows are all
			// that remain.
			LocalDb.clearTable("shopcard");
			LocalDb.initDefaultRows(LocalDb.db);
			handler.activity.goodsListLayout.removeAllViews();
			handler.activity.refreshCartTotal();
			AppState.showToast(handler.activity.getApplicationContext(), "下单成功，可在订单详情支付");
			Intent intent = new Intent(handler.activity, MainActivity.class);
			// CLEAR_TOP drops activities above an existing MainActivity instead of stacking
			// another one.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("event", "gotofragment2");
			handler.activity.startActivity(intent);
		} else {
			LocalDb.clearTable("shopcard");
			LocalDb.initDefaultRows(LocalDb.db);
			handler.activity.goodsListLayout.removeAllViews();
			handler.activity.refreshCartTotal();
			Intent intent = new Intent(handler.activity, MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("event", "gotofragment2");
			handler.activity.startActivity(intent);
		}
	}

}
