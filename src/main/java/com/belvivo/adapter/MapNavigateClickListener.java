/*
 * Handles taps on a store row's distance icon. It opens BaiduMapActivity with the same extras as
 * the distance-text listener: "activity" set to "ShopActivity", "storename", and longitude and
 * latitude parsed from getLnglat() indexes 0 and 1. Both taps therefore open the same map screen.
 * The store is looked up by the saved position when the tap happens.
 */
package com.belvivo.adapter;

import android.content.Intent;
import android.view.View;

import com.belvivo.baidumap.BaiduMapActivity;
import com.belvivo.bean.Supermarket;

class MapNavigateClickListener implements View.OnClickListener {
    private final int position;
    final SupermarketAdapter adapter;
    
    MapNavigateClickListener(SupermarketAdapter adapter, int pos) {
        this.adapter = adapter;
        position = pos;
    }

	@Override
	public void onClick(View v) {
        Supermarket supermarket = (Supermarket) adapter.supermarkets.get(position);
        
        Intent intent=new Intent();
        intent.setClass(adapter.context, BaiduMapActivity.class);
        intent.putExtra("activity", "ShopActivity");
        double longitude = Double.parseDouble(supermarket.getLnglat()[0].toString());
        double latitude = Double.parseDouble(supermarket.getLnglat()[1].toString());
        intent.putExtra("longitude", longitude);
        intent.putExtra("latitude", latitude);
        intent.putExtra("storename", supermarket.getTitle().toString());
        
        adapter.context.startActivity(intent);
	}
	
}
