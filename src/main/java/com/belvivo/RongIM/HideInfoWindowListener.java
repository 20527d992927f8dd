/*
 * Hides the map's info window when the button shown inside it is tapped. It reaches the map
 * through the marker listener's activity.
 */
package com.belvivo.RongIM;

import android.view.View;

class HideInfoWindowListener implements View.OnClickListener{
	final MarkerInfoWindowListener markerListener;
	
	HideInfoWindowListener(MarkerInfoWindowListener markerListener){
		this.markerListener = markerListener;
	}

	@Override
	public void onClick(View view) {
		markerListener.activity.baiduMap.hideInfoWindow();
	}

}
