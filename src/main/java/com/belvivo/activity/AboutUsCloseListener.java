/*
 * Click handler that closes the AboutUsActivity passed at construction by calling its finish
 * method.
 */
package com.belvivo.activity;

import android.view.View;

class AboutUsCloseListener implements View.OnClickListener  {

	final AboutUsActivity activity;
	
	AboutUsCloseListener(AboutUsActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish(); 
	}

}
