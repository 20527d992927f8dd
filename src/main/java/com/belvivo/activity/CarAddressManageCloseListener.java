/*
 * Closes the vehicle address management screen: any click finishes the activity this listener was
 * built with.
 */
package com.belvivo.activity;

import android.view.View;

class CarAddressManageCloseListener
  implements View.OnClickListener {
	
  final CarAddressManageActivity activity;

  CarAddressManageCloseListener(CarAddressManageActivity activity) {	
    this.activity = activity;	
  }	

  public void onClick(View v) {
    activity.finish();
  }
}
