/*
 * Click handler that closes the car management screen passed at construction by calling its finish
 * method.
 */
package com.belvivo.activity;

import android.view.View;

class CarManagementCloseListener implements View.OnClickListener  {

	final CarManagementActivity activity;
	
	CarManagementCloseListener(CarManagementActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish(); 
	}
}
