/*
 * Copies an updated quantity onto each cart entry sharing the product id, then persists the whole
 * list under cartKey and refreshes the activity's total.
 */
package com.belvivo.activity;

import com.belvivo.adapter.GoodsUpdateCallback;
import com.belvivo.bean.Goods;
import com.belvivo.common.AppState;

import java.util.List;

class CartQuantityUpdateListener implements GoodsUpdateCallback {

	private final List goodsList;
	private final String cartKey;

	final ShopCardActivity activity;

	CartQuantityUpdateListener(ShopCardActivity activity, List list,
			String cartKey) {
		this.activity = activity;
		this.goodsList = list;
		this.cartKey = cartKey;
	}

	@Override
	public void onGoodsUpdated(Goods goods) {
		for (int i = 0; i < goodsList.size(); i++) {
			Goods g = (Goods) goodsList.get(i);
			// Unlike the removal callback, an entry set to zero stays in the list.
			if (g.getGoodsproduct_id().equals(goods.getGoodsproduct_id()))
				g.setGoodsCont(goods.getGoodsCont());
		}
		AppState.saveShopCard(activity.getApplicationContext(), cartKey,
				goodsList);
		activity.refreshCartTotal();
	}

}
