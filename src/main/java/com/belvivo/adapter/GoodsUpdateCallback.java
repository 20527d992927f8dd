/*
 * One-method listener, given the Goods object that was changed.
 */
package com.belvivo.adapter;

import com.belvivo.bean.Goods;

/**
 * Told when the count of goods in the cart went up.
 */
public interface GoodsUpdateCallback {
	void onGoodsUpdated(Goods goods);
}
