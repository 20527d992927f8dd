package com.belvivo.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 *	描述：下拉刷新控件刷新功能
 **/
class OrderRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
	final OrderListFragment orderFragment;
	
	OrderRefreshListener(OrderListFragment paramOrderListFragment) {
		this.orderFragment = paramOrderListFragment;
	}

	/**
	 * Pull-down reloads the list through requestOrders; pull-up calls loadMoreOrders, whose
	 * results are appended.
	 */
	@Override
    public void onPullDownToRefresh(PullToRefreshBase paramPullToRefreshBase) {
        this.orderFragment.requestOrders();
    }

	@Override
    public void onPullUpToRefresh(PullToRefreshBase paramPullToRefreshBase) {
    	this.orderFragment.loadMoreOrders();
    }
}
