/*
 * Back-button listener for the order details screen; it closes the screen through backWithResult
 * so that a changed order is reported.
 */
package com.belvivo.activity;

import android.view.View;

class OrderBackClickListener implements View.OnClickListener {
	final OrderDetailsActivity activity;
	OrderBackClickListener(OrderDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.backWithResult();
	}

}
