/*
 * Back button handler for the category screen that only finishes ClassifyActivity.
 */
package com.belvivo.activity;

import android.view.View;

class ClassifyBackClickListener implements View.OnClickListener {

	final ClassifyActivity activity;
	
	ClassifyBackClickListener(ClassifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
