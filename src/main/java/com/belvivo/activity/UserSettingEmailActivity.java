/*
 * Lets the user view and edit the account's email on a screen of its own. onCreate tints the
 * status bar, inflates the layout, styles the shared title bar, then binds the input views. Both
 * init steps look views up in the inflated layout, so they must run after setContentView. The
 * field is prefilled from AppState's current user. Saving and going back are handed to listener
 * objects built with this activity.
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

public class UserSettingEmailActivity extends ManagedActivity {
	
	/**
	 * Package-private, so classes in this package that are built with the activity, like the
	 * listeners and handler, can read and set these.
	 */
	EditText emailEditText;
	Button saveButton;
	String email = "";
	boolean submitting = false;
	
	/**
	 * Built during construction, before onCreate runs, so the handler receives an activity whose
	 * views are not yet bound.
	 */
	Handler handler = new UserSettingEmailMessageHandler(this);
	/**
	 * 初始化视图
	 */
	private void initViews() {
		
		emailEditText = (EditText)findViewById(R.id.userset_editText_email);
		saveButton = (Button)findViewById(R.id.userset_Button_email);
		
		// Prefills only for a logged-in user with a non-null, non-empty email; otherwise the field
		// keeps the layout's own content.
		if (AppState.isLoggedIn() && AppState.user.getEmail()!=null && AppState.user.getEmail().toString().length()>0)
			emailEditText.setText(AppState.user.getEmail().toString());
		
		saveButton.setOnClickListener(new EmailSaveListener(this));

	}
	
	/**
	 * 初始化标题栏
	 */
	@SuppressLint("NewApi")
	private void initActionBar() {
		
	    RelativeLayout actionBar=(RelativeLayout) findViewById(R.id.actionbar);
	    actionBar.setBackgroundColor(getResources().getColor(R.color.yujingtop));
		
		TextView title=(TextView) findViewById(R.id.action2_textView_title);
		title.setText("安全邮箱");
		title.setTextColor(getResources().getColor(R.color.yujingtext));
		
		ImageButton returnButton = (ImageButton) findViewById(R.id.action2_imageButtonReturn);
		returnButton.setImageDrawable(getResources().getDrawable(R.drawable.actionbarreturn));
		returnButton.setOnClickListener(new EmailBackListener(this));
		 
		ImageView line=(ImageView) findViewById(R.id.actionbar2_ImageViewLine);
		line.setBackgroundColor(getResources().getColor(R.color.yujingbtn1));		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new StatusBarTinter(this);
		setContentView(R.layout.activity_usersettingemail);
		
		initActionBar();
		initViews();
	}
}
