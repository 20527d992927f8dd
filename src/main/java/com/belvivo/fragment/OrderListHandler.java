/*
 * Handles order-list responses for the order fragment. Only messages whose what is 8 are handled,
 * and msg.obj holds a request tag at index 0 and the response body at index 1. The tag picks the
 * branch: a full load rebuilds the fragment's orders and list view, cancel and confirm show a
 * toast and reload, and a load-more appends to the existing adapter. Both load branches turn each
 * JSON entry into an Order by its order_type, with "shop" becoming type "1" and "vehicle" type
 * "2", which OrderItemClickListener relies on.
 */
package com.belvivo.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.belvivo.bean.Order;
import com.belvivo.bean.OrderGoods;
import com.belvivo.bean.OrderShoplist;
import com.belvivo.bean.OrderWashCar;
import com.belvivo.common.AppState;
import com.belvivo.common.JsonUtils;
import com.belvivo.common.VolleyRequester;
import com.belvivo.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 *	描述：Fragment消息处理
 **/
class OrderListHandler extends Handler {
	final OrderListFragment orderFragment;
	
	OrderListHandler(OrderListFragment fragment) {
		this.orderFragment = fragment;
	}

	@Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        /**
         *1.加载订单信息列表
         *2.取消订单
         *3.订单确认
         *4.上拉加载更多功能
         */
        case 8:
        	// Stops the pull-to-refresh spinner before parsing, so it stops even when the response
        	// is rejected.
        	this.orderFragment.refreshLayout.onRefreshComplete();
        	// When parsing fails, control drops to the dismissal below without touching the list.
        	if (VolleyRequester.parseResponse(this.orderFragment.context, msg)) {
        		String tag = ((Object[])msg.obj)[0].toString();
        		if ("GETORDER".equals(tag)) {
        			// A fresh list replaces the old one, so a full load never keeps earlier
        			// orders, even when the response turns out empty.
        			this.orderFragment.orders = new ArrayList<Order>();
                    String data = JsonUtils.getJsonValue(((Object[])msg.obj)[1].toString(), "data");
                    if (data != null) {
                        Object[] orderList = JsonUtils.parseJsonArray(data);
                        // Old views are cleared before either the empty view or a new list is
                        // shown.
                        this.orderFragment.contentLayout.removeAllViews();
                        // An empty-array string and a zero-length parse both count as empty; this
                        // break skips the shared dismissal, so the dialog is closed here.
                        if (("[]".equals(data)) || (orderList.length == 0)) {
                        	this.orderFragment.showEmptyView(true);
                        	LoadingDialog.dismissLoading();
                        	break;
                        } else {
                        	this.orderFragment.showEmptyView(false);
                        	// Example: entries of type shop, vehicle and any other value give two
                        	// orders, typed "1" and "2"; entries of other types are dropped.
                        	for (int i = 0; i < orderList.length; i++) {
                        		String orderType = JsonUtils.getJsonValue(orderList[i].toString(), "order_type");
                        		if ("shop".equals(orderType)) {
                                    OrderShoplist shopOrder = JSON.parseObject(orderList[i].toString(), OrderShoplist.class);
                                    // Each element of the shop order's _products array becomes an
                                    // OrderGoods added to that order.
                                    Object[] products = JsonUtils.parseJsonArray(JsonUtils.getJsonValue(orderList[i].toString(), "_products"));
                                    for (int j = 0; j < products.length; j++) {
                                        OrderGoods orderGoods = JSON.parseObject(products[j].toString(), OrderGoods.class);
                                        shopOrder.orderGoods.add(orderGoods);
                                    }
                                    Order order = new Order();
                                    order.setOrderShoplist(shopOrder, "1");
                                    this.orderFragment.orders.add(order);
                                } else if ("vehicle".equals(orderType)) {
                                    OrderWashCar orderWashCar = JSON.parseObject(orderList[i].toString(), OrderWashCar.class);
                                    Order order = new Order();
                                    order.setOrderWashCar(orderWashCar, "2");
                                    this.orderFragment.orders.add(order);
                                }
                        	}
                        	// Built only after every entry is parsed, from the replaced orders
                        	// list.
                        	this.orderFragment.initListView();
                        }
                    } else {
                    	this.orderFragment.showEmptyView(true);
                    	LoadingDialog.dismissLoading();
                    	break;
                    }
        		} else if ("URL_FLAG_CANCEL_ORDER".equals(tag)) {
                    // After a cancel the whole list is requested again to show the new state.
                    Toast.makeText(this.orderFragment.context, "取消订单成功", Toast.LENGTH_SHORT).show();
                    this.orderFragment.requestOrders();
                } else if ("URL_FLAG_CONFIRM_ORDER".equals(tag)) {
                    // Confirm is handled the same way as cancel: a toast, then a full reload.
                    Toast.makeText(this.orderFragment.context, "确认订单成功", Toast.LENGTH_SHORT).show();
                    this.orderFragment.requestOrders();
                } else if ("GETORDERFRESH".equals(tag)) {
                    // Load-more builds a separate list and appends it through the adapter, so the
                    // orders already shown stay in place.
                    List<Order> moreOrders = new ArrayList<Order>();
                    String moreData = JsonUtils.getJsonValue(((Object[])msg.obj)[1].toString(), "data");
                    if (moreData != null) {
                        Object[] moreOrderList = JsonUtils.parseJsonArray(moreData);
                        if (("[]".equals(moreData)) || (moreOrderList.length == 0)) {
                        	// An empty page only shows a toast and leaves the list as it is.
                        	AppState.showToast(this.orderFragment.context, "没有更多数据了");
                        	break;
                        } else {
                            for (int i = 0; i < moreOrderList.length; i++) {
                            	String orderType = JsonUtils.getJsonValue(moreOrderList[i].toString(), "order_type");
                    			if ("shop".equals(orderType)) {
                                    OrderShoplist shopOrder = JSON.parseObject(moreOrderList[i].toString(), OrderShoplist.class);
                                    Object[] products = JsonUtils.parseJsonArray(JsonUtils.getJsonValue(moreOrderList[i].toString(), "_products"));
                                    for (int j = 0; j < products.length; j++) {
                                        OrderGoods orderGoods = JSON.parseObject(products[j].toString(), OrderGoods.class);
                                        shopOrder.orderGoods.add(orderGoods);
                                    }
                                    Order order = new Order();
                                    order.setOrderShoplist(shopOrder, "1");
                                    moreOrders.add(order);
                                } else if ("vehicle".equals(orderType)) {
                                    OrderWashCar orderWashCar = JSON.parseObject(moreOrderList[i].toString(), OrderWashCar.class);
                                    Order order = new Order();
                                    order.setOrderWashCar(orderWashCar, "2");
                                    moreOrders.add(order);
                                }
                            }
                            this.orderFragment.adapter.addOrders(moreOrders);
                            // Called only after the append, once the adapter holds the new rows.
                            this.orderFragment.adjustListViewHeight(this.orderFragment.listView);
                        }
                    } else {
                    	AppState.showToast(this.orderFragment.context, "没有更多数据了");
                    	break;
                    }
                }
        	}
        	// Reached after every branch that does not break early, including a rejected response.
        	LoadingDialog.dismissLoading();
        	break;
        // Any other what value is ignored.
        default:
        	break;
        }
    }
}
