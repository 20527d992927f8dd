package com.belvivo.activity;

import android.content.Intent;
import android.view.View;

class ShopCartOpenListener implements View.OnClickListener {

	final ShopActivity activity;

	ShopCartOpenListener(ShopActivity a) {
		this.activity = a;
	}

	public void onClick(View arg0) {
        // Opens the cart screen with request code 1, the same as ShopCardClickListener.
        Intent intent = new Intent();
        intent.setClass(this.activity.getApplicationContext(), ShopCardActivity.class);
        intent.putExtra("activity", "ShopActivity");
        this.activity.startActivityForResult(intent, 1);

	}

}
