/*
 * Count-change callback for ShopActivity's goods adapter. When the changed goods' product id
 * matches an item in goodsList, the cart is merged back into the goods once; totals are refreshed
 * in every case.
 */
package com.belvivo.activity;

import android.annotation.SuppressLint;
import android.view.View;

import com.belvivo.adapter.GoodsCountListener;
import com.belvivo.bean.Goods;

class ShopCartUpdateListener implements GoodsCountListener {

	final ShopActivity activity;

	ShopCartUpdateListener(ShopActivity a) {
		this.activity = a;
	}
	
	@Override
	@SuppressLint("NewApi")
	public void onCountChanged(View decreaseView, View increaseView, int count, int price, Goods goods) {
		for (int i = 0; i < this.activity.goodsList.size(); i++) {
			if (((Goods) this.activity.goodsList.get(i)).getGoodsproduct_id().equals(goods.getGoodsproduct_id())) {
				this.activity.mergeCartIntoGoods();
				break;
			}
		}
		this.activity.refreshCartTotals();
	}
}
