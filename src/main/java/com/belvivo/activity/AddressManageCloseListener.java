package com.belvivo.activity;

import android.view.View;

class AddressManageCloseListener
  implements View.OnClickListener {
	
  final AddressManageActivity activity;

  AddressManageCloseListener(AddressManageActivity activity) {	
    super();	
    this.activity = activity;	
  }	

  public void onClick(View arg0) {
    activity.finish();
  }
}
