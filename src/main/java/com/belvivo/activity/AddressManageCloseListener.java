/*
 * Closes the address management screen: any click finishes the activity this listener was built
 * with.
 */
package com.belvivo.activity;

import android.view.View;

class AddressManageCloseListener
  implements View.OnClickListener {
	
  final AddressManageActivity activity;

  AddressManageCloseListener(AddressManageActivity activity) {	
    this.activity = activity;	
  }	

  public void onClick(View v) {
    activity.finish();
  }
}
