/*
 * Click handler that sets the order list's status filter to "1" and then reloads; the field is set
 * before the reload is requested.
 */
package com.belvivo.fragment;

import android.view.View;

/**
 *	描述：筛选进行中单子
 **/
class ProcessingOrdersClickListener implements View.OnClickListener {
	final OrderListFragment orderFragment;
	
	ProcessingOrdersClickListener(OrderListFragment fragment) {
		this.orderFragment = fragment;
	}
	
	@Override
    public void onClick(View view) {
        this.orderFragment.status = "1";
        this.orderFragment.requestOrders();
    }
}
