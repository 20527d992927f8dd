/*
 * Opens the image pager on one image by wrapping the single URL in a one-item list and starting at
 * index 0.
 */
package com.belvivo.activity;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

class CarWashImageClickListener implements View.OnClickListener {

	final CarWashDetailActivity activity;
	private final String imageUrl;
	
	CarWashImageClickListener(CarWashDetailActivity activity, String imageUrl) {
		this.activity = activity;
		this.imageUrl = imageUrl;
	}

	@Override
	public void onClick(View v) {
		// The pager reads a list plus a start index, so even one URL is sent as an ArrayList,
		// which goes into the intent as a Serializable extra.
		ArrayList<String> list = new ArrayList<String>();
		list.add(imageUrl);
		Intent intent = new Intent(activity.getApplicationContext(), MyImagePagerActivity.class);
		intent.putExtra("image_urls", list);
		intent.putExtra("image_index", 0);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
		
	}

}
