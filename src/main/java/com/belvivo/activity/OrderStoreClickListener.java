/*
 * Opens ShopActivity for the order's store, passing the store object, its id and the caller tag
 * "Order". Until OrderDetailsHandler has loaded the store, a tap does nothing.
 */
package com.belvivo.activity;

import android.content.Intent;
import android.view.View;

class OrderStoreClickListener implements View.OnClickListener {
	final OrderDetailsActivity activity;
	OrderStoreClickListener(OrderDetailsActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		if (this.activity.store != null) {
			Intent intent = new Intent();
			intent.setClass(this.activity.getApplicationContext(), ShopActivity.class);
			intent.putExtra("obj", this.activity.store);
			intent.putExtra("storeid", this.activity.store.getId());
			intent.putExtra("activity", "Order");
			this.activity.startActivity(intent);
		}
	}
}
