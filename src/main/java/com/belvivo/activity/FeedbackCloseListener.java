/*
 * Click listener that finishes the FeedbackActivity it holds, closing the feedback screen on tap.
 */
package com.belvivo.activity;

import android.view.View;

class FeedbackCloseListener implements View.OnClickListener {
	final FeedbackActivity activity;
	FeedbackCloseListener(FeedbackActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
