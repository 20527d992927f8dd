/*
 * Dialog button handler for SettingActivity whose onClick has no body, so a click runs no code of
 * its own.
 */
package com.belvivo.activity;

import android.content.DialogInterface;

class EmptyDialogListener implements DialogInterface.OnClickListener {

	final SettingActivity activity;

	EmptyDialogListener(SettingActivity a) {
		this.activity = a;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

}
