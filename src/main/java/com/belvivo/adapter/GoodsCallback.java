/*
 * Receives a Goods item after a row button changed its count.
 */
package com.belvivo.adapter;

import com.belvivo.bean.Goods;

public interface GoodsCallback {
    public void onGoodsChanged(Goods goods);
}
