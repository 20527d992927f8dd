/*
 * On click, adds one to the goods count of a shopping-cart row. It then refreshes the adapter and
 * passes the updated goods to the adapter's updateListener, which must be non-null.
 */
package com.belvivo.adapter;

import android.view.View;

import com.belvivo.bean.OrderItemShopcard;

class AddGoodsClickListener implements View.OnClickListener {

	final ShopcardAdapter adapter;
	private final OrderItemShopcard shopcard;

	AddGoodsClickListener(ShopcardAdapter adapter, OrderItemShopcard shopcard) {
		this.adapter = adapter;
		this.shopcard = shopcard;
	}

	public void onClick(View v) {
		shopcard.getGoods().setGoodsCont(shopcard.getGoods().getGoodsCont() + 1);
		adapter.notifyDataSetChanged();
		// 通知接口实例化者,要加的数量，与商品信息
		adapter.updateListener.onGoodsUpdated(shopcard.getGoods());
		adapter.notifyDataSetChanged();
	}
}
