package com.belvivo.baidumap;

import android.view.View;

class CloseClickListener implements android.view.View.OnClickListener {

    final BaiduMapActivity activity;

    CloseClickListener(BaiduMapActivity baidumapactivity) {
        activity = baidumapactivity;
    }

    /**
     * Any click closes the map screen by finishing the activity.
     */
    public void onClick(View view) {
        activity.finish();
    }
}
