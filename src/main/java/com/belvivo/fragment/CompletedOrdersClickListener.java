/*
 * Click handler that sets the order list's status filter to "2" and then reloads, the same pattern
 * as the other filter listeners with only the value differing.
 */
package com.belvivo.fragment;

import android.view.View;

/**
 *	描述：筛选完成单子
 **/
class CompletedOrdersClickListener implements View.OnClickListener {
	final OrderListFragment orderFragment;
	
	CompletedOrdersClickListener(OrderListFragment fragment) {
		this.orderFragment = fragment;
	}
	
	@Override
    public void onClick(View view) {
        this.orderFragment.status = "2";
        this.orderFragment.requestOrders();
    }
}
