/*
 * Finishes WashCarActivity when the back button is tapped, returning to whatever screen started
 * it.
 */
package com.belvivo.activity;

import android.view.View;

/**
 * 返回按钮的监听器
 */
class WashCarBackListener implements View.OnClickListener {

    final WashCarActivity activity;

    WashCarBackListener(WashCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
