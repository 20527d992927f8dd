/*
 * Pull-to-refresh listener for ShopActivity with empty handlers in both directions, so pulling
 * down or up loads nothing.
 */
package com.belvivo.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ShopEmptyRefreshListener implements PullToRefreshBase.OnRefreshListener2 {

	final ShopActivity activity;

	ShopEmptyRefreshListener(ShopActivity a) {
		this.activity = a;
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {}
}
