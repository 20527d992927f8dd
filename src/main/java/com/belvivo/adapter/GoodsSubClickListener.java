/*
 * Lowers the bound Goods item's count on each tap, reports it to the adapter's callback and
 * redraws the list.
 */
package com.belvivo.adapter;

import android.view.View;

import com.belvivo.bean.Goods;

class GoodsSubClickListener implements View.OnClickListener {
    final GoodsAdapter adapter;
    
    private final Goods goods;
    
    GoodsSubClickListener(GoodsAdapter adapter, Goods goods){
        this.adapter = adapter;
        this.goods = goods;
    }

	@Override
	public void onClick(View v) {
	    int count=goods.getGoodsCont();
        // The count never goes below zero: 3 becomes 2, and 0 stays 0.
        count=count>0 ? count-1 : 0;
        goods.setGoodsCont( count);
        adapter.callback.onGoodsChanged(goods);
        adapter.notifyDataSetChanged();
	}

}
