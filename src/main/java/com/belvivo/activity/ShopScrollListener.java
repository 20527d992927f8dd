package com.belvivo.activity;

import android.widget.AbsListView;

class ShopScrollListener implements AbsListView.OnScrollListener {

	final ShopActivity activity;

	ShopScrollListener(ShopActivity a) {
		this.activity = a;
	}
	
	public void onScrollStateChanged(AbsListView view, int scrollState) {}

	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Stores the first visible item index in position on every scroll event.
		this.activity.position = firstVisibleItem;
	}

}
