/*
 * Shows the reverse-geocoded city on the store screen's title button, or a location-failed text
 * when no city comes back; forward geocode results are ignored.
 */
package com.belvivo.activity;

import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

class ReverseGeocodeTextListener implements OnGetGeoCoderResultListener {
	final StoreActivity activity;

	ReverseGeocodeTextListener(final StoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGetGeoCodeResult(final GeoCodeResult result) {
	}

	@Override
	public void onGetReverseGeoCodeResult(final ReverseGeoCodeResult result) {
		if (result.getAddressDetail() == null
				|| result.getAddressDetail().city == null)
			activity.titleRightButton.setText("定位失败");
		else {
			// Cities longer than four characters are cut to the first two, an ellipsis and the
			// last one: a seven-character "ABCDEFG" becomes "AB…G", while four characters or fewer
			// are shown whole.
			activity.titleRightButton.setText(result.getAddressDetail().city
					.length() > 4 ? result.getAddressDetail().city.substring(0,
					2)
					+ "…"
					+ result.getAddressDetail().city.substring(
							result.getAddressDetail().city.length() - 1,
							result.getAddressDetail().city.length())
					: result.getAddressDetail().city);
		}
	}
}
