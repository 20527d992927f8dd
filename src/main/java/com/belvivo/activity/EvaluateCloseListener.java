/*
 * Click listener that finishes the EvaluateCarWashActivity it holds, closing that screen.
 */
package com.belvivo.activity;

import android.view.View;

class EvaluateCloseListener implements View.OnClickListener {
	final EvaluateCarWashActivity activity;
	EvaluateCloseListener(EvaluateCarWashActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
