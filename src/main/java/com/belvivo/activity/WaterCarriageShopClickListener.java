/*
 * Opens ShopCardActivity for a result with request code 1 when the cart icon is tapped, tagging
 * the intent with "WaterList" under the activity extra.
 */
package com.belvivo.activity;

import android.content.Intent;
import android.view.View;

/**
 * 购物车图标的监听器
 */
class WaterCarriageShopClickListener implements View.OnClickListener {

    final WaterCarriageActivity activity;

    WaterCarriageShopClickListener(WaterCarriageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity.getApplicationContext(),
                ShopCardActivity.class);
        intent.putExtra("activity", "WaterList");
        activity.startActivityForResult(intent, 1);
    }

}
