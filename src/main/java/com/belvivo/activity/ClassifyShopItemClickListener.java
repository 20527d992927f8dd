package com.belvivo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belvivo.common.JsonUtils;

/**
 * Opens the shop screen for the tapped category. items must line up with the adapter rows, since
 * position indexes straight into it.
 */
class ClassifyShopItemClickListener implements AdapterView.OnItemClickListener {

	final ClassifyActivity activity;
	private final Object[] items;
	
	ClassifyShopItemClickListener(ClassifyActivity activity, Object[] items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String classId = JsonUtils.getJsonValue(items[position].toString(), "id");
		Intent intent = new Intent();
		intent.putExtra("stores", activity.shopId);
		intent.putExtra("classid", classId);
		intent.putExtra("obj", activity.shop);
		intent.setClass(activity.getApplicationContext(), ShopActivity.class);
		intent.putExtra("activity", "ClassifyActivity");
		activity.startActivityForResult(intent, 1);
	}

}
