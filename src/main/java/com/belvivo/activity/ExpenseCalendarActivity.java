/*
 * Shows a spending-record list filled from fixed arrays in the code. onCreate sets up the title
 * bar, finds the ListView, and then populateList turns the arrays into one map per row for a
 * SimpleAdapter to bind to the row layout.
 */
package com.belvivo.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.belvivo.base.ManagedActivity;
import com.belvivo.common.StatusBarTinter;
import com.almeren.user.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消费记录页面，目前显示固定的示例数据
 * 
 * */
public class ExpenseCalendarActivity extends ManagedActivity {
	/**
	 * Assigned in onCreate before populateList, which sets its adapter.
	 */
	private ListView listView;
	
	/**
	 * 设置标题栏信息
	 * 
	 * */
	@SuppressLint("NewApi")
	private void initActionBar()
	{
		RelativeLayout layout = (RelativeLayout)this.findViewById(R.id.actionbar);
		layout.setBackgroundColor(this.getResources().getColor(R.color.yujingtop));
		TextView v = (TextView)this.findViewById(R.id.action2_textView_title);
		v.setText("消费记录");
		v.setTextColor(this.getResources().getColor(R.color.yujingtext));
		
		ImageButton btn = (ImageButton)this.findViewById(R.id.action2_imageButtonReturn);
		btn.setImageDrawable(this.getResources().getDrawable(R.drawable.actionbarreturn));
		btn.setOnClickListener(new ExpenseCalendarCloseListener(this));
		
		ImageView line = (ImageView)this.findViewById(R.id.actionbar2_ImageViewLine);
		line.setBackgroundColor(this.getResources().getColor(R.color.yujingbtn1));
	}
	
	/**
	 * 填写消费记录表格
	 * 
	 * */
	private void populateList()
	{
		// The four arrays are parallel, with index i of each forming one row; the loop runs to
		// type.length, so the other arrays must be at least that long.
		String[] type = {"在线支付","在线支付"};
		String[] num = {"购物订单:91000214","购物订单:91000215"};
		String[] time = {"2015-05-26","2015-05-27"};
		String[] price = {"-15.2","-15.2"};
		
		List<Map<String, Object>> list = new ArrayList<Map<String,Object>>();
		for(int i = 0; i < type.length; ++i)
		{
			// A new map per row; SimpleAdapter reads each row's values by the keys listed in from.
			Map<String, Object> data = new HashMap<String, Object>();
			data.put("type", type[i]);
			data.put("num", num[i]);
			data.put("time", time[i]);
			data.put("price", price[i]);
			list.add(data);
		}
		
		// The position of each key must match the view id at the same index below, so "type" goes
		// to the Type view and "price" to the Price view.
		String[] from = {"type","num","time","price"};
		SimpleAdapter adapter = new SimpleAdapter(this, 
				list, 
				R.layout.activity_expensecalendar_demo, 
				from, 
				new int[]{
						R.id.expens_demo_textView_Type,
						R.id.expens_demo_textView_Num,
						R.id.expens_demo_textView_Time,
						R.id.expens_demo_textView_Price,
				});
		
		listView.setAdapter(adapter);
	}
	
	/*********************************************/
	/**
	 * 覆盖方法
	 * 
	 * */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		new StatusBarTinter(this);
		setContentView(R.layout.activity_expensecalendar);
		
		initActionBar();
		
		// Must be found before populateList runs, because it calls setAdapter on this view.
		listView = (ListView) findViewById(R.id.expensecalendar_ListView);
		populateList();
	}
}
