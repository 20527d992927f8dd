/*
 * Opens SeekActivity for a result under request code 5 with the activity extra set to
 * ShopActivity; the chosen keyword returns in the content extra set by the Seek listeners.
 */
package com.belvivo.activity;

import android.content.Intent;
import android.view.View;

class ShopSeekClickListener implements View.OnClickListener {

	final ShopActivity activity;

	ShopSeekClickListener(ShopActivity a) {
		this.activity = a;
	}
	
	@Override
	public void onClick( View v) {
        Intent intent = new Intent();
        intent.setClass(this.activity.getApplicationContext(), SeekActivity.class);
        intent.putExtra("activity", "ShopActivity");
        this.activity.startActivityForResult(intent, 5);
		
	}

}
