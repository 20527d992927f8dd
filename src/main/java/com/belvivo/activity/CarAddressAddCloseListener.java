/*
 * Closes the vehicle address edit screen: any click finishes the activity this listener was built
 * with.
 */
package com.belvivo.activity;

import android.view.View;

class CarAddressAddCloseListener
  implements View.OnClickListener {
	
  final CarAddressAddActivity activity;

  CarAddressAddCloseListener(CarAddressAddActivity activity) {	
    this.activity = activity;	
  }	

  public void onClick(View v) {
    activity.finish();
  }
}
