/*
 * Stops MainActivity's shared location client and cancels its location timer, then opens the
 * address selector so the user can choose a location by hand.
 */
package com.belvivo.activity;

import android.view.View;

import com.belvivo.baidumap.AddressSelectorActivity;
import com.belvivo.ui.MainActivity;

class StoreLocationClickListener implements View.OnClickListener {
	final StoreActivity activity;

	StoreLocationClickListener(final StoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View view) {
		MainActivity.locationHelper.client.stop();
		MainActivity.locationTimer.cancel();
		AddressSelectorActivity.start(activity);
	}
}
