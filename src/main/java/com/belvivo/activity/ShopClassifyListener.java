/*
 * Image click handler that opens ClassifyActivity for a result under request code 1, passing the
 * shop object, the store id and an activity extra set to fragment1.
 */
package com.belvivo.activity;

import android.content.Intent;
import android.view.View;

import com.belvivo.common.ImageClickListener;

class ShopClassifyListener implements ImageClickListener {

	final ShopActivity activity;

	ShopClassifyListener(ShopActivity a) {
		this.activity = a;
	}
	
	@Override
	public void onImageClick(View v) {
        Intent intent = new Intent();
        intent.setClass(this.activity.getApplicationContext(), ClassifyActivity.class);
        intent.putExtra("obj", this.activity.shop);
        intent.putExtra("activity", "fragment1");
        intent.putExtra("storeid", this.activity.shopId);
        this.activity.startActivityForResult(intent, 1);
	}

}
