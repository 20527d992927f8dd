/*
 * Pull-to-refresh listener for the goods list: pulling down calls reloadGoodsList and pulling up
 * calls loadNextPage on ShopActivity.
 */
package com.belvivo.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ShopRefreshListener implements PullToRefreshBase.OnRefreshListener2 {

	final ShopActivity activity;

	ShopRefreshListener(ShopActivity a) {
		this.activity = a;
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		this.activity.reloadGoodsList();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		this.activity.loadNextPage();
	}

}
