/*
 * Lets the user change the password by entering the old and the new one. onCreate tints the status
 * bar, inflates the layout, styles the title bar, and then binds two password fields and a save
 * button. Nothing is prefilled from AppState, so both fields start as the layout defines them.
 * Submitting is handed to PasswordSaveListener and going back to PasswordBackListener, each built
 * with this activity.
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
import com.belvivo.common.StatusBarTinter;
import com.almeren.user.R;

public class UserSettingPassWordActivity extends ManagedActivity {
	
	/**
	 * Package-private, so same-package classes given this activity, like the save listener, can
	 * read both entries.
	 */
	EditText oldPasswordEditText;
	EditText newPasswordEditText;
	Button saveButton;
	/**
	 * Has no initial value, unlike the string fields of the sibling settings screens, which start
	 * as "".
	 */
	String password;
	boolean submitting = false;
	
	Handler handler = new PasswordHandler(this);
	/**
	 * 初始化视图
	 */
	private void initViews() {
		
		oldPasswordEditText = (EditText)findViewById(R.id.userset_password_EditText1);
		newPasswordEditText = (EditText)findViewById(R.id.userset_password_EditText2);
		saveButton = (Button)findViewById(R.id.userset_password_button);
		
		// Bound last, after both fields are looked up, so the listener sees bound views whenever
		// it fires.
		saveButton.setOnClickListener(new PasswordSaveListener(this));
	}
	
	/**
	 * 初始化标题栏
	 */
	@SuppressLint("NewApi")
	private void initActionBar() {
		
	    RelativeLayout actionBar=(RelativeLayout) findViewById(R.id.actionbar);
	    actionBar.setBackgroundColor(getResources().getColor(R.color.yujingtop));
		
		TextView title=(TextView) findViewById(R.id.action2_textView_title);
		title.setText("修改密码");
		title.setTextColor(getResources().getColor(R.color.yujingtext));
		
		ImageButton returnButton = (ImageButton) findViewById(R.id.action2_imageButtonReturn);
		returnButton.setImageDrawable(getResources().getDrawable(R.drawable.actionbarreturn));
		returnButton.setOnClickListener(new PasswordBackListener(this));
		 
		ImageView line=(ImageView) findViewById(R.id.actionbar2_ImageViewLine);
		line.setBackgroundColor(getResources().getColor(R.color.yujingbtn1));		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new StatusBarTinter(this);
		setContentView(R.layout.activity_usersettingpassword);
		
		initActionBar();
		initViews();
	}
}
