/*
 * Pull-to-refresh listener for the order list that maps the two gestures to the fragment's two
 * loads: pulling down calls requestOrders and pulling up calls loadMoreOrders.
 */
package com.belvivo.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 *	描述：下拉刷新控件刷新功能
 **/
class OrderRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
	final OrderListFragment orderFragment;
	
	OrderRefreshListener(OrderListFragment fragment) {
		this.orderFragment = fragment;
	}

	@Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        this.orderFragment.requestOrders();
    }

	@Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
    	this.orderFragment.loadMoreOrders();
    }
}
