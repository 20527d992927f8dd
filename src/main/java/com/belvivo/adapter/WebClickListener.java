/*
 * Starts WebViewActivity2 with the tapped Web item as the "web" extra, so Web must be a type that
 * putExtra accepts, such as Serializable or Parcelable. FLAG_ACTIVITY_NEW_TASK permits starting
 * from a non-Activity context.
 */
package com.belvivo.adapter;

import android.content.Intent;
import android.view.View;

import com.belvivo.activity.WebViewActivity2;
import com.belvivo.bean.Web;

class WebClickListener implements View.OnClickListener {
    final WebAdapter adapter;
    
    private final Web web;
    
    WebClickListener(WebAdapter adapter, Web web){
        this.adapter = adapter;
        this.web=web;
    }

	@Override
	public void onClick(View v) {
        Intent intent = new Intent(adapter.context,WebViewActivity2.class);
        intent.putExtra("web", web);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.context.startActivity(intent);
	}

}
