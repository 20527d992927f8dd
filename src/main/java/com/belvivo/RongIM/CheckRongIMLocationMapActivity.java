/*
 * Shows a received location message on a Baidu map. onCreate reads the LocationMessage from the
 * "location" intent extra, centres the map on it at zoom 12 and drops a marker there. Tapping the
 * marker shows the place name in an info window. The map, marker and info window fields are
 * package-visible so MarkerInfoWindowListener and HideInfoWindowListener can reach them. The map
 * view follows the activity's pause, resume and destroy calls.
 */
package com.belvivo.RongIM;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.almeren.user.R;

import io.rong.message.LocationMessage;

public class CheckRongIMLocationMapActivity extends Activity{
	private MapView mapView;
    BaiduMap baiduMap;
    Marker marker;
    InfoWindow infoWindow;
    private Double longitude;
    private Double latitude;
    private LocationMessage locationMessage;

	BitmapDescriptor markerIcon=null;
	
    /**
     * Needs latitude, longitude, baiduMap and markerIcon to be set first, as onCreate does. The
     * returned overlay is kept in marker so the click listener can tell this marker apart from any
     * other.
     */
    public void addMarker(){
		LatLng locationPoint = new LatLng(latitude,longitude);
		OverlayOptions markerOptions = new MarkerOptions().position(locationPoint).icon(markerIcon)
				.zIndex(9).draggable(true);
		marker = (Marker) baiduMap.addOverlay(markerOptions);
	}
    
    @Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK is initialised before the layout holding the MapView is inflated.
        SDKInitializer.initialize(getApplicationContext());  
        setContentView(R.layout.activity_check_delivery_range_map);  
        mapView = (MapView)findViewById(R.id.bmapView);
        baiduMap= mapView.getMap();
        //图标
		markerIcon=BitmapDescriptorFactory.fromResource(R.drawable.icon_marka);
		//获取目的地经纬度
		Intent intent = getIntent();
		locationMessage = intent.getParcelableExtra("location");
		
		// With no location extra, the map keeps its default view with no marker and no click
		// listener.
		if(locationMessage!=null){
			longitude = locationMessage.getLng();
			latitude = locationMessage.getLat();
			String poi = locationMessage.getPoi();
			
			final LatLng locationPoint = new LatLng(latitude,longitude);
			//指定地图移动位置
			MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(locationPoint).zoom(12).build());
			baiduMap.setMapStatus(mapStatusUpdate);
			//添加标记
			addMarker();
			//覆盖物点击气泡
			baiduMap.setOnMarkerClickListener(new MarkerInfoWindowListener(this,poi));
		}
	}

    @Override
    protected void onDestroy() {	 
        // The map is destroyed before the icon bitmap it draws with is recycled.
        mapView.onDestroy();
        markerIcon.recycle();
    	super.onDestroy();
    	
    }
    @Override
    protected void onPause() {
    	mapView.onPause();
    	
		super.onPause();
    }
    @Override
    protected void onResume() {
       mapView.onResume();
    	
    	super.onResume();
    }
}
