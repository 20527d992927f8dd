/*
 * Shows the supermarkets near the user's stored location in a pull-to-refresh list and lets the
 * user pick another location. onCreate builds the title bar and binds the views. It then reads the
 * saved latitude and longitude from row "0" of the LocalDb "location" table, starts a reverse
 * geocode for the city and sends a GET request for the store list; the response is tagged
 * "locationstore" and goes to the activity's handler. A location picked in AddressSelectorActivity
 * comes back through onActivityResult, is written to the same LocalDb row, and puts a shortened
 * place name on the title-bar button.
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
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belvivo.adapter.SupermarketAdapter;
import com.belvivo.baidumap.AddressSelectorActivity;
import com.belvivo.base.ManagedActivity;
import com.belvivo.common.AppState;
import com.belvivo.common.LocalDb;
import com.belvivo.common.StatusBarTinter;
import com.belvivo.common.VolleyRequester;
import com.almeren.user.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class StoreActivity extends ManagedActivity {
	@SuppressLint("HandlerLeak")
	private Handler handler = new StoreLocationHandler(this);
	PullToRefreshListView listView;
	SupermarketAdapter adapter;
	private ImageView noStoreImage;
	Button titleRightButton;
	/**
	 * The same list instance is passed to SupermarketAdapter in initListView.
	 */
	List storeList = new ArrayList();

	/**
	 * Exactly one of the list and the "no store" image is visible at a time.
	 */
	final void setListShown(boolean shown) {
		if (shown) {
			this.noStoreImage.setVisibility(View.GONE);
			this.listView.setVisibility(View.VISIBLE);
		} else {
			this.noStoreImage.setVisibility(View.VISIBLE);
			this.listView.setVisibility(View.GONE);
		}
	}

	private void initLocation() {
		// titleRightButton is assigned in initActionBar, so initActionBar must run before this
		// method; the button's clicks go to StoreLocationClickListener.
		this.titleRightButton.setVisibility(View.VISIBLE);
		this.titleRightButton.setOnClickListener(new StoreLocationClickListener(this));
		LocalDb localDb = new LocalDb(getApplicationContext());
		double latitude;
		// A missing stored coordinate falls back to 0.0, while a stored value that is not a number
		// makes Double.parseDouble throw NumberFormatException.
		if (localDb.getIdValue("location", "0", "latitude") == null) {
			latitude = 0.0d;
		} else {
			latitude = Double.parseDouble(localDb.getIdValue("location", "0", "latitude"));
		}
		double longitude;
		if (localDb.getIdValue("location", "0", "longitude") == null) {
			longitude = 0.0d;
		} else {
			longitude = Double.parseDouble(localDb.getIdValue("location", "0", "longitude"));
		}
		// The geocode answers later through CityGeocodeListener, so loadStoreList below reads
		// whatever city LocalDb already holds at this moment.
		this.reverseGeocodeCity(latitude, longitude);
		loadStoreList();
	}

	final void loadStoreList() {
		String encodedCity = null;
		VolleyRequester requester = new VolleyRequester();
		String url = "";
		LocalDb localDb = new LocalDb(getApplicationContext());
		// Without a stored city no request is sent and only a toast is shown.
		if (localDb.getIdValue("location", "0", "city") == null) {
			AppState.showToast(getApplicationContext(), "定位失败");
		} else {
			try {
				String city;
				if (localDb.getIdValue("location", "0", "city") == null) {
					city = "定位失败";
				} else {
					city = localDb.getIdValue("location", "0", "city");
				}
				// The city name is URL-encoded as UTF-8 because it goes into a path segment of the
				// request URL; latitude and longitude are inserted as the stored strings.
				encodedCity = URLEncoder.encode(city, "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			url = "https://api.shop.example/apimber.php?s=/Product/getMerchantList/lat/" + localDb.getIdValue("location", "0", "latitude") + "/lng/" + localDb.getIdValue("location", "0", "longitude") + "/regionName/" + encodedCity + "/tagId/1/";
			// The response is delivered to handler with the tag "locationstore".
			requester.sendGetRequest(this, this.handler, url, "locationstore");
		}
	}

	@SuppressLint({"NewApi"}) private void initActionBar() {
		((RelativeLayout) findViewById(R.id.actionbar)).setBackgroundColor(getResources().getColor(R.color.yujingtop));
		TextView titleText = (TextView)findViewById(R.id.action2_textView_title);
		titleText.setText("服务超市");
		titleText.setTextColor(getResources().getColor(R.color.yujingtext));
		ImageButton returnButton = (ImageButton)findViewById(R.id.action2_imageButtonReturn);
		returnButton.setImageDrawable(getResources().getDrawable(R.drawable.actionbarreturn));
		returnButton.setOnClickListener(new StoreCloseListener(this));
		// Kept as a field because initLocation and onActivityResult change it later; its text
		// starts empty.
		this.titleRightButton = (Button)findViewById(R.id.action2_Button_titleRight);
		this.titleRightButton.setText("");
		ImageView line = (ImageView)findViewById(R.id.actionbar2_ImageViewLine);
		line.setBackgroundColor(getResources().getColor(R.color.yujingbtn1));
	}

	/**
	 * Binds storeList to the list view and gives this activity to the phone-call, refresh and
	 * item-click listeners.
	 */
	final void initListView() {
		this.adapter = new SupermarketAdapter(this, this.storeList);
		this.listView.setAdapter(this.adapter);
		this.adapter.setCallback(new StorePhoneCallListener(this));
		this.listView.setOnRefreshListener(new StoreRefreshListener(this));
		// Only a pull down from the top triggers a refresh, and the list cannot be scrolled while
		// a refresh runs.
		this.listView.setMode(Mode.PULL_FROM_START);
		this.listView.setScrollingWhileRefreshingEnabled(false);
		this.listView.setOnItemClickListener(new StoreItemClickListener(this));
	}

	public void findViews() {
		this.listView = (PullToRefreshListView)findViewById(R.id.ListViewstore);
		this.noStoreImage = (ImageView)findViewById(R.id.store_imageView_nostore);
	}

	/**
	 * Each call makes a new GeoCoder; the result is handled by CityGeocodeListener.
	 */
	public void reverseGeocodeCity(double latitude, double longitude) {
		GeoCoder geoCoder = GeoCoder.newInstance();
		geoCoder.setOnGetGeoCodeResultListener(new CityGeocodeListener(this));
		geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(latitude, longitude)));
	}

	/**
	 * Sends the same query as reverseGeocodeCity, but the result goes to
	 * ReverseGeocodeTextListener instead.
	 */
	public void reverseGeocodeAddress(double latitude, double longitude) {
		GeoCoder geoCoder = GeoCoder.newInstance();
		geoCoder.setOnGetGeoCodeResultListener(new ReverseGeocodeTextListener(this));
		geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(latitude, longitude)));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// A cancelled selection changes nothing.
		case 10000:
			if (resultCode == RESULT_OK) {
				LocalDb localDb = new LocalDb(getApplicationContext());
				// The picked coordinates and address are stored as strings in row "0" of
				// "location", the row that initLocation and loadStoreList read.
				localDb.upsertField("location", "id", "0", "latitude", "" + AddressSelectorActivity.getSelectedLocation().latitude);
				localDb.upsertField("location", "id", "0", "longitude", "" + AddressSelectorActivity.getSelectedLocation().longitude);
				localDb.upsertField("location", "id", "0", "address", "" + AddressSelectorActivity.getAddress());
				String name;
				// Names longer than four characters become the first two characters, an ellipsis
				// and the last character, so "ABCDEF" shows as "AB…F". Names of four or fewer
				// characters are shown whole.
				if (AddressSelectorActivity.getSelectedPoi().name.length() > 4) {
					StringBuilder append = new StringBuilder(String.valueOf(AddressSelectorActivity.getSelectedPoi().name.substring(0, 2))).append("…");
					String str = AddressSelectorActivity.getSelectedPoi().name;
					name = append.append(str.substring(str.length() - 1, AddressSelectorActivity.getSelectedPoi().name.length())).toString();
				} else {
					name = AddressSelectorActivity.getSelectedPoi().name;
				}
				this.titleRightButton.setText(name);
				// Starts an address lookup for the new point; no store reload is started here.
				reverseGeocodeAddress(AddressSelectorActivity.getSelectedLocation().latitude, AddressSelectorActivity.getSelectedLocation().longitude);
				break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new StatusBarTinter(this);
		setContentView(R.layout.activity_shop_store);
		// initActionBar must come before initLocation, which uses titleRightButton; findViews
		// binds the list and image fields that setListShown relies on.
		initActionBar();
		findViews();
		initLocation();
	}

}
