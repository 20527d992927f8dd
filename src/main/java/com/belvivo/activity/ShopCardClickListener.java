/*
 * Click handler that opens ShopActivity's cart screen, tagging the intent with an activity extra
 * of ShopActivity.
 */
package com.belvivo.activity;

import android.content.Intent;
import android.view.View;

class ShopCardClickListener implements View.OnClickListener {

	final ShopActivity activity;

	ShopCardClickListener(ShopActivity a) {
		this.activity = a;
	}
	
	public void onClick( View v) {
		// Opens the cart screen with request code 1.
		Intent intent = new Intent();
        intent.setClass(this.activity.getApplicationContext(), ShopCardActivity.class);
        intent.putExtra("activity", "ShopActivity");
        // Request code 1 is shared with ShopClassifyListener and ShopGoodsClickListener, so
        // results from all three screens arrive under the same code.
        this.activity.startActivityForResult(intent, 1);
	}

}
