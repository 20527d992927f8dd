/*
 * Closes the first web view screen: any click finishes the activity this listener was built with.
 */
package com.belvivo.activity;

import android.view.View;

class WebViewActivity1CloseListener
  implements View.OnClickListener {
	
  final WebViewActivity1 activity;

  WebViewActivity1CloseListener(WebViewActivity1 activity) {	
    this.activity = activity;	
  }	

  public void onClick(View v) {
    activity.finish();
  }
}
