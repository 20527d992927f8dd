/*
 * Click handler for ShopActivity controls that only shows a toast saying the feature is not open
 * yet.
 */
package com.belvivo.activity;

import android.view.View;

import com.belvivo.common.AppState;

class ShopToastListener implements View.OnClickListener{

	final ShopActivity activity;

	ShopToastListener(ShopActivity a) {
		this.activity = a;
	}
	
	@Override
	public void onClick(View v) {
		AppState.showToast(this.activity.getApplicationContext(), "尚未开放该功能");
	}

}
