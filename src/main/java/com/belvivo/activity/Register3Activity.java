/*
 * Final step of a phone-based flow that either registers a new account or resets a forgotten
 * password. The user types a password, which is encrypted and posted to the server with the phone
 * number and code passed in from the previous screen. onCreate must run first, since it wires the
 * views and reads the phone, code and source extras that the click handler later sends. The source
 * extra picks the endpoint: "findPassword" goes to the reset call, and anything else, including a
 * missing extra, goes to registration. Replies from both requests go to the same handler.
 */
package com.belvivo.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.belvivo.base.ManagedActivity;
import com.belvivo.common.PasswordEncryptor;
import com.belvivo.common.StatusBarTinter;
import com.belvivo.common.VolleyRequester;
import com.almeren.user.R;

import java.util.HashMap;

public class Register3Activity extends ManagedActivity {
	private EditText passwordEdit;
	Button safetyButton, finishButton;
	private TextView verifyText1, verifyText2, verifyText3;
	/**
	 * source holds the caller's "activity" extra and is used only to choose which request the
	 * Finish button sends.
	 */
	private String phone, password, source;
	String code;

	@SuppressLint("HandlerLeak")
	private Handler handler = new Register3Handler(this);

	@SuppressLint("NewApi")
	private void initActionBar() {
		// 显示当前页面的标题
		TextView titleTextView = (TextView) findViewById(R.id.action2_textView_title);
		titleTextView.setText("输入密码");

		// 左侧返回按钮
		ImageButton returnButton = (ImageButton) findViewById(R.id.action2_imageButtonReturn);
		returnButton.setOnClickListener(new Register3CloseListener(this));
	}

	@SuppressLint("NewApi")
	private void initViews() {
		passwordEdit = (EditText) findViewById(R.id.register3_editText_Password);
		safetyButton = (Button) findViewById(R.id.register3_button_Safety);
		finishButton = (Button) findViewById(R.id.register3_button_Finish);
		// Finish starts disabled and greyed out, and nothing in this class itself turns it back
		// on.
		finishButton.setClickable(false);
		finishButton.setBackground(getResources().getDrawable(
				R.drawable.graybtn));
		verifyText1 = (TextView) findViewById(R.id.verfy_textView1);
		verifyText2 = (TextView) findViewById(R.id.verfy_textView2);
		verifyText3 = (TextView) findViewById(R.id.verfy_textView3);
		passwordEdit.addTextChangedListener(new Register3PasswordWatcher(this));
	}

	// 显示dialog
	public void showDialog(String st) {
		AlertDialog.Builder b = new AlertDialog.Builder(this);
		b.setTitle("提示");
		b.setMessage(st);
		b.setNeutralButton("确定", new Register3DialogListener(this));
		b.create().show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register3);
		// 设置沉浸式状态栏
		new StatusBarTinter(this, R.color.yujingtouming);
		initActionBar();
		initViews();

		Intent intent = getIntent();
		phone = intent.getStringExtra("phone");
		code = intent.getStringExtra("code");

		source = intent.getStringExtra("activity");
	}

	public void register3onClick(View v) {
		switch (v.getId()) {
		case R.id.register3_button_Finish:
			// The raw password is kept in a field, but only its encrypted form is put into either
			// request.
			this.password = passwordEdit.getText().toString();
			String newPassword = PasswordEncryptor.encrypt(password);
			// Comparing from the constant side keeps a null source from throwing, and a null
			// source falls through to registration.
			if ("findPassword".equals(source)) {
				VolleyRequester requester = new VolleyRequester();
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("mobile", phone);
				// randVal is read from the launching intent at click time rather than being stored
				// in onCreate like phone and code.
				params.put("randval", getIntent().getStringExtra("randVal"));
				params.put("password", newPassword);
				String url = "https://api.shop.example/apimber.php?s=user/forgetPassword/step/2/";
				String tag = "改密";

				requester.sendPostRequestWithDialog(this, handler, url, tag,
						params);
				// Disabling Finish right after sending stops a second tap from posting the same
				// request again.
				finishButton.setClickable(false);
			} else {
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("mobile", phone);
				params.put("password", newPassword);
				params.put("code", code);

				VolleyRequester requester = new VolleyRequester();
				String url = "https://api.shop.example/apimber.php?s=User/register/";
				String tag = "pass";

				requester.sendPostRequestWithDialog(this, handler, url, tag,
						params);
				finishButton.setClickable(false);
			}

			break;
		}
	}

}
