/*
 * Serves as the OK button listener of the message dialog; its click runs no code, and the dialog
 * closes through AlertDialog's own button handling.
 */
package com.belvivo.activity;

import android.content.DialogInterface;

class UserSettingMessageDialogListener implements DialogInterface.OnClickListener {
	final UserSettingMessageHandler handler;

	UserSettingMessageDialogListener(final UserSettingMessageHandler container) {
		this.handler = container;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
	}
}
