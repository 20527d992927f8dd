/*
 * Click handler that closes the first phone-reset screen by finishing its activity.
 */
package com.belvivo.activity;

import android.view.View;

class ResetPhone1CloseListener implements View.OnClickListener{
	final ResetPhone1Activity activity;
	ResetPhone1CloseListener(ResetPhone1Activity act){
		this.activity = act;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
