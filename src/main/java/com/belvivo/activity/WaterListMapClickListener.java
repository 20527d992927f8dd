/*
 * Opens the address selector map, first stopping MainActivity's shared location client and
 * cancelling its location timer so they no longer run.
 */
package com.belvivo.activity;

import android.view.View;

import com.belvivo.baidumap.AddressSelectorActivity;
import com.belvivo.ui.MainActivity;

class WaterListMapClickListener implements View.OnClickListener {
    final WaterListActivity activity;

    WaterListMapClickListener(WaterListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MainActivity.locationHelper.client.stop();
        MainActivity.locationTimer.cancel();
        AddressSelectorActivity.start(activity);
    }

}
