/*
 * Caches the picture, name, cost, unit and count widgets of one goods row.
 */
package com.belvivo.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ShopGoodsViewHolder {
	ImageView pic;
	TextView name;
	TextView cost;
	TextView unit;
	TextView count;
}
