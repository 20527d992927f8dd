/*
 * Back button handler that finishes the evaluation screen without setting a result here.
 */
package com.belvivo.activity;

import android.view.View;

class EvaluateBackClickListener implements View.OnClickListener {

	final EvaluateActivity activity;
	
	EvaluateBackClickListener(EvaluateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
