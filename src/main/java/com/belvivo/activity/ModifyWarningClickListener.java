/*
 * Click listener that asks its CarManageAddActivity to show the modify warning, whichever view was
 * tapped.
 */
package com.belvivo.activity;

import android.view.View;

class ModifyWarningClickListener implements View.OnClickListener {

	final CarManageAddActivity activity;

	ModifyWarningClickListener(CarManageAddActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onClick(View v) {
		activity.showModifyWarning();
	}
}
