/*
 * Click handler that closes the wash order detail screen by calling its finish method.
 */
package com.belvivo.activity;

import android.view.View;

class CarWashCloseListener implements View.OnClickListener  {

	final CarWashDetailActivity activity;
	
	CarWashCloseListener(CarWashDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish(); 
	}
}
