/*
 * Lists car washers near the user's saved car address for a chosen time. onCreate reads the
 * calling screen's name and the preset time from the intent, styles the title bar, binds the list
 * and the empty-state image, then requestWashers asks for the first page through the handler.
 * setupList and setListVisible work on the bound views, so they rely on bindViews having run. The
 * workers list, page and pageSize are shared between the request and the adapter.
 */
package com.belvivo.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belvivo.adapter.WorkerAdapter;
import com.belvivo.base.ManagedActivity;
import com.belvivo.common.AppState;
import com.belvivo.common.StatusBarTinter;
import com.belvivo.common.VolleyRequester;
import com.almeren.user.R;

import java.util.ArrayList;
import java.util.List;

/**
 * ChooseWashingPersonActivity 选择洗车人员
 * 
 */
public class ChooseWashingPersonActivity extends ManagedActivity {
	PullToRefreshListView listView;
	WorkerAdapter adapter;
	/**
	 * This same list instance is handed to the adapter in setupList and emptied by requestWashers.
	 */
	List workers = new ArrayList();
	int pageSize = 20;
	int page = 1;
	@SuppressLint("HandlerLeak")
	Handler handler = new ChooseWashingPersonHandler(
			ChooseWashingPersonActivity.this);
	private String source;
	String presetTime;

	/**
	 * 设置列表
	 */
	final void setupList() {
		// Requires bindViews to have set listView. Mode.BOTH allows pulling from both the top and
		// the bottom, and scrolling is blocked while a refresh runs.
		adapter = new WorkerAdapter(getApplicationContext(), workers);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new ChooseWashingPersonRefreshListener(
				ChooseWashingPersonActivity.this));
		listView.setMode(Mode.BOTH);
		listView.setScrollingWhileRefreshingEnabled(false);
		listView.setOnItemClickListener(new ChooseWashingPersonItemClickListener(
				ChooseWashingPersonActivity.this));
	}

	private ImageView emptyImageView;

	/**
	 * After each call exactly one of the list and the empty image is visible.
	 */
	final void setListVisible(boolean visible) {
		if (visible) {
			listView.setVisibility(View.VISIBLE);
			emptyImageView.setVisibility(View.GONE);
		} else {
			listView.setVisibility(View.GONE);
			emptyImageView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 请求洗车人员
	 */
	final void requestWashers() {
		// Without a car address nothing is requested, and the list keeps its current contents.
		if (AppState.user.getCaraddress() == null) {
			return;
		}
		// Clearing the list and resetting page to 1 makes this a fresh first load; with pageSize
		// 20 the URL asks for page 1 with 20 entries.
		workers.clear();
		page = 1;
		// presetTime is inserted as given; if the time extra was absent, string concatenation puts
		// the text null into the path.
		String url = "http://api.shop.example/apimber.php?s=/Merchant/getCarWashers/lat/"
				+ AppState.user.getCaraddress().getLatitude().toString()
				+ "/lng/"
				+ AppState.user.getCaraddress().getLongitude().toString()
				+ "/presetTime/"
				+ presetTime
				+ "/pageSize/"
				+ pageSize
				+ "/page/" + page;
		VolleyRequester request = new VolleyRequester();
		request.sendGetRequest(ChooseWashingPersonActivity.this, handler, url,
				"GETWASHINGPERSON");
	}

	/**
	 * 控件绑定
	 */
	private void bindViews() {
		listView = (PullToRefreshListView) findViewById(R.id.choosewash_ListView);
		emptyImageView = (ImageView) findViewById(R.id.choosewash_ImageView_noworker);
	}

	/**
	 * 初始化标题栏
	 */
	@SuppressLint("NewApi")
	private void setupActionBar() {
		RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.actionbar);
		mainLayout.setBackgroundColor(getResources().getColor(
				R.color.yujingtop));
		TextView titleText = (TextView) this
				.findViewById(R.id.action2_textView_title);
		titleText.setText("选择洗车人员");
		titleText.setTextColor(getResources().getColor(R.color.yujingtext));
		ImageButton returnButton = (ImageButton) this
				.findViewById(R.id.action2_imageButtonReturn);
		returnButton.setImageDrawable(getResources().getDrawable(
				R.drawable.actionbarreturn));
		returnButton
				.setOnClickListener(new ChooseWashingPersonBackClickListener(
						ChooseWashingPersonActivity.this));

		((ImageView) this.findViewById(R.id.actionbar2_ImageViewLine))
				.setBackgroundColor(getResources().getColor(R.color.yujingbtn1));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choosewashingperson);
		Intent intent = getIntent();
		source = intent.getStringExtra("activity");
		presetTime = intent.getStringExtra("time");

		new StatusBarTinter(ChooseWashingPersonActivity.this);
		setupActionBar();
		// bindViews runs before requestWashers so listView and the empty image are set before
		// anything depends on them.
		bindViews();
		requestWashers();
	}

}
