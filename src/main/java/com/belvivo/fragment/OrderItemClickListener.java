/*
 * Item click handler for the order list that opens the detail screen matching the order's type
 * code, which OrderListHandler sets to "1" for shop orders and "2" for vehicle orders.
 */
package com.belvivo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.belvivo.activity.CarWashDetailActivity;
import com.belvivo.activity.OrderDetailsActivity;
import com.belvivo.bean.Order;

/**
 *	描述：列表内容点击事件监听
 **/
class OrderItemClickListener implements AdapterView.OnItemClickListener {
	final OrderListFragment orderFragment;
	
	OrderItemClickListener(OrderListFragment fragment) {
		this.orderFragment = fragment;
	}

	@Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
		// The adapter item is cast to Order, so the list's adapter must hold Order objects.
		Order order = (Order)parent.getItemAtPosition(position);
    	if ("1".equals(order.getType())) {
            Intent intent = new Intent();
            intent.setClass(this.orderFragment.context, OrderDetailsActivity.class);
            intent.putExtra("Order", order.getOrderShoplist());
            this.orderFragment.startActivityForResult(intent, 1);
        } else if ("2".equals(order.getType())) {
            Intent intent = new Intent();
            intent.setClass(this.orderFragment.context, CarWashDetailActivity.class);
            intent.putExtra("activity", "fragment2");
            Bundle bundle = new Bundle();
            bundle.putSerializable("obj", order.getOrderWashCar());
            intent.putExtra("bundle", bundle);
            this.orderFragment.startActivityForResult(intent, 1);
        }
    }
}
