/*
 * Copies a changed quantity onto each cart entry with the same product id, drops entries whose
 * count reaches zero, then saves the list under cartKey and refreshes the cart total.
 */
package com.belvivo.activity;

import com.belvivo.adapter.GoodsChangeCallback;
import com.belvivo.bean.Goods;
import com.belvivo.common.AppState;

import java.util.List;

class CartItemRemoveListener implements GoodsChangeCallback {

	private final List goodsList;
	private final String cartKey;

	final ShopCardActivity activity;

	CartItemRemoveListener(ShopCardActivity activity, List list, String cartKey) {
		this.activity = activity;
		this.goodsList = list;
		this.cartKey = cartKey;
	}

	@Override
	public void onGoodsChanged(Goods goods) {
		for (int i = 0; i < goodsList.size(); i++) {
			Goods g = (Goods) goodsList.get(i);
			if (g.getGoodsproduct_id().equals(goods.getGoodsproduct_id())) {
				g.setGoodsCont(goods.getGoodsCont());
				// Stepping i back rechecks the slot the next entry shifts into: in [A,B,C] with B
				// at zero, C moves to index 1 and is still tested.
				if (g.getGoodsCont() == 0)
					goodsList.remove(i--);
			}
		}
		AppState.saveShopCard(activity.getApplicationContext(), cartKey,
				goodsList);
		activity.refreshCartTotal();
	}

}
