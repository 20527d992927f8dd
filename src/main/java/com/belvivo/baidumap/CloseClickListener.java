/*
 * Click listener that finishes the BaiduMapActivity it was built with, closing that screen
 * whenever the view it is set on is clicked.
 */
package com.belvivo.baidumap;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final BaiduMapActivity activity;

    CloseClickListener(BaiduMapActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.finish();
    }
}
