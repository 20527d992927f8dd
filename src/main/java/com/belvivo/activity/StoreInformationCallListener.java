/*
 * Opens the call dialog with the store's phone number as text when the call view is clicked;
 * constructing ShopCallDialog is all this listener does.
 */
package com.belvivo.activity;

import android.view.View;

import com.belvivo.common.ShopCallDialog;

class StoreInformationCallListener implements View.OnClickListener {
	final StoreInformationActivity activity;

	StoreInformationCallListener(final StoreInformationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View view) {
		new ShopCallDialog(activity, activity.store.getPhone_number()
				.toString());
	}
}
