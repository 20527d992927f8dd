/*
 * Home tile handler that always opens WaterListActivity, marking the source as fragment1 and using
 * request code 1, with no login check.
 */
package com.belvivo.fragment;

import android.content.Intent;
import android.view.View;

import com.belvivo.activity.WaterListActivity;

class WaterClickListener implements View.OnClickListener {
    
    final HomeFragment fragment;
    
    WaterClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(fragment.context, WaterListActivity.class);
        intent.putExtra("activity", "fragment1");
        fragment.startActivityForResult(intent, 1);
        
    }
}
