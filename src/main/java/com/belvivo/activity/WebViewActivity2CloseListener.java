/*
 * Closes the second web view screen: any click finishes the activity this listener was built with.
 */
package com.belvivo.activity;

import android.view.View;

class WebViewActivity2CloseListener
  implements View.OnClickListener {
	
  final WebViewActivity2 activity;

  WebViewActivity2CloseListener(WebViewActivity2 activity) {	
    this.activity = activity;	
  }	

  public void onClick(View v) {
    activity.finish();
  }
}
