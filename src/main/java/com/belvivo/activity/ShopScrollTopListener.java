/*
 * Click handler that smooth-scrolls the ListView inside ShopActivity's pull-to-refresh goods view
 * back to position 0.
 */
package com.belvivo.activity;

import android.view.View;
import android.widget.ListView;

class ShopScrollTopListener implements View.OnClickListener {

	final ShopActivity activity;

	ShopScrollTopListener(ShopActivity a) {
		this.activity = a;
	}
	
	public void onClick(View v) {
		ListView listView = this.activity.goodsListView.getRefreshableView();
		listView.smoothScrollToPosition(0);
	}

}
