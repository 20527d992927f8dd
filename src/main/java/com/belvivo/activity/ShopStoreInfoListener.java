/*
 * Opens StoreInformationActivity for a result under request code 2, passing the shop object inside
 * a bundle under the bundle key, unlike ShopClassifyListener, which puts it straight on the
 * intent.
 */
package com.belvivo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class ShopStoreInfoListener implements View.OnClickListener {

	final ShopActivity activity;

	ShopStoreInfoListener(ShopActivity a) {
		this.activity = a;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
        intent.setClass(this.activity, StoreInformationActivity.class);
        
        Bundle bundle = new Bundle();
        bundle.putSerializable("obj", this.activity.shop);
        intent.putExtra("bundle", bundle);
        
        intent.putExtra("activity", "ShopActivity");
        this.activity.startActivityForResult(intent, 2);
	}

}
