/*
 * Click handler that sets the order list's status filter to "0" before asking the fragment to
 * reload its orders.
 */
package com.belvivo.fragment;

import android.view.View;

/**
 *	描述：筛选待确认单子
 **/
class PendingOrdersClickListener implements View.OnClickListener {
	final OrderListFragment orderFragment;
	
	PendingOrdersClickListener(OrderListFragment fragment) {
		this.orderFragment = fragment;
	}
	
	@Override
    public void onClick(View view) {
        this.orderFragment.status = "0";
        this.orderFragment.requestOrders();
    }
}
