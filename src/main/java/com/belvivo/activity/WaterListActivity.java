/*
 * Lists water-delivery shops near a location kept in LocalDb table "location", row "0". onCreate
 * builds the action bar and finds views, then initLocation starts a reverse geocode of the stored
 * coordinates and requests the shop list, whose response reaches handler under the "locationstore"
 * tag. The request needs a stored city; without one only a toast appears. When an address is
 * picked (request code 10000), the new coordinates and address are written back to LocalDb, the
 * right title button shows a shortened place name, and the city is geocoded again through a
 * different listener.
 */
package com.belvivo.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belvivo.adapter.SupermarketAdapter;
import com.belvivo.base.ManagedActivity;
import com.belvivo.baidumap.AddressSelectorActivity;
import com.belvivo.common.AppState;
import com.belvivo.common.LocalDb;
import com.belvivo.common.StatusBarTinter;
import com.belvivo.common.VolleyRequester;
import com.almeren.user.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class WaterListActivity extends ManagedActivity {
	
	PullToRefreshListView storeList;
	SupermarketAdapter storeAdapter;
	Button titleRightButton;

	List stores = new ArrayList();
	
	@SuppressLint("HandlerLeak")
	private Handler handler = new WaterListHandler(this);

	private ImageView noStoreImage;
	/**
	 * true shows the list and hides the no-store image.
	 */
	final void showStoreList(boolean shown) {
		if (shown) {
			noStoreImage.setVisibility(View.GONE);
			storeList.setVisibility(View.VISIBLE);
		} else {
			noStoreImage.setVisibility(View.VISIBLE);
			storeList.setVisibility(View.GONE);
		}
	}
	
	private void initLocation() {
		titleRightButton.setVisibility(View.VISIBLE);

		//设置Title右按钮
		titleRightButton.setOnClickListener(new WaterListMapClickListener(this));
		
		LocalDb localDb = new LocalDb(this.getApplicationContext());
		// A missing coordinate falls back to "0", so the geocode then runs at latitude 0,
		// longitude 0 instead of failing on parseDouble(null).
		String lat = localDb.getIdValue("location", "0", "latitude")==null?"0":localDb.getIdValue("location", "0", "latitude");
		String lng = localDb.getIdValue("location", "0", "longitude")==null?"0":localDb.getIdValue("location", "0", "longitude");
		
		// The geocode result arrives later through its listener, so requestStores runs without
		// waiting for it.
		geocodeLocation(Double.parseDouble(lat), Double.parseDouble(lng));
		requestStores();
	}
	
	//请求商铺列表
	final void requestStores() {
		VolleyRequester requester = new VolleyRequester();
		LocalDb localDb = new LocalDb(this.getApplicationContext());
		// No stored city means no request is sent; only a "定位失败" toast is shown.
		if (localDb.getIdValue("location", "0", "city") == null) {
			AppState.showToast(this.getApplicationContext(), "定位失败");
		} else {
			String encodedCity = null;
			try {
				// The city is URL-encoded as UTF-8 because it goes into the URL path; every JVM
				// supports UTF-8, so the catch does not run in practice.
				encodedCity = URLEncoder.encode(localDb.getIdValue("location", "0", "city")==null?"定位失败":localDb.getIdValue("location", "0", "city"), "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// Latitude and longitude are taken straight from LocalDb; tagId/1 and water/1 are
			// fixed filters.
			String url = "http://api.service.example/apimber.php?s=/Product/getMerchantList/lat/"+localDb.getIdValue("location", "0", "latitude")+"/lng/"+localDb.getIdValue("location", "0", "longitude")+"/regionName/"+encodedCity+"/tagId/1/water/1";
			requester.sendGetRequest(this, handler, url, "locationstore");
		}
	}
	
	@SuppressLint("NewApi")
	private void initActionBar() {
		RelativeLayout actionBar = (RelativeLayout) findViewById(R.id.actionbar);  
        actionBar.setBackgroundColor(getResources().getColor(R.color.yujingtop));
        
		//设置Title
		TextView title = (TextView) this.findViewById(R.id.action2_textView_title);
		title.setText("送水服务");
		title.setTextColor(getResources().getColor(R.color.yujingtext));
		
		//设置左箭头
		ImageButton buttonReturn = (ImageButton) this.findViewById(R.id.action2_imageButtonReturn);
		buttonReturn.setImageDrawable(getResources().getDrawable(R.drawable.actionbarreturn));
		buttonReturn.setOnClickListener(new WaterListCloseListener(this));    
		
		titleRightButton = (Button) this.findViewById(R.id.action2_Button_titleRight);
		// Cleared here; the text is set only after a place is picked in onActivityResult.
		titleRightButton.setText("");
		
		final ImageView imageViewLine = (ImageView) this.findViewById(R.id.actionbar2_ImageViewLine);  
	    imageViewLine.setBackgroundColor(getResources().getColor(R.color.yujingbtn1));
	}

	//初始化列表
	final void initStoreList() {
		// Wires the phone-call callback, pull-from-top refresh with scrolling blocked while
		// refreshing, and item clicks to helper listener classes.
		storeAdapter = new SupermarketAdapter(this, stores);
		storeList.setAdapter(storeAdapter);
		storeAdapter.setCallback(new WaterListPhoneCallListener(this));
		storeList.setOnRefreshListener(new WaterListRefreshListener(this));
		storeList.setMode(Mode.PULL_FROM_START);
		storeList.setScrollingWhileRefreshingEnabled(false);
		storeList.setOnItemClickListener(new WaterListItemClickListener(this));
	}
	
	public void findViews() {		
		storeList = (PullToRefreshListView) findViewById(R.id.ListViewstore);
		noStoreImage = (ImageView) findViewById(R.id.store_imageView_nostore);
	}
	
	//从百度地图拿地址
	public void geocodeLocation(double latitude, double longitude) {
		// A new GeoCoder is made on every call; geocodeCity below differs only in the listener
		// that receives the asynchronous result.
		GeoCoder geoCoder = GeoCoder.newInstance();

		OnGetGeoCoderResultListener listener = new WaterListCityTitleGeoListener(this);
		geoCoder.setOnGetGeoCodeResultListener(listener);
		ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption();
		reverseGeoCodeOption.location(new LatLng(latitude, longitude));
		geoCoder.reverseGeoCode(reverseGeoCodeOption);
	}
	
	public void geocodeCity(double latitude, double longitude) {
		GeoCoder geoCoder = GeoCoder.newInstance();

		OnGetGeoCoderResultListener listener = new WaterListCityGeoListener(this);
		geoCoder.setOnGetGeoCodeResultListener(listener);
		ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption();
		reverseGeoCodeOption.location(new LatLng(latitude, longitude));
		geoCoder.reverseGeoCode(reverseGeoCodeOption);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			// 10000 is the request code for address selection; any other code is ignored.
			case (10000): {
				if (resultCode == RESULT_OK) {
					LocalDb localDb = new LocalDb(getApplicationContext());
			        // The picked location is read from AddressSelectorActivity's static getters
			        // and saved to row "0", so later requestStores and initLocation calls use it.
			        localDb.upsertField("location", "id", "0", "latitude", AddressSelectorActivity.getSelectedLocation().latitude+"");
			        localDb.upsertField("location", "id", "0", "longitude", AddressSelectorActivity.getSelectedLocation().longitude+"");
			        localDb.upsertField("location", "id", "0", "address", AddressSelectorActivity.getAddress()+"");
			        // Names longer than four characters are cut to the first two, "…" and the last
			        // one; for example "ABCDEF" becomes "AB…F", while "ABCD" stays whole.
			        titleRightButton.setText(AddressSelectorActivity.getSelectedPoi().name.length()>4 ? AddressSelectorActivity.getSelectedPoi().name.substring(0, 2)+"…"+AddressSelectorActivity.getSelectedPoi().name.substring(AddressSelectorActivity.getSelectedPoi().name.length() - 1,AddressSelectorActivity.getSelectedPoi().name.length()) : AddressSelectorActivity.getSelectedPoi().name);
			        geocodeCity(AddressSelectorActivity.getSelectedLocation().latitude, AddressSelectorActivity.getSelectedLocation().longitude);
				}
				break;
			}
		}
	}
	
	/**
	 * Create an instance of the Activity
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		/**
		 * Sets the statusbar available tint.
		 * 设置状态栏可用色。
		 */
		new StatusBarTinter(this);
		
		setContentView(R.layout.activity_shop_store);
		initActionBar();
		
		//寻找控件
		findViews();    	

		
		//初始化地址
		initLocation();
		
	}
}
