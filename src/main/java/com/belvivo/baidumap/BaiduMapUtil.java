/*
 * Wraps a Baidu location client that requests a fix about once a second, plus reverse-geocoding
 * and nearby-POI helpers whose results go only to the log or to toasts. The constructor configures
 * and starts the client, and each fix is stored and passed to the registered OnLocationListener.
 * locationToAddress is static and uses no instance state. searchNearbyPoi needs the instance
 * context for its toasts.
 */
package com.belvivo.baidumap;

import android.content.Context;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;

/**
 * Location updates start as soon as this is constructed. Every fix is stored in lastLocation and
 * forwarded to the registered OnLocationListener.
 */
public class BaiduMapUtil {
	/**
	 * 当前位置
	 */
	private BDLocation lastLocation = null;
	/**
	 * Used to build the LocationClient and as the context for every toast.
	 */
	private Context context;
	private RelativeLayout viewTan;
	/**
	 * Started by the constructor; nothing in this class ever stops it.
	 */
	public LocationClient locationClient;
	private OnLocationListener locationListener;

	public BaiduMapUtil(Context context) {
		this.context = context;
		locationClient = new LocationClient(context);
		// Every fix calls locationListener, so setLocationListener must be called before the first
		// fix arrives.
		locationClient.registerLocationListener(new BDLocationListener() {

			@Override
			public void onReceiveLocation(BDLocation location) {
				lastLocation = location;
				locationListener.callback(lastLocation);
			}
		});
		// GPS on, address type "all" so fixes carry address data, Baidu bd09ll coordinates, and a
		// 1000 ms scan span, giving roughly one fix per second.
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setAddrType("all");
		option.setCoorType("bd09ll");
		option.setScanSpan(1000);
		locationClient.setLocOption(option);
		// Started only after setLocOption, so the first request already uses these options.
		locationClient.start();
	}

	/**
	 * A new GeoCoder is made per call, and the result is only logged.
	 */
	public static void locationToAddress(double latitude, double longitude) {
		GeoCoder geoCoder = GeoCoder.newInstance();
		geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
			public void onGetGeoCodeResult(GeoCodeResult result) {

				// Forward-geocode callback; this method only issues a reverse request.
				Log.e("地址2", "" + result.getAddress());
			}

			public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {

				Log.e("地址", "" + result.getAddress());
				// Address detail can be absent, so the method returns before reading district from
				// it.
				if (result.getAddressDetail() == null) return;
				Log.e("地址", "" + result.getAddressDetail().district);

			}
		});
		// LatLng takes latitude first; the request is asynchronous and answers through the
		// listener above.
		geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(
				latitude, longitude)));
	}
	/**
	 * Searches for keyword within 100 m of the given location, up to 50 results per page. Each hit
	 * is shown as its own toast.
	 */
	private void searchNearbyPoi(BDLocation location, String keyword) {
		PoiNearbySearchOption option = new PoiNearbySearchOption()
				.location(
						new LatLng(location.getLatitude(), location
								.getLongitude())).radius(100).pageCapacity(50)
				.keyword(keyword);
		PoiSearch poiSearch = PoiSearch.newInstance();

		poiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {

			@Override
			public void onGetPoiDetailResult(PoiDetailResult result) {
				Toast.makeText(context, result.getAddress(), Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onGetPoiResult(PoiResult result) {
				// A null result or an empty POI list produces a single long toast.
				if (result == null || result.getAllPoi() == null) {
					Toast.makeText(context, "未找到结果", Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(
							context,
							"总共查到" + result.getTotalPoiNum()
									+ "个兴趣点, 分为" + result.getTotalPageNum()
									+ "页", Toast.LENGTH_SHORT).show();
					// 获取POI检索结果
					for (int i = 0; i < result.getAllPoi().size(); i++) {
						// One toast per POI, name and address joined with no separator, so a page
						// of up to 50 hits queues up to 50 toasts.
						Toast.makeText(
								context,
								result.getAllPoi().get(i).name
										+ result.getAllPoi().get(i).address,
								Toast.LENGTH_SHORT).show();
					}
				}

			}
		});
		poiSearch.searchNearby(option);
	}

	/**
	 * Replaces any earlier listener; later fixes go only to the new one.
	 */
	public void setLocationListener(OnLocationListener locationListener) {
		this.locationListener = locationListener;
	}

	/**
	 * Receives the same BDLocation object that was stored in lastLocation.
	 */
	public interface OnLocationListener {
		void callback(BDLocation location);
	}
}
