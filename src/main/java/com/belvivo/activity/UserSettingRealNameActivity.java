/*
 * Lets the user view and edit their real name. onCreate tints the status bar, inflates the layout,
 * styles the shared title bar, then binds the name field and save button. Both init steps depend
 * on setContentView having run first. The current value is copied in from AppState's logged-in
 * user. Saving and going back go through listener objects that receive this activity.
 */
package com.belvivo.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvivo.base.ManagedActivity;
import com.belvivo.common.AppState;
import com.belvivo.common.StatusBarTinter;
import com.almeren.user.R;

public class UserSettingRealNameActivity extends ManagedActivity {
	
	/**
	 * Package-private, so RealNameSaveListener and RealNameHandler, being in the same package, can
	 * reach these members through the activity they are given.
	 */
	EditText realNameEditText;
	Button saveButton;
	String realName = "";
	boolean submitting = false;
	
	Handler handler = new RealNameHandler(this);
	/**
	 * 初始化视图
	 */
	private void initViews() {
		
		realNameEditText = (EditText)findViewById(R.id.usersting_editText_realname);
		saveButton = (Button)findViewById(R.id.usersting_button_realname);
		
		// The real name is used as returned by getReal_name, with no toString call. It is applied
		// only for a logged-in user with a non-null, non-empty value.
		if (AppState.isLoggedIn() && AppState.user.getReal_name()!=null && AppState.user.getReal_name().length()>0)
			realNameEditText.setText(AppState.user.getReal_name());
			
		saveButton.setOnClickListener(new RealNameSaveListener(this));
	}
	
	/**
	 * 初始化标题栏
	 */
	@SuppressLint("NewApi")
	private void initActionBar() {
		
	    RelativeLayout actionBar=(RelativeLayout) findViewById(R.id.actionbar);
	    actionBar.setBackgroundColor(getResources().getColor(R.color.yujingtop));
		
		TextView title=(TextView) findViewById(R.id.action2_textView_title);
		title.setText("修改姓名");
		title.setTextColor(getResources().getColor(R.color.yujingtext));
		
		ImageButton returnButton = (ImageButton) findViewById(R.id.action2_imageButtonReturn);
		returnButton.setImageDrawable(getResources().getDrawable(R.drawable.actionbarreturn));
		returnButton.setOnClickListener(new RealNameBackListener(this));
		 
		ImageView line=(ImageView) findViewById(R.id.actionbar2_ImageViewLine);
		line.setBackgroundColor(getResources().getColor(R.color.yujingbtn1));		
	}
	
	/**
	 * Only calls the inherited finish, so leaving this screen works as in ManagedActivity.
	 */
	@Override
	public void finish() {
		super.finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new StatusBarTinter(this);
		setContentView(R.layout.activity_usersettingrealname);
		
		initActionBar();
		initViews();
	}
}
