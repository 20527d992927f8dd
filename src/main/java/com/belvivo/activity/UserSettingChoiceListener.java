/*
 * Handles the photo-source dialog: after dismissing it, choice 0 opens the camera and choice 1 the
 * image picker; any other index does nothing.
 */
package com.belvivo.activity;

import android.content.DialogInterface;

import com.belvivo.common.ImagePicker;

class UserSettingChoiceListener implements DialogInterface.OnClickListener {
	final UserSettingActivity activity;

	UserSettingChoiceListener(final UserSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
		switch (which) {
		case 0:
			ImagePicker.startCamera(activity);
			break;

		case 1:
			ImagePicker.pickImage(activity);
			break;

		default:
			break;
		}
	}
}
