/*
 * One-method listener, given the Goods object whose count changed.
 */
package com.belvivo.adapter;

import com.belvivo.bean.Goods;

/**
 * Told when the count of goods in the cart went down, to nought perhaps.
 */
public interface GoodsChangeCallback {
	void onGoodsChanged(Goods goods);
}
