/*
 * Opens the shop screen for one category object given when the listener is built. The tapped
 * position is ignored, so every row using this listener opens the same category id. The shop ids,
 * the shop and a ClassifyActivity caller tag go with it, and the result comes back under request
 * code 1.
 */
package com.belvivo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belvivo.common.JsonUtils;

class ClassifyStoreItemClickListener implements AdapterView.OnItemClickListener {

	final ClassifyActivity activity;
	private final Object item;
	
	ClassifyStoreItemClickListener(ClassifyActivity activity, Object item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String classId = JsonUtils.getJsonValue(item.toString(), "id");
		Intent intent = new Intent();
		intent.putExtra("stores", activity.shopId);
		intent.putExtra("classid", classId);
		intent.putExtra("obj", activity.shop);
		intent.setClass(activity.getApplicationContext(), ShopActivity.class);
		intent.putExtra("activity", "ClassifyActivity");
		activity.startActivityForResult(intent, 1);
	}

}
