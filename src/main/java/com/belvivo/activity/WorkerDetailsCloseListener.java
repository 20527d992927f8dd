/*
 * Closes the worker details screen: any click finishes the activity this listener was built with.
 */
package com.belvivo.activity;

import android.view.View;

class WorkerDetailsCloseListener
  implements View.OnClickListener {
	
  final WorkerdetailsActivity activity;

  WorkerDetailsCloseListener(WorkerdetailsActivity activity) {	
    this.activity = activity;	
  }	

  public void onClick(View v) {
    activity.finish();
  }
}
