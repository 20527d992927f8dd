/*
 * Closes the store list screen: any click finishes the activity this listener was built with.
 */
package com.belvivo.activity;

import android.view.View;

class WaterListCloseListener
  implements View.OnClickListener {
	
  final WaterListActivity activity;

  WaterListCloseListener(WaterListActivity activity) {	
    this.activity = activity;	
  }	

  public void onClick(View v) {
    activity.finish();
  }
}
