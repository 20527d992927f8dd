/*
 * Closes the shopping-cart activity when the attached view is clicked.
 */
package com.belvivo.activity;

import android.view.View;

class ShopCardCloseListener implements View.OnClickListener {

	final ShopCardActivity activity;

	ShopCardCloseListener(ShopCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}

}
