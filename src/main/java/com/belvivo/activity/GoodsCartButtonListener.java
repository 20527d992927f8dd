package com.belvivo.activity;

import android.content.Intent;
import android.view.View;

class GoodsCartButtonListener implements View.OnClickListener {
	final GoodsDescriptionActivity activity;
	GoodsCartButtonListener(GoodsDescriptionActivity activity) {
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
