package com.belvivo.adapter;

import android.app.Activity;
import android.view.View;

/**
 * "Add more goods": leaves the cart for the shop the user came from.
 */
class ShopcardAddClickListener implements View.OnClickListener {
	final ShopcardAdapter adapter;
	private final ShopcardAddViewHolder holder;

	ShopcardAddClickListener(ShopcardAdapter adapter, ShopcardAddViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		((Activity) adapter.context).finish();
	}
}
