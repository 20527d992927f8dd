/*
 * Handles a decrease click on one goods row of ShopGoodsAdapter. It lowers the goods count by one
 * without going below zero, reports the change to the adapter's listener with flag -1, and then
 * refreshes the list.
 */
package com.belvivo.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import com.belvivo.bean.Goods;

class ShopGoodsSubClickListener implements View.OnClickListener {
	final ShopGoodsAdapter adapter;
	private final Goods g;
	private final RelativeLayout subLayout;
	private final RelativeLayout layout;
	private final int index;

	ShopGoodsSubClickListener(ShopGoodsAdapter adapter, Goods g, RelativeLayout subLayout,
			RelativeLayout layout, int index) {
		this.adapter = adapter;
		this.g = g;
		this.subLayout = subLayout;
		this.layout = layout;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		// 数量最小为0
		int cont = g.getGoodsCont();
		// At zero the count stays 0, yet the listener is still called with -1.
		if (cont > 0) {
			cont--;
		} else {
			cont = 0;
		}
		g.setGoodsCont(cont);
		if (adapter.listener != null) {
			adapter.listener.onCountChanged(subLayout, layout, index, -1, g);
		}
		adapter.notifyDataSetChanged();
	}

}
