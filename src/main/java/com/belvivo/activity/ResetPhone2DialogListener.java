/*
 * Dialog button handler that closes the second phone-reset screen with RESULT_OK and event set to
 * finish once a change has succeeded.
 */
package com.belvivo.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

class ResetPhone2DialogListener implements DialogInterface.OnClickListener{
	final ResetPhone2Activity activity;
	ResetPhone2DialogListener(ResetPhone2Activity act){
		this.activity = act;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent();
		intent.putExtra("event", "finish");
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
