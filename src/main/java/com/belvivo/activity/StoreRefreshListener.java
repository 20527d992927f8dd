/*
 * Drives the store list's pull gestures: pulling down swaps in a fresh empty storeList and a new
 * adapter over it before reloading, while pulling up only ends the refresh.
 */
package com.belvivo.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.belvivo.adapter.SupermarketAdapter;

import java.util.ArrayList;

class StoreRefreshListener implements OnRefreshListener2 {
	final StoreActivity activity;

	StoreRefreshListener(final StoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(final PullToRefreshBase refreshView) {
		// Assigning a new list rather than clearing the old one leaves any previous adapter's data
		// untouched.
		activity.storeList = new ArrayList<>();
		activity.adapter = new SupermarketAdapter(
				activity.getApplicationContext(), activity.storeList);
		activity.loadStoreList();
	}

	@Override
	public void onPullUpToRefresh(final PullToRefreshBase refreshView) {
		activity.listView.onRefreshComplete();
	}
}
