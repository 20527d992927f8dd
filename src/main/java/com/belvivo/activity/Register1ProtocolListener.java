/*
 * Opens the protocol screen when clicked, started for a result with request code 1, the same code
 * Register1Handler uses to open step two.
 */
package com.belvivo.activity;

import android.content.Intent;
import android.view.View;

class Register1ProtocolListener implements View.OnClickListener{
	final Register1Activity activity;
	Register1ProtocolListener(Register1Activity act){
		this.activity = act;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity.getApplicationContext(), ProtocolActivity.class);
		activity.startActivityForResult(intent, 1);
	}
}
