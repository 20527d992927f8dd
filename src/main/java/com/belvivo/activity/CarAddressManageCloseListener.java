package com.belvivo.activity;

import android.view.View;

class CarAddressManageCloseListener
  implements View.OnClickListener {
	
  final CarAddressManageActivity activity;

  CarAddressManageCloseListener(CarAddressManageActivity activity) {	
    super();	
    this.activity = activity;	
  }	

  public void onClick(View arg0) {
    activity.finish();
  }
}
