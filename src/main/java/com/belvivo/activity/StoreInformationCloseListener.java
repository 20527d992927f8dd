/*
 * Finishes StoreInformationActivity when the attached close view is clicked, returning to the
 * previous screen.
 */
package com.belvivo.activity;

import android.view.View;

class StoreInformationCloseListener implements View.OnClickListener {
	final StoreInformationActivity activity;

	StoreInformationCloseListener(final StoreInformationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View view) {
		activity.finish();
	}
}
