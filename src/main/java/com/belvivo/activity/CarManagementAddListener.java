/*
 * Add button handler on the car list screen. It opens CarManageAddActivity in add mode, naming
 * CarManagementActivity as the caller, with request code 1 so that a result comes back.
 */
package com.belvivo.activity;

import android.content.Intent;
import android.view.View;

class CarManagementAddListener implements View.OnClickListener  {

	final CarManagementActivity activity;
	
	CarManagementAddListener(CarManagementActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {   
		Intent intent = new Intent();  
        intent.setClass(activity.getApplicationContext(), CarManageAddActivity.class);
        intent.putExtra("activity", "CarManagementActivity");
        intent.putExtra("event", "add");
		activity.startActivityForResult(intent, 1);  
	}

}
