package com.belvivo.activity;

import android.view.View;

class OrderRefreshClickListener implements View.OnClickListener {
	final OrderDetailsActivity activity;
	OrderRefreshClickListener(OrderDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.backWithResult();
	}

}
