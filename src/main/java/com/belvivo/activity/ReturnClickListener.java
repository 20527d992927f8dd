package com.belvivo.activity;

import android.view.View;

class ReturnClickListener implements
		android.view.View.OnClickListener {

	final CarManageAddActivity activity;

	ReturnClickListener(CarManageAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showModifyWarning();
	}
}
