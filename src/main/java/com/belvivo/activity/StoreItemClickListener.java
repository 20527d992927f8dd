/*
 * Opens ShopActivity for the tapped store row, passing its Supermarket under "obj" and waiting for
 * a result with request code 2.
 */
package com.belvivo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class StoreItemClickListener implements AdapterView.OnItemClickListener {
	final StoreActivity activity;

	StoreItemClickListener(final StoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view,
			final int position, final long id) {
		final Intent intent = new Intent();
		intent.setClass(activity, ShopActivity.class);
		// position is one ahead of the storeList index, so the row at position 1 maps to element
		// 0.
		final Serializable supermarket = (Serializable) activity.storeList
				.get(position - 1);
		intent.putExtra("obj", supermarket);
		intent.putExtra("activity", "ShopActivity");
		activity.startActivityForResult(intent, 2);
	}
}
