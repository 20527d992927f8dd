/*
 * Dialog button handler that ends the password step successfully and hands the password back to
 * the screen that started it.
 */
package com.belvivo.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

class Register3DialogListener implements DialogInterface.OnClickListener{
	final Register3Activity activity;
	Register3DialogListener(Register3Activity act){
		this.activity = act;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent();
		intent.putExtra("event", "finish");
		// The result carries RESULT_OK, event set to finish, and activity.code under the password
		// key.
		intent.putExtra("password", activity.code);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
