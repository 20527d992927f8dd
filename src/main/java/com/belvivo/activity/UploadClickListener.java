package com.belvivo.activity;

import android.view.View;

class UploadClickListener implements
		android.view.View.OnClickListener {

	final CarManageAddActivity activity;

	UploadClickListener(CarManageAddActivity activity) {
		this.activity = activity;

	}

	@Override
	public void onClick(View v) {
		activity.showModifyWarning();
	}
}
