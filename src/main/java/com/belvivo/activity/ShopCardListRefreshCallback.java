/*
 * Forwards the cart adapter's refresh signal to ShopCardActivity.fitListHeight with the list view
 * captured at construction.
 */
package com.belvivo.activity;

import android.widget.ListView;

import com.belvivo.adapter.ListRefreshCallback;

class ShopCardListRefreshCallback implements ListRefreshCallback {

	private final ListView listView;

	final ShopCardActivity activity;

	ShopCardListRefreshCallback(ShopCardActivity activity, ListView listView) {
		this.activity = activity;
		this.listView = listView;
	}

	@Override
	public void onRefresh() {
		activity.fitListHeight(listView);
	}

}
