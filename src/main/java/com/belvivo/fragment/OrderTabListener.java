/*
 * Loads the order list through OrderListFragment.requestOrders when the orders tab is shown, using
 * the static autoLoad flag and the contentLayout rows to decide.
 */
package com.belvivo.fragment;

import com.belvivo.ui.OnOrdersTabListener;

/**
 *	描述：底部导航回调函数
 **/
class OrderTabListener implements OnOrdersTabListener {
	/**
	 * Held so the callback can read its contentLayout and call requestOrders.
	 */
	final OrderListFragment orderFragment;
	
	OrderTabListener(OrderListFragment fragment) {
		this.orderFragment = fragment;
	}

	@Override
	public void onOrdersTabShown(int tab) {
        // Only tab 2 triggers a load. The static autoLoad flag forces one request and is then
        // cleared; after that, a request is sent only while no order rows are shown.
        if (tab == 2) {
        	if (OrderListFragment.autoLoad) {
        		this.orderFragment.requestOrders();
        		OrderListFragment.autoLoad = false;
        	} else if (this.orderFragment.contentLayout.getChildCount() < 1) {
        		this.orderFragment.requestOrders();
        	}
        }
    }
}
