/*
 * Closes AddressSelectorActivity without setting a result, so the caller receives RESULT_CANCELED.
 */
package com.belvivo.baidumap;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	final AddressSelectorActivity activity;

	FinishClickListener(AddressSelectorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
