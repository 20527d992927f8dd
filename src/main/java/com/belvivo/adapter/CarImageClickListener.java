/*
 * Opens MyImagePagerActivity on one car picture: a click wraps the stored URL in a one-element
 * list, passes it with start index 0 and starts the activity from the adapter's context.
 */
package com.belvivo.adapter;

import android.content.Intent;
import android.view.View;

import com.belvivo.activity.MyImagePagerActivity;

import java.util.ArrayList;

class CarImageClickListener implements View.OnClickListener {

	final CarAdapter adapter;
	private final String imageUrl;

	CarImageClickListener(CarAdapter adapter, String imageUrl) {
		this.adapter = adapter;
		this.imageUrl = imageUrl;
	}

	@Override
	public void onClick(View v) {
		ArrayList<String> imageUrls = new ArrayList<String>();
		imageUrls.add(imageUrl);
		Intent intent = new Intent(adapter.context, MyImagePagerActivity.class);
		intent.putExtra("image_urls", imageUrls);
		intent.putExtra("image_index", 0);
		// NEW_TASK lets startActivity succeed when the adapter's context is not an Activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		adapter.context.startActivity(intent);
	}

}
