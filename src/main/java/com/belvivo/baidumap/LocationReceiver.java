package com.belvivo.baidumap;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

class LocationReceiver  implements BDLocationListener {
    final LocationHelper helper;

    LocationReceiver(LocationHelper locationhelper) {
        this.helper = locationhelper;
    }

    /**
     * Records the fix as the latest one, then forwards it. The helper's callback must already be
     * set.
     */
    public void onReceiveLocation(BDLocation bdlocation) {
        this.helper.lastLocation = bdlocation;
        this.helper.callback.onLocationReceived(this.helper.lastLocation);
    }
}
