package com.belvivo.fragment;

import android.view.View;

/**
 *	描述：筛选待确认单子
 **/
class PendingOrdersClickListener implements View.OnClickListener {
	final OrderListFragment orderFragment;
	
	PendingOrdersClickListener(OrderListFragment paramOrderListFragment) {
		this.orderFragment = paramOrderListFragment;
	}
	
	@Override
    public void onClick(View localView) {
        // Status "0" selects pending orders; it is assigned before requestOrders runs.
        this.orderFragment.status = "0";
        this.orderFragment.requestOrders();
    }
}
