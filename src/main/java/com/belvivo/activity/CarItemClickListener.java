/*
 * Handles taps on the car list, with two outcomes. When the screen was started with the extra
 * activity set to WashCarActivity, the tapped car becomes the user's current car and the screen
 * finishes with RESULT_OK. Otherwise the tapped car opens in CarManageAddActivity with event
 * change and request code 1.
 */
package com.belvivo.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belvivo.bean.Car;
import com.belvivo.common.AppState;

import java.io.Serializable;

class CarItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	
	final CarManagementActivity activity;
	CarItemClickListener(CarManagementActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		
		String callerActivity = this.activity.getIntent().getStringExtra("activity");
		if ("WashCarActivity".equals(callerActivity))
		{
			Intent intent = new Intent();  
			// position indexes activity.cars directly, so that list must stay in the same order as
			// the adapter's rows.
			AppState.user.setCar((Car)activity.cars.get(position));
			activity.setResult(Activity.RESULT_OK, intent); 
			activity.finish();
		}
		else
		{
			Intent intent = new Intent();  
	        intent.setClass(activity.getApplicationContext(), CarManageAddActivity.class);
	        intent.putExtra("event", "change");
	        intent.putExtra("car", (Serializable)activity.cars.get(position));
			activity.startActivityForResult(intent, 1);  
		}
    }
}
