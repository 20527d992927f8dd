/*
 * Passes each location received by the Baidu location helper to AppState.saveLocation, with the
 * application context.
 */
package com.belvivo.ui;

import com.baidu.location.BDLocation;
import com.belvivo.common.AppState;

class SaveLocationCallback implements com.belvivo.baidumap.LocationCallback {
    final MainActivity activity;
    SaveLocationCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationReceived(BDLocation location){
        AppState.saveLocation(activity.getApplicationContext(), location);
    }
}
