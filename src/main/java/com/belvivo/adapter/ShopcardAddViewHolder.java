package com.belvivo.adapter;

/**
 * The views of a cart's "add more goods" row.
 */
class ShopcardAddViewHolder {
	final ShopcardAdapter adapter;

	ShopcardAddViewHolder(ShopcardAdapter adapter) {
		this.adapter = adapter;
	}
}
