/*
 * Starts BaiduMapActivity with the store's coordinates and title, tagging the launch with
 * "ShopActivity" in the "activity" extra.
 */
package com.belvivo.activity;

import android.content.Intent;
import android.view.View;

import com.belvivo.baidumap.BaiduMapActivity;

class StoreInformationMapListener implements View.OnClickListener {
	final StoreInformationActivity activity;

	StoreInformationMapListener(final StoreInformationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View view) {
		final Intent intent = new Intent();
		intent.setClass(activity.getApplicationContext(), BaiduMapActivity.class);
		intent.putExtra("activity", "ShopActivity");
		// getLnglat holds longitude at index 0 and latitude at index 1, each parsed from text; a
		// non-numeric entry throws NumberFormatException before the map starts.
		intent.putExtra("longitude", Double.parseDouble(activity.store
				.getLnglat()[0].toString()));
		intent.putExtra("latitude", Double.parseDouble(activity.store
				.getLnglat()[1].toString()));
		intent.putExtra("storename", activity.store.getTitle().toString());
		activity.startActivity(intent);
	}
}
