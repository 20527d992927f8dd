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
 * Location updates start as soon as this is constructed. Every fix is stored in mlocation and
 * forwarded to the registered GetOnlocation.
 */
public class BaiduMapUtil {
	/**
	 * 当前位置
	 */
	private BDLocation mlocation = null;
	private Context context;
	private RelativeLayout viewTan;
	public LocationClient mLocClient;
	private GetOnlocation getOnlocation;

	public BaiduMapUtil(Context con) {
		this.context = con;
		mLocClient = new LocationClient(con);
		// Every fix calls getOnlocation, so mOnlocation must be set before the first fix arrives.
		mLocClient.registerLocationListener(new BDLocationListener() {

			@Override
			public void onReceiveLocation(BDLocation location) {
					mlocation = location;
					getOnlocation.callback(mlocation);
			}
		});
		// GPS is on and full address data is requested. Coordinates are bd09ll latitude/longitude,
		// with a fix requested every 1000 ms.
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setAddrType("all");
		option.setCoorType("bd09ll");
		option.setScanSpan(1000);
		mLocClient.setLocOption(option);
		mLocClient.start();
	}

	/**
	 * x is passed as latitude and y as longitude, since LatLng takes (lat, lng). A new GeoCoder is
	 * made per call, and the result is only logged.
	 */
	public static void locationToAddress(double x, double y) {
		GeoCoder mSearch = GeoCoder.newInstance();
		mSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
			public void onGetGeoCodeResult(GeoCodeResult result) {

				Log.e("地址2", "" + result.getAddress());
			}

			public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {

				Log.e("地址", "" + result.getAddress());
				if (result.getAddressDetail() == null) return;
				Log.e("地址", "" + result.getAddressDetail().district);

			}
		});
		mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(
				x, y)));
	}
	/**
	 * Searches for kword within 100 m of the given location, up to 50 results per page. Each hit
	 * is shown as its own toast.
	 */
	private void poiseek(BDLocation mlocation, String kword) {
		PoiNearbySearchOption builder = new PoiNearbySearchOption()
				.location(
						new LatLng(mlocation.getLatitude(), mlocation
								.getLongitude())).radius(100).pageCapacity(50)
				.keyword(kword);
		PoiSearch mPoiSearch = PoiSearch.newInstance();

		mPoiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {

			@Override
			public void onGetPoiDetailResult(PoiDetailResult arg0) {
				Toast.makeText(context, arg0.getAddress(), 0).show();
			}

			@Override
			public void onGetPoiResult(PoiResult result) {
				// A null result or a null POI list counts as "nothing found".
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
						Toast.makeText(
								context,
								result.getAllPoi().get(i).name
										+ result.getAllPoi().get(i).address,
								Toast.LENGTH_SHORT).show();
					}
				}

			}
		});
		mPoiSearch.searchNearby(builder);
	}

	public void mOnlocation(GetOnlocation getOnlocation) {
		this.getOnlocation = getOnlocation;
	}

	public interface GetOnlocation {
		void callback(BDLocation mlocation);
	}
}
