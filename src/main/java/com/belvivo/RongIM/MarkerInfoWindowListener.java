/*
 * Shows the place name on a button inside an info window when the activity's location marker is
 * tapped. Tapping that button hides the window again.
 */
package com.belvivo.RongIM;

import android.widget.Button;

import com.baidu.mapapi.map.BaiduMap.OnMarkerClickListener;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;

class MarkerInfoWindowListener implements OnMarkerClickListener{
	final CheckRongIMLocationMapActivity activity;
	private final String text;
	
	MarkerInfoWindowListener(CheckRongIMLocationMapActivity activity, String text){
		this.activity = activity;
		this.text = text;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		//判断具体哪个maker点击
		if(marker==activity.marker){
			Button button=new Button(activity.getApplicationContext());
			button.setText(text);
			button.setTextSize(14);
			button.setOnClickListener(new HideInfoWindowListener(this));
			//获取经纬度
			LatLng clickPoint = marker.getPosition();
			// The y offset of -40 places the window 40 pixels above the marker point so it sits
			// over the icon rather than on it.
			activity.infoWindow = new InfoWindow(button, clickPoint, -40);
			activity.baiduMap.showInfoWindow(activity.infoWindow);
		}
		// Returns true for every marker tap, including taps on markers other than the activity's
		// own.
		return true;
	}

}
