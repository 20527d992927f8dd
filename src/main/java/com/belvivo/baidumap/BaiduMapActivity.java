/*
 * Shows a Baidu map with the user's own location, an optional store marker passed in the intent
 * and, for callers marked "yujing", nearby stores requested from the server. onCreate sets zoom
 * 16, enables the my-location layer and starts a location client that reports to
 * MyLocationListener every 5000 ms. It then wires the map and marker click listeners, loads stores
 * and places the marker. Store replies are tagged "store" and go to StoreMessageHandler, and
 * onDestroy stops the client before tearing down the map.
 */
package com.belvivo.baidumap;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.belvivo.base.ManagedActivity;
import com.belvivo.common.LocalDb;
import com.belvivo.common.StatusBarTinter;
import com.belvivo.common.VolleyRequester;
import com.almeren.user.R;

public class BaiduMapActivity extends ManagedActivity {
	MapView mapView;
	BaiduMap baiduMap;
	LocationClient locationClient;
	/**
	 * Holds only the most recent marker; each addMarker call replaces this reference, while
	 * earlier overlays stay on the map.
	 */
	private Marker marker;
	private Handler handler = new StoreMessageHandler(this);
	/**
	 * Only the "yujing" caller triggers the request; the coordinates come from row "0" of the
	 * local "location" table and the search range is 20000.
	 */
	private void loadStores(){
		
		String activity=getIntent().getStringExtra("activity");
		if("yujing".equals(activity)){
			LocalDb db=new LocalDb(getApplicationContext());
			VolleyRequester requester=new VolleyRequester();
			String latitude=db.getIdValue("location","0","latitude");
			String longitude=db.getIdValue("location", "0", "longitude");
			String url="http://api.store.example/apimber.php?s=/Product/getMerchantList/lat/"+latitude+"/lng/"+longitude+"/range/20000";
			requester.sendGetRequest(this, handler, url, "store");
		}
		
	}
	
	@SuppressLint("NewApi")
	private void initActionBar(){
		RelativeLayout actionBar=(RelativeLayout)findViewById(R.id.actionbar);//标题栏布局
		actionBar.setBackgroundColor(getResources().getColor(R.color.yujingtoumingblack));
		TextView titleText=(TextView)findViewById(R.id.action2_textView_title);
		titleText.setText("地图");
		
		ImageButton backButton=(ImageButton)findViewById(R.id.action2_imageButtonReturn);
		backButton.setOnClickListener(new CloseClickListener(this));
		
		ImageView divider=(ImageView)findViewById(R.id.actionbar2_ImageViewLine);
		divider.setBackgroundColor(getResources().getColor(R.color.yujingbtn1));
		
	}
	
	private void bindMapListeners(){
		baiduMap.setOnMapClickListener(new MapPoiClickListener(this));
		baiduMap.setOnMarkerClickListener(new MarkerClickListener(this));
	}
	
	
	/**
	 * Adds a draggable marker with the icon_marka image at z-index 9.
	 */
	public void addMarker(double latitude,double longitude,String title){
		BitmapDescriptor bitmap=BitmapDescriptorFactory.fromResource(R.drawable.icon_marka);
		LatLng point=new LatLng(latitude,longitude);
		MarkerOptions options=new MarkerOptions().position(point).icon(bitmap).zIndex(9).draggable(true).title(title);
		marker=(Marker) baiduMap.addOverlay(options);
	}
	
	
	/**
	 * Click handler for the locate button ButtonDw, which restarts the location client; clicks
	 * from other views are ignored.
	 */
	public void baiduMapOnClick(View v){
		 int id=v.getId();
		 if(id==R.id.ButtonDw){
			 locationClient.start();
		 }
		 
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_baidumap);
		new StatusBarTinter(this);
		
		initActionBar();
		
		mapView=(MapView)findViewById(R.id.bmapView);
		baiduMap=mapView.getMap();
		MapStatusUpdate zoomUpdate=MapStatusUpdateFactory.zoomTo(16);
		baiduMap.setMapStatus(zoomUpdate);
		baiduMap.setMyLocationEnabled(true);
		
		locationClient=new LocationClient(this);
		locationClient.registerLocationListener(new MyLocationListener(this));
		LocationClientOption option=new LocationClientOption();
		option.setOpenGps(true);
		option.setAddrType("all");
		option.setCoorType("bd09ll");
		option.setScanSpan(5000);		
		locationClient.setLocOption(option);
		locationClient.start();
		
		bindMapListeners();
		loadStores();
		
		Intent intent=getIntent();
		double longitude=intent.getDoubleExtra("longitude", 0.0);
		double latitude=intent.getDoubleExtra("latitude", 0.0);
		String title=intent.getStringExtra("storename");
		// Both coordinates default to 0.0, so a marker is added only when neither is 0.0; latitude
		// 0.0 with longitude 116.4 shows no marker.
		if(longitude!=0.0&&latitude!=0.0)
			addMarker(latitude,longitude,title);
		
	}
	
	@Override
	protected void onDestroy() {
		
		if(locationClient!=null)
			locationClient.stop();
		// The my-location layer is switched off before the map view is destroyed.
		baiduMap.setMyLocationEnabled(false);
		mapView.onDestroy();
		super.onDestroy();
	}

}
