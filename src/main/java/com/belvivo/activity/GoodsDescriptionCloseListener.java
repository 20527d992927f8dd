/*
 * Click listener that finishes the GoodsDescriptionActivity it holds, closing the goods
 * description screen when tapped.
 */
package com.belvivo.activity;

import android.view.View;

class GoodsDescriptionCloseListener implements View.OnClickListener {
	final GoodsDescriptionActivity activity;
	GoodsDescriptionCloseListener(GoodsDescriptionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}

}
