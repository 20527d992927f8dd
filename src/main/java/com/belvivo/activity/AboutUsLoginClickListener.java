/*
 * Dialog button handler that takes the user from the about screen to the login and register screen
 * and expects a result back under request code 1.
 */
package com.belvivo.activity;

import android.content.DialogInterface;
import android.content.Intent;

class AboutUsLoginClickListener implements DialogInterface.OnClickListener {

	final AboutUsActivity activity;
	
	AboutUsLoginClickListener(AboutUsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent();
		intent.setClass(activity.getApplicationContext(), LoginAndRegisterActivity.class);
		activity.startActivityForResult(intent, 1);
	}

}
