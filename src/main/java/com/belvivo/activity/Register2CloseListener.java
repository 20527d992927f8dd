/*
 * Click handler that closes the second registration screen by finishing its activity.
 */
package com.belvivo.activity;

import android.view.View;

class Register2CloseListener implements View.OnClickListener{
	final Register2Activity activity;
	Register2CloseListener(Register2Activity act){
		this.activity = act;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
