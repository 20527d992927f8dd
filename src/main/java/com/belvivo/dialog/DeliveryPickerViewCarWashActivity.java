/*
 * Bottom-aligned picker screen for a day, a start hour and an end hour, returned to the caller as
 * three Intent extras. The day and start-hour listeners rebuild the later pickers through the
 * package-private pickerSecond, pickerThird and result fields. Those pickers must therefore be
 * bound before any selection arrives, so onCreate binds views, then wires listeners, then loads
 * data.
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

import java.util.ArrayList;
import java.util.List;

@SuppressLint("SimpleDateFormat")
public class DeliveryPickerViewCarWashActivity extends ManagedActivity implements OnClickListener
{
	private Button cancelButton;
	private Button commitButton;
	private TextView titleView;
	private PickerView pickerFirst;
	PickerView pickerSecond;
	PickerView pickerThird;
	/**
	 * Current choices for day, start and end. The three CarWash listeners overwrite these on each
	 * selection.
	 */
	String result1 = "";
	String result2 = "";
	String result3 = "";
	private PickerSelectListener firstListener = new CarWashFirstListener(this);
	private PickerSelectListener secondListener = new CarWashSecondListener(this);
	private PickerSelectListener thirdListener = new CarWashThirdListener(this);
	
	public void initViews(){
		cancelButton = (Button) findViewById(R.id.pickerview_cancle_btn);
		commitButton = (Button) findViewById(R.id.pickerview_commit_btn);
		titleView = (TextView) findViewById(R.id.pickerview_title);
		pickerFirst = (PickerView) findViewById(R.id.pickerview01);
		pickerSecond = (PickerView) findViewById(R.id.pickerview02);
		pickerThird = (PickerView) findViewById(R.id.pickerview03);
	}

	public void initListeners(){
		cancelButton.setOnClickListener(this);
		commitButton.setOnClickListener(this);
		pickerFirst.setOnSelectListener(firstListener);
		pickerSecond.setOnSelectListener(secondListener);
		pickerThird.setOnSelectListener(thirdListener);
	}
	
	public void initData(){
		List<String> data1 = new ArrayList<String>();
		List<String> data2 = new ArrayList<String>();
		List<String> data3 = new ArrayList<String>();
		
		// The start and end pickers begin with only 不指定, matching the 不指定 day selected at index 0.
		// CarWashFirstListener fills them once a real day is picked.
		data2.add("不指定");
		data3.add("不指定");
		data1.add("不指定");
		data1.add("今天");
		data1.add("明天");
		data1.add("后天");
		
		pickerFirst.setData(data1);
		pickerSecond.setData(data2);
		pickerThird.setData(data3);
		pickerFirst.setSelected(0);
		pickerSecond.setSelected(0);
		pickerThird.setSelected(0);
		// Read back after setSelected(0), so the results hold the displayed entries before any
		// selection callback.
		result1 = pickerFirst.getCurrentSelected();
		result2 = pickerSecond.getCurrentSelected();
		result3 = pickerThird.getCurrentSelected();
		
	}
	
	@Override
	public void onClick(View v)
	{
		// Cancel returns no result. Commit sends deliveryResult1 through deliveryResult3 with
		// RESULT_OK.
		switch (v.getId()) {
		
		case R.id.pickerview_cancle_btn :
			finish();
			break;
			
		case R.id.pickerview_commit_btn :
			Intent i = new Intent();
			i.putExtra("deliveryResult1", result1);
			i.putExtra("deliveryResult2", result2);
			i.putExtra("deliveryResult3", result3);
			setResult(RESULT_OK, i);
			finish();
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pickerview_carwash);
		getWindow().setGravity(Gravity.BOTTOM);
		initViews();
		initListeners();
		titleView.setText("选择开始时间和结束时间");
		initData();
	}

}
