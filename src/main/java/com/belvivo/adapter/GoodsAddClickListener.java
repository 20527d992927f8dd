/*
 * Adds one to the bound Goods item's count on each tap, reports the changed item to the adapter's
 * callback, then redraws the list so the new count shows.
 */
package com.belvivo.adapter;

import android.view.View;

import com.belvivo.bean.Goods;

class GoodsAddClickListener implements View.OnClickListener {
    final GoodsAdapter adapter;
    
    private final Goods goods;
    
	GoodsAddClickListener(GoodsAdapter adapter, Goods goods){
	    this.adapter = adapter;
	    this.goods = goods;
	}
	
	@Override
	public void onClick(View v) {
        goods.setGoodsCont( goods.getGoodsCont() +1 );			            		
	    adapter.callback.onGoodsChanged(goods);
	    adapter.notifyDataSetChanged();
	}

}
