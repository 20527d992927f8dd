/*
 * Click handler that shows the not-yet-available notice and then starts the activity's countdown;
 * it sends no request.
 */
package com.belvivo.activity;

import android.view.View;

import com.belvivo.common.AppState;

class ResetPhone1UnsupportedClickListener implements View.OnClickListener{
	final ResetPhone1Activity activity;
	ResetPhone1UnsupportedClickListener(ResetPhone1Activity act){
		this.activity = act;
	}
	@Override
	public void onClick(View v) {
		AppState.showToast(activity.getApplicationContext(), "尚未开发此功能");
		activity.startCountdown();
	}
}
