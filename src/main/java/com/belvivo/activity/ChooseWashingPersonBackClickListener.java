/*
 * Back button handler that finishes the washer chooser without setting a result here.
 */
package com.belvivo.activity;

import android.view.View;

class ChooseWashingPersonBackClickListener implements View.OnClickListener {

	final ChooseWashingPersonActivity activity;
	
	ChooseWashingPersonBackClickListener(ChooseWashingPersonActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
