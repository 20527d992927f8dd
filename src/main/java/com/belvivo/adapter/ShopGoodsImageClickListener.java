/*
 * Opens an image pager for one goods image when its view is clicked, wrapping the single URL in a
 * one-item list so the pager starts at index 0.
 */
package com.belvivo.adapter;

import android.content.Intent;
import android.view.View;

import com.belvivo.activity.MyImagePagerActivity;

import java.util.ArrayList;

class ShopGoodsImageClickListener implements View.OnClickListener {
	final ShopGoodsAdapter adapter;
	private final String url;

	ShopGoodsImageClickListener(ShopGoodsAdapter adapter, String url) {
		this.adapter = adapter;
		this.url = url;
	}

	@Override
	public void onClick(View v) {
		ArrayList<String> imageUrls = new ArrayList<String>();
		imageUrls.add(url);
		Intent intent = new Intent(adapter.context, MyImagePagerActivity.class);
		intent.putExtra("image_urls", imageUrls);
		intent.putExtra("image_index", 0);
		// Required for startActivity to succeed when the adapter's context is not an Activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		adapter.context.startActivity(intent);
	}

}
