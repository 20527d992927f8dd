package com.belvivo.baidumap;

import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

import java.util.List;

class ReverseGeocodeListener implements OnGetGeoCoderResultListener {
    final AddressSelectorActivity activity;

    ReverseGeocodeListener(AddressSelectorActivity addressselectoractivity) {
        activity = addressselectoractivity;
    }

    public void onGetGeoCodeResult(GeoCodeResult geocoderesult) {
    }

    /**
     * A null result leaves the list untouched. A result with POIs swaps in a new adapter. An empty
     * or missing POI list clears the current adapter so stale places don't linger.
     */
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reversegeocoderesult) {
        if (reversegeocoderesult != null) {
            List list = reversegeocoderesult.getPoiList();
            if (list != null && list.size() > 0) {
                activity.poiAdapter = new PoiAddressAdapter(activity, activity, list);
				activity.resultList.setAdapter(activity.poiAdapter);
            } else if (activity.poiAdapter != null) {
                activity.poiAdapter.clearPois();
            }
        }
    }
}
