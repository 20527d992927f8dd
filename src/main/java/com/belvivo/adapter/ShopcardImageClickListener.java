/*
 * Opens MyImagePagerActivity on one goods picture: a click puts the stored URL in a one-element
 * list with start index 0 and starts the activity from the adapter's context.
 */
package com.belvivo.adapter;

import android.content.Intent;
import android.view.View;

import com.belvivo.activity.MyImagePagerActivity;

import java.util.ArrayList;

class ShopcardImageClickListener implements View.OnClickListener {
	final ShopcardAdapter adapter;
	private final String imageUrl;

	ShopcardImageClickListener(ShopcardAdapter adapter, String imageUrl) {
        this.adapter = adapter;
		this.imageUrl = imageUrl;
	}

	public void onClick(View v) {

		ArrayList<String> imageUrls = new ArrayList<String>();
		imageUrls.add(imageUrl);

		Intent intent = new Intent(adapter.context, MyImagePagerActivity.class);
		intent.putExtra("image_urls", imageUrls);
		intent.putExtra("image_index", 0);
		// NEW_TASK lets startActivity work when the context is not an Activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		adapter.context.startActivity(intent);
	}

}
