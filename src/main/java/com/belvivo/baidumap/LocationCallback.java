/*
 * Receives each location fix that LocationReceiver passes on from LocationHelper's client.
 */
package com.belvivo.baidumap;

import com.baidu.location.BDLocation;

public interface LocationCallback {
    void onLocationReceived(BDLocation location);
}
