/*
 * Opens ShopCardActivity from GoodsDescriptionActivity, tagging the caller as "ShopActivity" and
 * using request code 1. Any result therefore returns to the description activity under that code.
 */
package com.belvivo.activity;

import android.content.Intent;
import android.view.View;

class GoodsCartClickListener implements View.OnClickListener {
	final GoodsDescriptionActivity activity;
	GoodsCartClickListener(GoodsDescriptionActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity.getApplicationContext(), ShopCardActivity.class);
		intent.putExtra("activity", "ShopActivity");
		activity.startActivityForResult(intent, 1);
	}

}
