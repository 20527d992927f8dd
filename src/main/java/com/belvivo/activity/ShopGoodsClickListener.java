/*
 * Opens GoodsDescriptionActivity for a result when a goods row is tapped, passing the goods in a
 * bundle and the shop's cartKey as goodstype.
 */
package com.belvivo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class ShopGoodsClickListener implements AdapterView.OnItemClickListener {

	final ShopActivity activity;

	ShopGoodsClickListener(ShopActivity a) {
		this.activity = a;
	}
	
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		intent.setClass(this.activity, GoodsDescriptionActivity.class);
		
		Bundle bundle = new Bundle();
		// List positions run one ahead of goodsList, so 1 is subtracted: position 1 opens item 0.
		// The item must be Serializable for the cast.
		bundle.putSerializable("onegoods", (Serializable) this.activity.goodsList.get(position - 1));
		intent.putExtra("shopbundle", bundle);
		intent.putExtra("goodstype", this.activity.cartKey);
		
		this.activity.startActivityForResult(intent, 1);
	}

}
