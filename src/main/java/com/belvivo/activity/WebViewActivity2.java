/*
 * Screen that shows a single web page. It reads a Web object from the intent extra web, uses its
 * title in the action bar, and loads its website URL in a WebView with JavaScript on, file access
 * off and zoom controls on. The return button is wired to WebViewActivity2CloseListener.
 */
package com.belvivo.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvivo.base.ManagedActivity;
import com.belvivo.bean.Web;
import com.belvivo.common.StatusBarTinter;
import com.almeren.user.R;

public class WebViewActivity2 extends ManagedActivity {

	 /**
	  * Set from the intent in onCreate before initActionBar and initWebView read it.
	  */
	 Web web;
	 WebView webView;
	
	private void bindViews()
	 {
		 webView = (WebView) this.findViewById(R.id.webView_WebView);
	 }
	 
	 private void initWebView()
	 {
		 WebSettings  settings = webView.getSettings();

		 settings.setJavaScriptEnabled(true);
		 settings.setAllowFileAccess(false);
		 settings.setBuiltInZoomControls(true);
		 
		 // Needs both webView from bindViews and web from the intent, which is why onCreate calls
		 // this last.
		 webView.loadUrl(web.getWebsite());  
		 
	 }
	 
 @SuppressLint("NewApi") private void initActionBar()
	    {
		    ((RelativeLayout)findViewById(R.id.actionbar)).setBackgroundColor(getResources().getColor(R.color.yujingtop));
		    
		    TextView textView = (TextView) this.findViewById(R.id.action2_textView_title);
		    // A null title falls back to the fixed label 社区网站.
		    textView.setText(web.getTitle()==null  ? "社区网站" : web.getTitle());
		    ((TextView)this.findViewById(R.id.action2_textView_title)).setTextColor(this.getResources().getColor(R.color.yujingtext));
		    
		    ImageButton imageButtonReturn = (ImageButton) findViewById(R.id.action2_imageButtonReturn);
			imageButtonReturn.setImageDrawable(this.getResources().getDrawable(R.drawable.actionbarreturn));
			imageButtonReturn.setOnClickListener(new WebViewActivity2CloseListener(this));
			
		    ((ImageView)this.findViewById(R.id.actionbar2_ImageViewLine)).setBackgroundColor(this.getResources().getColor(R.color.yujingbtn1));
	    }


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview_activity2);
		 
		new StatusBarTinter(this);
		// initActionBar and initWebView both read web, so if the extra is missing, web is null and
		// both would throw.
		web = (Web) getIntent().getSerializableExtra("web");
		initActionBar();
		// This must run before initWebView, which uses the webView field it assigns.
		bindViews();
		initWebView();
		
	}
	 
}
