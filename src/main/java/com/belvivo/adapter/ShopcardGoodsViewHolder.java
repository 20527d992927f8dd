package com.belvivo.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of a cart's goods row.
 */
class ShopcardGoodsViewHolder {
	final ShopcardAdapter adapter;
	ImageView pic;
	TextView name, cost, unit, count;
	Button subButton, addButton;

	ShopcardGoodsViewHolder(ShopcardAdapter adapter) {
		this.adapter = adapter;
	}
}
