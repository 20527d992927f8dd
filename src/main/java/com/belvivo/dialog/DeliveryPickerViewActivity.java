/*
 * Bottom-aligned picker screen for choosing how an order is received and a time slot, returned to
 * the caller as an activity result. The two picker listeners copy each selection into result1 and
 * result2, and the commit button packs these into the result Intent. onCreate binds the views
 * before wiring listeners and loading data, because both of those steps use the fields that
 * initViews fills.
 */
package com.belvivo.dialog;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.belvivo.base.ManagedActivity;
import com.almeren.user.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressLint("SimpleDateFormat")
public class DeliveryPickerViewActivity extends ManagedActivity implements OnClickListener
{
	private Button cancelButton;
	private Button commitButton;
	private TextView titleView;
	private PickerView pickerFirst;
	private PickerView pickerSecond;
	/**
	 * These fields hold the current picker choices. They are package-private so that
	 * PickerFirstListener and PickerSecondListener can write to them.
	 */
	String result1 = "";
	String result2 = "";
	private PickerSelectListener firstListener = new PickerFirstListener(this);
	private PickerSelectListener secondListener = new PickerSecondListener(this);
	
	public void initViews(){
		cancelButton = (Button) findViewById(R.id.pickerview_cancle_btn);
		commitButton = (Button) findViewById(R.id.pickerview_commit_btn);
		titleView = (TextView) findViewById(R.id.pickerview_title);
		pickerFirst = (PickerView) findViewById(R.id.pickerview01);
		pickerSecond = (PickerView) findViewById(R.id.pickerview02);
	}

	public void initListeners(){
		cancelButton.setOnClickListener(this);
		commitButton.setOnClickListener(this);
		pickerFirst.setOnSelectListener(firstListener);
		pickerSecond.setOnSelectListener(secondListener);
	}
	
	public void initData(){
		List<String> data1 = new ArrayList<String>();
		List<String> data2 = new ArrayList<String>();
		data1.add("送货上门");
		data1.add("到店自提");
		data2.add("半小时内");
		SimpleDateFormat sdf   =   new   SimpleDateFormat("HH");
		Date   date   =   new   Date();
		String nowHour = sdf.format(date);
		// Slots start at the next full hour, so at 8:xx the first slot is "09:00-10:00". The end
		// hour is not zero-padded: at 7:xx the first slot is "08:00-9:00", and the last slot is
		// always "23:00-24:00". At 23:xx only 半小时内 remains.
		int nextHour = Integer.parseInt(nowHour) + 1;
		for (int i = nextHour; i <= 23; i++) {
			if (i < 10) {
				data2.add("0" + i + ":00-" + (i+1) + ":00");
			} else {
				data2.add(i + ":00-" + (i + 1) + ":00");
			}
		}
		pickerFirst.setData(data1);
		pickerSecond.setData(data2);
		pickerFirst.setSelected(0);
		pickerSecond.setSelected(0);
		// These are read back after setSelected(0), so a commit made before any selection callback
		// returns the first entries.
		result1 = pickerFirst.getCurrentSelected();
		result2 = pickerSecond.getCurrentSelected();
		
	}
	
	@Override
	public void onClick(View v)
	{
		// Cancel finishes without setting a result. Commit returns both choices as deliveryResult1
		// and deliveryResult2 with RESULT_OK.
		switch (v.getId()) {
		
		case R.id.pickerview_cancle_btn :
			finish();
			break;
			
		case R.id.pickerview_commit_btn :
			Intent i = new Intent();
			i.putExtra("deliveryResult1", result1);
			i.putExtra("deliveryResult2", result2);
			setResult(RESULT_OK, i);
			finish();
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pickerview_layout);
		getWindow().setGravity(Gravity.BOTTOM);
		initViews();
		initListeners();
		titleView.setText("收货方式及时间");
		initData();
	}

}
