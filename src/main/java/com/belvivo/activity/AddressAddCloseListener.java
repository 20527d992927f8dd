/*
 * Click handler that finishes the given add-address activity, closing the screen without setting
 * any result.
 */
package com.belvivo.activity;

import android.view.View;

class AddressAddCloseListener implements View.OnClickListener{
	final AddressAddActivity activity;
	AddressAddCloseListener(AddressAddActivity act){
		this.activity = act;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
