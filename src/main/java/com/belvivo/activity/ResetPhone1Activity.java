/*
 * First step of changing the bound phone. It shows the current number and email from the stored
 * user, waits for a verification code, and then opens the second step for a result. The countdown
 * value and timer handler are package-visible, so the listener, watcher and countdown task classes
 * that receive this activity can reach them. When the second step reports a finished change, this
 * screen forwards the same result to its own caller and closes, so both steps leave the back stack
 * together.
 */
package com.belvivo.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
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
import com.almeren.user.R;

import java.util.Timer;

public class ResetPhone1Activity extends ManagedActivity {
	/**
	 * Seconds left on the resend countdown, starting at 60.
	 */
	int countdown = 60;
	Button nextButton, timeButton;
	private TextView hintText;
	private EditText verifyEdit;
	private Button emailButton;
	Handler timerHandler = new ResetPhone1Handler(this);
	private String fromActivity;

	@SuppressLint("NewApi")
	private void initActionBar() {
		// 显示当前页面的标题
		TextView titleTextView = (TextView) findViewById(R.id.action2_textView_title);
		titleTextView.setText("安全验证");

		// 左侧返回按钮
		ImageButton returnButton = (ImageButton) findViewById(R.id.action2_imageButtonReturn);
		returnButton.setOnClickListener(new ResetPhone1CloseListener(this));
	}

	private void initViews() {

		hintText = (TextView) findViewById(R.id.resetphone1_textView_hint);
		// Assumes AppState.user and its mobile are set; if either is missing, building the screen
		// throws.
		hintText.setText("请输入" + AppState.user.getMobile().toString() + "收到的验证码");
		verifyEdit = (EditText) findViewById(R.id.resetphone1_editText_verify);
		verifyEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
		// The email button shows the user's email, or a prompt to set one when getEmail returns
		// null.
		emailButton = (Button) findViewById(R.id.resetphone1_button_email);

		// 设置邮箱
		emailButton.setText(AppState.user.getEmail() == null ? "您还没有设置邮箱"
				: AppState.user.getEmail());
		timeButton = (Button) findViewById(R.id.resetphone1_Button_time);
		
		// The resend and next buttons both start unclickable, so the second step can't be opened
		// until nextButton is turned back on.
		timeButton.setClickable(false);
		nextButton = (Button) findViewById(R.id.resetphone1_button_next);
		nextButton.setClickable(false);

		timeButton.setOnClickListener(new ResetPhone1UnsupportedClickListener(this));
		verifyEdit.addTextChangedListener(new ResetPhone1CodeWatcher(this));
		emailButton.setOnClickListener(new ResetPhone1ToastListener(this));

	}

	// 倒计时
	public void startCountdown() {
		Timer timer = new Timer();
		// Runs the countdown task at once and then every 1000 ms on the Timer's own thread; the
		// timer is handed to the task so it holds the reference needed to stop it.
		timer.schedule(new ResetPhone1CountdownTask(this, timer), 0, 1000);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 matches the one used when starting ResetPhone2Activity below.
		if (requestCode == 1) {
			if (resultCode == RESULT_OK) {
				// Only an "event" extra of "finish" is passed on; any other OK result leaves this
				// screen open.
				if ("finish".equals(data.getStringExtra("event"))) {
					Intent intent = new Intent();
					intent.putExtra("event", "finish");
					setResult(RESULT_OK, intent);
					finish();
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_resetphone1);
		// 设置沉浸式状态栏
		new StatusBarTinter(this,
				R.color.yujingtouming);
		initActionBar();
		Intent intent = getIntent();
		initViews();

		// fromActivity is set only when the caller names itself LoginAndRegisterActivity, so it
		// stays null for any other source.
		if ("LoginAndRegisterActivity"
				.equals(intent.getStringExtra("activity"))) {
			fromActivity = intent.getStringExtra("activity");
		}
	}

	public void register2onClick(View v) {
		switch (v.getId()) {
		case R.id.resetphone1_button_next: {
			Intent intent = new Intent();
			intent.setClass(this, ResetPhone2Activity.class);
			intent.putExtra("activity", "ResetPhone1Activity");
			// Started for a result with code 1 so that onActivityResult can close this step once
			// the second step finishes.
			startActivityForResult(intent, 1);
		}
			break;
		}
	}

}
