/*
 * Finishes StoreActivity when the attached close view is clicked.
 */
package com.belvivo.activity;

import android.view.View;

class StoreCloseListener implements View.OnClickListener {
	final StoreActivity activity;

	StoreCloseListener(final StoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View view) {
		activity.finish();
	}
}
