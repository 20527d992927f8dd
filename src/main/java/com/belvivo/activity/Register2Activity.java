/*
 * Verify-code step: it shows the number the code went to, watches the code field, and posts the
 * code with the phone to either a find-password URL or a check URL, chosen by source.
 * Register2Handler receives the answer. startCountdown runs a Register2CountdownTask every second
 * on a new Timer; the task is handed that Timer and this activity. A RESULT_OK with event finish
 * from the next step closes this step and passes the data back.
 */
package com.belvivo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.almeren.user.R;
import com.belvivo.base.ManagedActivity;
import com.belvivo.common.StatusBarTinter;
import com.belvivo.common.VolleyRequester;

import java.util.HashMap;
import java.util.Timer;

/**
 * Second step of registering or of finding a password: the verify code, which can be sent again
 * after 60 seconds; next checks it and goes on to Register3Activity.
 */
public class Register2Activity extends ManagedActivity {
	int countdown = 60;
	Button nextButton, timeButton;
	EditText codeEdit;
	String phone;
	String source;
	Handler handler = new Register2Handler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register2);
		new StatusBarTinter(this, R.color.yujingtouming);
		phone = getIntent().getStringExtra("phone");
		source = getIntent().getStringExtra("activity");

		TextView title = (TextView) findViewById(R.id.action2_textView_title);
		title.setText("填写验证码");
		ImageButton returnButton = (ImageButton) findViewById(R.id.action2_imageButtonReturn);
		returnButton.setImageDrawable(getResources().getDrawable(R.drawable.actionbarreturn));
		returnButton.setOnClickListener(new Register2CloseListener(this));

		((TextView) findViewById(R.id.register2_textView_hint)).setText("验证码已发送至" + phone);
		codeEdit = (EditText) findViewById(R.id.register2_editText_code);
		timeButton = (Button) findViewById(R.id.register2_Button_time);
		nextButton = (Button) findViewById(R.id.register2_button_next);
		codeEdit.addTextChangedListener(new Register2CodeWatcher(this));
		timeButton.setOnClickListener(new Register2ResendListener(this));
		nextButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				nextButton.setClickable(false);
				HashMap<String, String> params = new HashMap<String, String>();
				params.put("mobile", phone);
				params.put("code", codeEdit.getText().toString());
				// Anything but findPassword, null included, checks the code for registering.
				String url = "findPassword".equals(source)
						? "https://api.shop.example/apimber.php?s=user/forgetPassword/step/1/"
						: "https://api.shop.example/apimber.php?s=User/checkVerifyCode/";
				// Both flows answer on the same handler under the flag 验证.
				new VolleyRequester().sendPostRequestWithDialog(Register2Activity.this, handler, url, "验证", params);
			}
		});
		nextButton.setClickable(false);
		// The code was sent as this screen opened.
		startCountdown();
	}

	// 倒计时
	public void startCountdown() {
		// java.util.Timer runs the task on its own thread, first at once and then every 1000 ms,
		// so the task has to reach the views through the UI thread; it is given the Timer it runs
		// on.
		Timer timer = new Timer();
		timer.schedule(new Register2CountdownTask(this, timer), 0, 1000);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A RESULT_OK with event finish from the next step is handed back unchanged, so every step
		// of the flow closes in turn.
		if (requestCode == 1 && resultCode == RESULT_OK && data != null && "finish".equals(data.getStringExtra("event"))) {
			setResult(RESULT_OK, data);
			finish();
		}
	}
}
