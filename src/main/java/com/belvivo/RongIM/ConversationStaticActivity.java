/*
 * Hosts a single conversation screen and lets the chat send a location the user picks. onCreate
 * registers a LocationProviderImpl with RongIM. When the chat asks for a location, that provider
 * stores RongIM's callback through getInstance and opens the address selector. onActivityResult
 * reads the chosen point and address from AddressSelectorActivity's static getters and builds a
 * static map image URI and a LocationMessage. It then hands the message to the stored callback and
 * clears it.
 */
package com.belvivo.RongIM;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvivo.baidumap.AddressSelectorActivity;
import com.belvivo.common.StatusBarTinter;
import com.almeren.user.R;

import io.rong.imkit.RongIM;
import io.rong.imkit.RongIM.LocationProvider.LocationCallback;
import io.rong.message.LocationMessage;

public class ConversationStaticActivity extends FragmentActivity {

	private static ConversationStaticActivity instance;
	
	/**
	 * Both LocationProviderImpl and onActivityResult reach the callback through this method, so
	 * they share the one object it returns.
	 */
	public static ConversationStaticActivity getInstance(){
		if (instance == null){
			instance = new ConversationStaticActivity();
		}
		
		return instance;
	}
	
	/**
	 * Must run after setContentView, since all the views it styles come from that layout. The back
	 * button finishes the activity through ConversationBackListener.
	 */
	@SuppressLint("NewApi") 
	private void initActionBar() {
		
		RelativeLayout actionBar = (RelativeLayout) findViewById(R.id.actionbar);
		actionBar.setBackgroundColor(getResources().getColor(R.color.yujingtop));
		TextView titleView = (TextView) findViewById(R.id.action2_textView_title);
		titleView.setText("聊天");
		titleView.setTextColor(getResources().getColor(R.color.yujingtext));
		ImageButton backButton = (ImageButton) findViewById(R.id.action2_imageButtonReturn);
		backButton.setImageDrawable(getResources().getDrawable(R.drawable.actionbarreturn));
		backButton.setOnClickListener(new ConversationBackListener(this));
		ImageView divider = (ImageView) findViewById(R.id.actionbar2_ImageViewLine);
		divider.setBackgroundColor(getResources().getColor(R.color.yujingbtn1));
	}
	
	/**
	 * 保存当前LocationCallback对象
	 */
	private LocationCallback locationCallback;

	/**
	 * 设置Location Callback
	 * 
	 * @param locationCallback
	 *            当前LocationCallback对象
	 */
	public void setLocationCallback(LocationCallback locationCallback) {
		this.locationCallback = locationCallback;
	}

	/**
	 * 返回Location Callback
	 * 
	 * @return 当前LocationCallback对象
	 */
	public LocationCallback getLocationCallback() {
		return locationCallback;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_CANCELED) {
			// Only an OK result with request code 10000 is handled. A cancel or any other code
			// leaves the stored callback as it was.
			if (requestCode == 10000
					&& resultCode == RESULT_OK) {
				Double longitude = AddressSelectorActivity.getSelectedLocation().longitude;
				Double latitude = AddressSelectorActivity.getSelectedLocation().latitude;
				String poiAddress = AddressSelectorActivity.getAddress();
				
				// Builds a Baidu static map image request. It is 400 by 300 at zoom 18, centred on
				// the point, with a marker at the same point. Coordinates go longitude first, so
				// longitude 116.4 and latitude 39.9 give center=116.4,39.9.
				StringBuilder builder = new StringBuilder("http://api.map.baidu.com/staticimage?");
				// 拼接url
				builder.append("center=").append(longitude).append(",")
						.append(latitude);
				builder.append("&width=400").append("&height=300");
				builder.append("&zoom=18");
				builder.append("&markers=").append(longitude).append(",")
						.append(latitude).append("&markerStyles=m,A");
				Uri uri = Uri.parse(builder.toString());
				// obtain takes latitude before longitude, the reverse of the order used in the
				// URL.
				LocationMessage locationMessage = LocationMessage.obtain(latitude, longitude, poiAddress, uri);
				
				if (locationMessage != null) {
					getInstance().getLocationCallback().onSuccess(locationMessage);

					// After success the callback is cleared, so one location request is answered
					// once.
					getInstance().setLocationCallback(null);
				} else {
					getInstance().getLocationCallback().onFailure("定位失败!");
				}
			}
		}
	}

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_conversation);
        new StatusBarTinter(this);
        initActionBar();
        // Registering the provider here makes RongIM's location action open the address selector
        // through this activity.
        RongIM.setLocationProvider(new LocationProviderImpl(this));
    }
}
