/*
 * Plus-button listener for one goods row, built anew on each bind with that row's Goods, its add
 * and parent layouts and its index, which it passes on to the adapter's GoodsCountListener.
 */
package com.belvivo.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import com.belvivo.bean.Goods;

/**
 * Adds one to the goods count. No upper limit is applied here.
 */
class ShopGoodsAddClickListener implements View.OnClickListener {
	final ShopGoodsAdapter adapter;
	private final Goods g;
	private final RelativeLayout addLayout;
	private final RelativeLayout layout;
	private final int index;

	ShopGoodsAddClickListener(ShopGoodsAdapter adapter, Goods g, RelativeLayout addLayout,
			RelativeLayout layout, int index) {
		this.adapter = adapter;
		this.g = g;
		this.addLayout = addLayout;
		this.layout = layout;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		// The count is changed before the callback, so the listener already sees the new value
		// with a flag of 1.
		g.setGoodsCont(g.getGoodsCont() + 1);
		if (adapter.listener != null) {
			adapter.listener.onCountChanged(addLayout, layout, index, 1, g);
		}
		// The redraw shows the new count, and makes the count view visible once the count is above
		// nought.
		adapter.notifyDataSetChanged();
	}

}
