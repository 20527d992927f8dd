/*
 * Stores each fix from the location client as the helper's lastLocation, then passes it to the
 * helper's callback, which must already be set.
 */
package com.belvivo.baidumap;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

class LocationReceiver implements BDLocationListener {
    final LocationHelper helper;

    LocationReceiver(LocationHelper helper) {
        this.helper = helper;
    }

    public void onReceiveLocation(BDLocation location) {
        this.helper.lastLocation = location;
        this.helper.callback.onLocationReceived(this.helper.lastLocation);
    }
}
