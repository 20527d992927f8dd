/*
 * Finishes WaterCarriageActivity when the back button is tapped, and changes no other state.
 */
package com.belvivo.activity;

import android.view.View;

/**
 * 返回按钮的监听器
 */
class WaterCarriageBackListener implements View.OnClickListener {

    final WaterCarriageActivity activity;

    WaterCarriageBackListener(WaterCarriageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
