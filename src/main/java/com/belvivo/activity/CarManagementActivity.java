/*
 * Lists the signed-in user's cars and refreshes the list whenever a launched screen returns.
 * onCreate finds the ListView and then loadCars sends a GET request tagged "getcarlist", with
 * carHandler receiving the reply. setupAdapter wraps cars in a CarAdapter, so listView must
 * already be bound when it runs. The right side of the action bar is made visible and wired to
 * CarManagementAddListener.
 */
package com.belvivo.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvivo.adapter.CarAdapter;
import com.belvivo.base.ManagedActivity;
import com.belvivo.common.AppState;
import com.belvivo.common.StatusBarTinter;
import com.belvivo.common.VolleyRequester;
import com.almeren.user.R;

import java.util.ArrayList;
import java.util.List;

public class CarManagementActivity extends ManagedActivity {

	/*UI变量*/
	private ListView listView;
	
	/*数据变量*/
	List cars=new ArrayList();
	
	/*非UI变量*/
	@SuppressLint("HandlerLeak")
	private Handler carHandler=new CarListHandler(this);
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_carmanagement);
		new StatusBarTinter(this);
		
		initActionBar();
		bindListView();
		loadCars();
		
		
	}//oncreate
	
	/*======================================
	 * 初始化actionbar
	 * 
	 *========================================*/
	@SuppressLint("NewApi")
	private void initActionBar()
	{
		RelativeLayout actionbar_layout=(RelativeLayout)findViewById(R.id.actionbar);
		actionbar_layout.setBackgroundColor(this.getResources().getColor(R.color.yujingtop));
		
		TextView title=(TextView)findViewById(R.id.action2_textView_title);
		title.setText("常用车辆");
		title.setTextColor(this.getResources().getColor(R.color.yujingtext));
		
		ImageButton btnReturn=(ImageButton)findViewById(R.id.action2_imageButtonReturn);
		btnReturn.setImageDrawable(this.getResources().getDrawable(R.drawable.actionbarreturn));
		btnReturn.setOnClickListener(new CarManagementCloseListener(this));
		RelativeLayout right_layout=(RelativeLayout)findViewById(R.id.action2_RelativeLayout_titleRight);
		right_layout.setVisibility(View.VISIBLE);
		right_layout.setOnClickListener(new CarManagementAddListener(this));
		ImageView line=(ImageView)findViewById(R.id.actionbar2_ImageViewLine);
		line.setBackgroundColor(this.getResources().getColor(R.color.yujingbtn1));
		
		
	}
	
	/*======================================
	 * 加载车辆列表
	 * Volley
	 *========================================*/
	private void loadCars()
	{
		// The access token is part of the URL path, so AppState.user must be set before this
		// activity starts.
		String url="https://api.service.example/apimber.php/Car/getListByUser/accesstoken/"+AppState.user.getToken();				
		new VolleyRequester().sendGetRequest(this, carHandler, url, "getcarlist");

	}
	
	
	private void bindListView()
	{
		listView=(ListView)findViewById(R.id.carmanagement_listView);
		
	}//bind listview
	
	
	
	/*======================================
	 * 初始化车辆列表
	 * 
	 *========================================*/
	final void setupAdapter()
    {
    	// Uses the application context rather than the activity. Each call replaces any earlier
    	// adapter and item click listener.
    	CarAdapter adapter = new CarAdapter(getApplicationContext(),
    			  cars);
    	
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new CarItemClickListener(this));
    	
	}//setup
	
	
	//回调
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reloads for any request code and result, including a cancelled child screen.
		loadCars();
	}
}
