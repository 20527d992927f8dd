/*
 * Reacts to the payment outcome on the order screen. On success it hides the pay and cancel
 * buttons and sets RESULT_OK without finishing, so the caller gets OK when the user leaves. A
 * failure changes nothing.
 */
package com.belvivo.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.belvivo.common.PayStateListener;

class OrderPayResultListener implements PayStateListener {
	final OrderPayClickListener owner;
	OrderPayResultListener(OrderPayClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onStateChanged(int resultCode, boolean success) {
		if (success) {
			this.owner.activity.gotoPayButton.setVisibility(View.GONE);
			this.owner.activity.cancelButton.setVisibility(View.GONE);
			Intent intent = new Intent();
			this.owner.activity.setResult(Activity.RESULT_OK, intent);	
		}
	}
}
