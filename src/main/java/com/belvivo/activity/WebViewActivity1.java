/*
 * Shows a list of community websites that arrive as a JSON array string in the intent's "web"
 * extra; each element is parsed with fastjson into a Web bean and shown through WebAdapter.
 * onCreate sets the layout and action bar, finds listView, then loads, so listView is set before
 * loadWebs uses it.
 */
package com.belvivo.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.belvivo.adapter.WebAdapter;
import com.belvivo.base.ManagedActivity;
import com.belvivo.bean.Web;
import com.belvivo.common.JsonUtils;
import com.belvivo.common.StatusBarTinter;
import com.almeren.user.R;

import java.util.ArrayList;
import java.util.List;

public class WebViewActivity1 extends ManagedActivity {
	String websJson;
	ListView listView;
	/**
	 * Only appended to, so each loadWebs call adds to what is already here.
	 */
	List webs = new ArrayList();
	
	private void findViews() {
		listView = (ListView) findViewById(R.id.webView_listView);
	}
	
	private void loadWebs() {
		websJson = getIntent().getStringExtra("web");		
		Object[] array = JsonUtils.parseJsonArray(websJson);
		for (int i = 0; i < array.length; i++) {
			// Each array element is turned back into a string and parsed again as one Web object.
			Web web = JSON.parseObject(array[i].toString(), Web.class);
			webs.add(web);
		}
		
		WebAdapter adapter = new WebAdapter(getApplicationContext(), webs);
		listView.setAdapter(adapter);
	}
	
	@SuppressLint("NewApi")
	private void initActionBar() {
		RelativeLayout actionBar = (RelativeLayout) findViewById(R.id.actionbar);  
        actionBar.setBackgroundColor(getResources().getColor(R.color.yujingtop));
        
		//设置Title
		TextView title = (TextView) this.findViewById(R.id.action2_textView_title);
		title.setText("社区网站");
		title.setTextColor(getResources().getColor(R.color.yujingtext));
		
		//设置左箭头
		ImageButton buttonReturn = (ImageButton) this.findViewById(R.id.action2_imageButtonReturn);
		buttonReturn.setImageDrawable(getResources().getDrawable(R.drawable.actionbarreturn));
		buttonReturn.setOnClickListener(new WebViewActivity1CloseListener(this));
		
		final ImageView imageViewLine = (ImageView) this.findViewById(R.id.actionbar2_ImageViewLine);  
	    imageViewLine.setBackgroundColor(getResources().getColor(R.color.yujingbtn1));
	}
	
	//onCreate
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.webview_activity1);
		
		/** Sets the statusbar available tint. */
		new StatusBarTinter(this);
		
		//初始化标题
		initActionBar();
		
		//寻找控件
		findViews();
		
		//装载Web站点
		loadWebs();
	}
}
