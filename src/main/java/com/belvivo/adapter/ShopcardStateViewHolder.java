package com.belvivo.adapter;

import android.widget.TextView;

/**
 * The views of a cart's shop header row.
 */
class ShopcardStateViewHolder {
	final ShopcardAdapter adapter;
	TextView state;

	ShopcardStateViewHolder(ShopcardAdapter adapter) {
		this.adapter = adapter;
	}
}
