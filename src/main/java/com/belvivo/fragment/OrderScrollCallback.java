package com.belvivo.fragment;

import com.belvivo.ui.OnPhaseListener;

/**
 *	描述：滚动控件下拉刷新回调
 **/
class OrderScrollCallback implements OnPhaseListener {
	final OrderListFragment orderFragment;
	
	OrderScrollCallback(OrderListFragment paramOrderListFragment) {
		this.orderFragment = paramOrderListFragment;
	}

	@Override
	public void onPhaseChanged(int phase) {
        // Only phase 2 triggers a load. The static autoLoad flag forces one request and is then
        // cleared; after that, a request is sent only while no order rows are shown.
        if (phase == 2) {
        	if (OrderListFragment.autoLoad) {
        		this.orderFragment.requestOrders();
        		OrderListFragment.autoLoad = false;
        	} else if (this.orderFragment.contentLayout.getChildCount() < 1) {
        		this.orderFragment.requestOrders();
        	}
        }
    }
}
