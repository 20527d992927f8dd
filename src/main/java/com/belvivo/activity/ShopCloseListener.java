/*
 * Click handler that closes ShopActivity with finish(), returning no result of its own.
 */
package com.belvivo.activity;

import android.view.View;

class ShopCloseListener implements View.OnClickListener {

	final ShopActivity activity;

	ShopCloseListener(ShopActivity a) {
		this.activity = a;
	}
	
	public void onClick(View v) {
		this.activity.finish();
	}

}
