/*
 * Handles the photo-source dialog for CarManageAddActivity. It first dismisses the dialog; then
 * item 0 opens the camera and item 1 the image picker through ImagePicker, and any other index
 * does nothing more.
 */
package com.belvivo.activity;

import android.content.DialogInterface;

import com.belvivo.common.ImagePicker;

class ChoiceDialogListener implements
		DialogInterface.OnClickListener {

	final CarManageAddActivity activity;

	ChoiceDialogListener(CarManageAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();

		switch (which) {
		case 0:
			ImagePicker.startCamera(activity);
			break;
		case 1:
			ImagePicker.pickImage(activity);
			break;
		}
	}
}
