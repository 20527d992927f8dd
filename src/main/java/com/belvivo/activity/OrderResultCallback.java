package com.belvivo.activity;

import android.content.Intent;

import com.belvivo.common.AppState;
import com.belvivo.common.LocalDb;
import com.belvivo.common.PayStateListener;
import com.belvivo.ui.MainActivity;

/**
 * Handles the result of placing an order. Both branches empty the local cart, restore its default
 * rows, clear the cart views and return to the main screen's second fragment.
 */
class OrderResultCallback implements PayStateListener {

	final ShopCardHandler activity;

	OrderResultCallback(ShopCardHandler activity) {
		this.activity = activity;
	}

	@Override
	public void onStateChanged(int code, boolean isSuccess) {
		// Only code 0 adds the success toast. isSuccess is never read.
		if (code == 0) {
			LocalDb.clearTable("shopcard");
			LocalDb.initDefaultRows(LocalDb.db);
			activity.activity.goodsListLayout.removeAllViews();
			activity.activity.refreshCartTotal();
			AppState.showToast(activity.activity.getApplicationContext(), "下单成功，可在订单详情支付");
			Intent intent = new Intent(activity.activity, MainActivity.class);
			// CLEAR_TOP drops the screens above an existing main screen, so back does not lead to
			// the emptied cart.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("event", "gotofragment2");
			activity.activity.startActivity(intent);
		} else {
			LocalDb.clearTable("shopcard");
			LocalDb.initDefaultRows(LocalDb.db);
			activity.activity.goodsListLayout.removeAllViews();
			activity.activity.refreshCartTotal();
			Intent intent = new Intent(activity.activity, MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("event", "gotofragment2");
			activity.activity.startActivity(intent);
		}
	}

}
