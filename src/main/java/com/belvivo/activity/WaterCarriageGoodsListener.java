/*
 * Passes every goods change reported through GoodsCallback straight to
 * WaterCarriageActivity.updateCart.
 */
package com.belvivo.activity;

import com.belvivo.adapter.GoodsCallback;
import com.belvivo.bean.Goods;

class WaterCarriageGoodsListener implements GoodsCallback {

    final WaterCarriageActivity activity;

    WaterCarriageGoodsListener(WaterCarriageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGoodsChanged(Goods goods) {
        activity.updateCart(goods);
    }
}
