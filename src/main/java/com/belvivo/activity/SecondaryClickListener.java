package com.belvivo.activity;

import android.view.View;

class SecondaryClickListener implements
		android.view.View.OnClickListener {

	final CarManageAddActivity activity;

	SecondaryClickListener(CarManageAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showPicPicker();
	}
}
