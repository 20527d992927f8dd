/*
 * Click handler that closes the third registration screen by finishing its activity.
 */
package com.belvivo.activity;

import android.view.View;

class Register3CloseListener implements View.OnClickListener{
	final Register3Activity activity;
	Register3CloseListener(Register3Activity act){
		this.activity = act;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
