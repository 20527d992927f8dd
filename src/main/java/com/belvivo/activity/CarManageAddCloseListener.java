/*
 * Click handler that closes the car add/edit screen passed at construction by calling its finish
 * method.
 */
package com.belvivo.activity;

import android.view.View;

class CarManageAddCloseListener implements View.OnClickListener  {

	final CarManageAddActivity activity;
	
	CarManageAddCloseListener(CarManageAddActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish(); 
	}
}
