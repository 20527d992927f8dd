/*
 * Lets the user pick an address on a Baidu map, either the place under the map centre or one from
 * a keyword search list. A location client feeds fixes into onReceiveLocation, which recentres the
 * map and reverse-geocodes the spot until the user moves the map. MapStatusListener,
 * MyLocationClickListener and SearchTextWatcher coordinate through this activity's shared fields
 * isMapMoving, zoomLevel, lastLocation and poiAdapter. Tapping a list row stores the chosen
 * PoiInfo in a static field and returns RESULT_OK, and the caller then reads the choice through
 * the static getters.
 */
package com.belvivo.baidumap;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ZoomControls;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.belvivo.base.ManagedActivity;
import com.almeren.user.R;

public class AddressSelectorActivity extends ManagedActivity implements
		BDLocationListener {

	BaiduMap baiduMap;
	ListView resultList;
	private LocationClient locationClient; // 定位用
	
	private EditText searchInput; // 输入地址
	private MapView mapView; // 地图
	private ImageView backButton; // 返回
	private ImageView myLocationButton; // 定位按钮
	/**
	 * Zoom used when recentring; MapStatusListener replaces it with the zoom the user last left
	 * the map at.
	 */
	float zoomLevel = 12.0f;
	/**
	 * Set when a map move starts and cleared only by the my-location button; while it is set, new
	 * fixes update lastLocation but no longer move the map.
	 */
	boolean isMapMoving = false;
	RelativeLayout mapLayout;

	PoiAddressAdapter poiAdapter;
	/**
	 * Latest location fix, null until the first one arrives.
	 */
	LatLng lastLocation;

	/**
	 * Static so that it outlives this activity for the caller to read. It keeps the previous pick
	 * until a new row is tapped, so a cancelled selector leaves the old value in place.
	 */
	static PoiInfo selectedPoi;

	/**
	 * 启动地址选择器
	 * @param activity 回调的activity
	 */
	public static void start(Activity activity) {
		Intent intent = new Intent();
		intent.setClass(activity, AddressSelectorActivity.class);
		// The caller receives the result in onActivityResult under request code 10000.
		activity.startActivityForResult(intent, 10000);
	}

	/**
	 * Each getter returns null when nothing has been picked or the field it reads is missing.
	 */
	public static LatLng getSelectedLocation(){
		if(selectedPoi != null && selectedPoi.location != null){
			return selectedPoi.location;
		}
		return null;
	}

	public static String getSelectedName(){
		if(selectedPoi != null && selectedPoi.name != null){
			return selectedPoi.name;
		}
		return null;
	}

	public static PoiInfo getSelectedPoi(){
		return selectedPoi;
	}

	public static String getAddress() {
		if(selectedPoi != null && selectedPoi.address != null){
			return selectedPoi.address;
		}
		return null;
	}

	private void initViews(){
		mapLayout = (RelativeLayout)findViewById(R.id.activity_addr_selector_map_layout);
		backButton = (ImageView)findViewById(R.id.activity_addr_selector_back);
		backButton.setOnClickListener(new FinishClickListener(this));
		searchInput = (EditText)findViewById(R.id.activity_addr_selector_search);
		searchInput.addTextChangedListener(new SearchTextWatcher(this));
		mapView = (MapView)findViewById(R.id.activity_addr_selector_map);
		resultList = (ListView)findViewById(R.id.activity_addr_selector_list);
		resultList.setOnItemClickListener(new ItemClickListener(this));
		myLocationButton = (ImageView)findViewById(R.id.activity_addr_selector_mylocation);
		myLocationButton.setOnClickListener(new MyLocationClickListener(this));
	}

	private void initMap() {
		baiduMap = mapView.getMap();

		locationClient = new LocationClient(this);
		locationClient.registerLocationListener(this);
		LocationClientOption locationClientOption = new LocationClientOption();
		locationClientOption.setOpenGps(true);
		locationClientOption.setCoorType("bd09ll");
		// Asks for a fix every 100 ms in bd09ll coordinates, with full address details.
		locationClientOption.setScanSpan(100);
		locationClientOption.setAddrType("all");
		locationClient.setLocOption(locationClientOption);
		locationClient.start();

		// 隐藏地图缩放按钮
		int count = mapView.getChildCount();
		// Only the first ZoomControls child is hidden, because the loop stops there.
		for (int i = 0; i < count; i++) {
			View child = mapView.getChildAt(i);
			if (child instanceof ZoomControls) {
				child.setVisibility(View.INVISIBLE);
				break;
			}
		}

		baiduMap.setOnMapStatusChangeListener(new MapStatusListener(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addressselector);

		initViews();
		initMap();

	}
	
	@Override
	protected void onDestroy() {
		if(locationClient != null){
			// Stopping the client first ends the fixes that would otherwise keep arriving at
			// onReceiveLocation.
			locationClient.stop();
		}
		mapView.onDestroy();
		super.onDestroy();
	}

	void reverseGeocode(LatLng latLng) {
		// A new GeoCoder is created on every call, and its answer goes to ReverseGeocodeListener.
		GeoCoder geoCoder = GeoCoder.newInstance();
		ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption().location(latLng);
		geoCoder.reverseGeoCode(reverseGeoCodeOption);

		geoCoder.setOnGetGeoCodeResultListener(new ReverseGeocodeListener(this));
	}

	@Override
	public void onReceiveLocation(BDLocation bdLocation) {
		// Null fixes are ignored entirely.
		if (bdLocation != null) {
			LatLng latLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
			this.lastLocation = latLng;
			if (!isMapMoving) {
				MapStatus mapStatus = new MapStatus.Builder().target(latLng).zoom(zoomLevel).build();
				MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
				baiduMap.setMapStatus(mapStatusUpdate);

				reverseGeocode(latLng);
			}
		}
	}
}
