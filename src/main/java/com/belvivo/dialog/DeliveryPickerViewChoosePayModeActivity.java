/*
 * Bottom-aligned single-picker screen for choosing between two payment options, returned as
 * deliveryResult1. PayModeSelectListener writes each selection into the package-private result
 * field. onCreate binds views, wires listeners and loads data in that order, because the later
 * steps use the bound views.
 */
package com.belvivo.dialog;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.TextView;

import com.belvivo.base.ManagedActivity;
import com.almeren.user.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("SimpleDateFormat")
public class DeliveryPickerViewChoosePayModeActivity extends ManagedActivity implements OnClickListener
{
	private Button cancelButton;
	private Button commitButton;
	private TextView titleView;
	private PickerView pickerView;
	/**
	 * Starts empty and is seeded from the picker in initData. It holds the first option until a
	 * selection arrives.
	 */
	String result = "";
	private PickerSelectListener listener = new PayModeSelectListener(this);
	
	public void initViews(){
		cancelButton = (Button) findViewById(R.id.pickerview_cancle_btn);
		commitButton = (Button) findViewById(R.id.pickerview_commit_btn);
		titleView = (TextView) findViewById(R.id.pickerview_title);
		pickerView = (PickerView) findViewById(R.id.pickerview01);
	}

	public void initListeners(){
		cancelButton.setOnClickListener(this);
		commitButton.setOnClickListener(this);
		pickerView.setOnSelectListener(listener);
	}
	
	public void initData(){
		List<String> data = new ArrayList<String>();
		data.add("在线支付");
		data.add("现金支付");
		pickerView.setData(data);
		pickerView.setSelected(0);
		// Read after setSelected(0), so result matches the option shown, which is 在线支付.
		result = pickerView.getCurrentSelected();
	}
	
	@Override
	public void onClick(View v)
	{
		// Only the commit path sets a result; after cancel the caller receives no RESULT_OK.
		switch (v.getId()) {
		
		case R.id.pickerview_cancle_btn :
			finish();
			break;
			
		case R.id.pickerview_commit_btn :
			Intent i = new Intent();
			i.putExtra("deliveryResult1", result);
			setResult(RESULT_OK, i);
			finish();
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pickerview_paymode);
		getWindow().setGravity(Gravity.BOTTOM);
		initViews();
		initListeners();
		titleView.setText("支付方式");
		initData();
		// The width is written into the attributes object returned by getAttributes.
		Display display = getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
		LayoutParams params = getWindow().getAttributes(); // 获取对话框当前的参数值
		params.width = display.getWidth(); // 宽度设置为屏幕宽度
		
		
	}

}
