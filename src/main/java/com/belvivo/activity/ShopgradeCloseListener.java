/*
 * Finishes ShopgradeActivity when the attached view is clicked, returning to the screen that
 * started it.
 */
package com.belvivo.activity;

import android.view.View;

class ShopgradeCloseListener implements View.OnClickListener {
	final ShopgradeActivity activity;

	ShopgradeCloseListener(final ShopgradeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View view) {
		activity.finish();
	}
}
