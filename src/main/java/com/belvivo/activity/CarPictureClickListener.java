/*
 * Click listener that opens the picture picker of the CarManageAddActivity it was built with,
 * whatever view is tapped.
 */
package com.belvivo.activity;

import android.view.View;

class CarPictureClickListener implements View.OnClickListener {

	final CarManageAddActivity activity;

	CarPictureClickListener(CarManageAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showPicPicker();
	}
}
