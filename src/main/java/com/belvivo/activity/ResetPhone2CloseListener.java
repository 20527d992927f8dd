/*
 * Click handler that closes the second phone-reset screen by finishing its activity.
 */
package com.belvivo.activity;

import android.view.View;

class ResetPhone2CloseListener implements View.OnClickListener{
	final ResetPhone2Activity activity;
	ResetPhone2CloseListener(ResetPhone2Activity act){
		this.activity = act;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
