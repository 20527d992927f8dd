/*
 * Tree callback that stores the selected category's id on ShopActivity before calling
 * loadGoodsList, so the reload runs with the new id in place.
 */
package com.belvivo.activity;

import com.belvivo.adapter.TreeElementCallback;
import com.belvivo.bean.TreeElement;

class ShopCategorySelectListener implements TreeElementCallback {

	final ShopActivity activity;

	ShopCategorySelectListener(ShopActivity a) {
		this.activity = a;
	}

	@Override
	public void onSelected(TreeElement e) {
		this.activity.categoryId = e.getId();
		this.activity.loadGoodsList();
	}

}
