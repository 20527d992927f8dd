/*
 * Opens the call dialog for a store picked in the list adapter; a store with a null phone number
 * is ignored and no dialog appears.
 */
package com.belvivo.activity;

import com.belvivo.adapter.SupermarketCallback;
import com.belvivo.bean.Supermarket;
import com.belvivo.common.ShopCallDialog;

class StorePhoneCallListener implements SupermarketCallback {

	final StoreActivity activity;

	StorePhoneCallListener(StoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSupermarketSelected(Supermarket supermarket) {
		if (supermarket.getPhone_number() != null)
			new ShopCallDialog(activity, supermarket.getPhone_number());
	}

}
