/*
 * Collects a new phone number and its verification code and posts them, with the stored access
 * token, to the edit-info endpoint under the tag "change". The resend button, the two text
 * watchers and the countdown task each receive this activity. The package-visible fields
 * (newPhone, countdown, the buttons and the handler) are the state they share with it. The
 * newPhone field, not the text box, is what gets sent and later saved, so it must hold the number
 * before Next is pressed.
 */
package com.belvivo.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.belvivo.base.ManagedActivity;
import com.belvivo.common.AppState;
import com.belvivo.common.StatusBarTinter;
import com.belvivo.common.VolleyRequester;
import com.almeren.user.R;

import java.util.HashMap;
import java.util.Timer;

/**
 * Second step of changing the phone: enter the new number and the code sent to it, and submit
 * them with the user's access token.
 */
public class ResetPhone2Activity extends ManagedActivity {
	EditText newPhoneEdit, verifyEdit;
	Button nextButton, timeButton;
	/**
	 * Seconds for the resend countdown, starting at 60.
	 */
	int countdown = 60;
	/**
	 * Starts empty rather than null, so a value left untouched sends an empty mobile instead of
	 * failing.
	 */
	String newPhone = "";
	Handler handler = new ResetPhone2Handler(this);

	@SuppressLint("NewApi")
	private void initActionBar() {
		// 显示当前页面的标题
		TextView titleTextView = (TextView) findViewById(R.id.action2_textView_title);
		titleTextView.setText("绑定新手机");

		// 左侧返回按钮
		ImageButton returnButton = (ImageButton) findViewById(R.id.action2_imageButtonReturn);
		returnButton.setOnClickListener(new ResetPhone2CloseListener(this));
	}

	private void initViews() {
		newPhoneEdit = (EditText) findViewById(R.id.resetphone2_EditText_newphone);
		verifyEdit = (EditText) findViewById(R.id.resetphone2_editText_verify);
		verifyEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
		nextButton = (Button) findViewById(R.id.resetphone2_button_next);

		timeButton = (Button) findViewById(R.id.resetphone2_Button_time);
		// Unlike the first step, the resend button here is left clickable and gets its own
		// listener.
		timeButton.setOnClickListener(new ResetPhone2SendCodeListener(this));
		newPhoneEdit.addTextChangedListener(new ResetPhone2PhoneWatcher(this));
		verifyEdit.addTextChangedListener(new ResetPhone2CodeWatcher(this));
	}

	// 倒计时
	public void startCountdown() {
		Timer timer = new Timer();
		// The task fires at once and then every second; it is given the Timer so it holds the
		// reference needed to cancel it.
		timer.schedule(new ResetPhone2CountdownTask(this, timer), 0, 1000);
	}

	// 显示dialog
	public void showDialog(String st) {

		// The stored user gets newPhone and is saved when this dialog appears, before the message
		// is shown; the dialog shows only an accepted change.
		AppState.user.setMobile(newPhone);
		// Saving right after the in-memory change keeps the stored copy in step with
		// AppState.user.
		AppState.saveUser(getApplicationContext());
		AlertDialog.Builder b = new AlertDialog.Builder(this);
		b.setTitle("提示");
		b.setMessage(st);
		b.setNeutralButton("确定", new ResetPhone2DialogListener(this));
		b.create().show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_resetphone2);

		// 设置沉浸式状态栏
		new StatusBarTinter(this,
				R.color.yujingtouming);

		initActionBar();
		initViews();
	}

	public void register2onClick(View v) {
		switch (v.getId()) {
		case R.id.resetphone2_button_next:
			VolleyRequester requester = new VolleyRequester();
			HashMap<String, String> map = new HashMap<String, String>();

			// The token comes from the logged-in user, and AppState.user is read without a null
			// check, so this screen needs a signed-in user.
			map.put("accesstoken", AppState.user.getToken());
			map.put("mobile", newPhone);
			// The code is read straight from the box at submit time, while the number comes from
			// the newPhone field.
			map.put("code", verifyEdit.getText().toString());
			String url = "https://api.shop.example/apimber.php?s=User/editInfo/type/mobile/";
			String tag = "change";
			requester.sendPostRequestWithDialog(this, handler, url, tag, map);

			break;
		}

	}

}
