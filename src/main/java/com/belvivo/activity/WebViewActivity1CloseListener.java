package com.belvivo.activity;

import android.view.View;

class WebViewActivity1CloseListener
  implements View.OnClickListener {
	
  final WebViewActivity1 activity;

  WebViewActivity1CloseListener(WebViewActivity1 activity) {	
    super();	
    this.activity = activity;	
  }	

  public void onClick(View arg0) {
    activity.finish();
  }
}
