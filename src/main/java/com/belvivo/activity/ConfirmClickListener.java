package com.belvivo.activity;

import android.view.View;

class ConfirmClickListener implements
		android.view.View.OnClickListener {

	final CarManageAddActivity activity;

	ConfirmClickListener(CarManageAddActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onClick(View v) {
		activity.showModifyWarning();
	}
}
