/*
 * Handles reverse-geocoding results for AddressSelectorActivity. A non-empty POI list gets a new
 * adapter, which is set on the activity's result list. An empty or missing list clears the current
 * adapter, if one exists.
 */
package com.belvivo.baidumap;

import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import java.util.List;

class ReverseGeocodeListener implements OnGetGeoCoderResultListener {
    final AddressSelectorActivity activity;

    ReverseGeocodeListener(AddressSelectorActivity activity) {
        this.activity = activity;
    }

    /**
     * Forward geocoding results are ignored.
     */
    public void onGetGeoCodeResult(GeoCodeResult result) {
    }

    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // A null result leaves the list as it was.
        if (result != null) {
            List pois = result.getPoiList();
            if (pois != null && pois.size() > 0) {
                // A fresh adapter is built for each result, wrapping the result's own list.
                activity.poiAdapter = new PoiAddressAdapter(activity, activity, pois);
                activity.resultList.setAdapter(activity.poiAdapter);
            } else if (activity.poiAdapter != null) {
                activity.poiAdapter.clearPois();
            }
        }
    }
}
