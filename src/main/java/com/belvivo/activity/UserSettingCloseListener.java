/*
 * Finishes UserSettingActivity when the attached close view is clicked.
 */
package com.belvivo.activity;

import android.view.View;

class UserSettingCloseListener implements View.OnClickListener {
	final UserSettingActivity activity;

	UserSettingCloseListener(final UserSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View view) {
		activity.finish();
	}
}
