/*
 * Click handler that closes the first registration screen by finishing its activity.
 */
package com.belvivo.activity;

import android.view.View;

class Register1CloseListener implements View.OnClickListener{
	final Register1Activity activity;
	Register1CloseListener(Register1Activity act){
		this.activity = act;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
