/*
 * Click handler that resets the order list's status filter to an empty string and then reloads;
 * the field is set before the reload is requested.
 */
package com.belvivo.fragment;

import android.view.View;

/**
 *	描述：所有单子
 **/
class AllOrdersClickListener implements View.OnClickListener {
	final OrderListFragment orderFragment;
	
	AllOrdersClickListener(OrderListFragment fragment) {
		this.orderFragment = fragment;
	}

	@Override
    public void onClick(View view) {
        this.orderFragment.status = "";
        this.orderFragment.requestOrders();
    }
}
