/*
 * Phone-number step of the register and find-password flow. Listener objects on the number field
 * and the agreement checkbox are given this activity, and the next button starts out unclickable.
 * Next makes itself unclickable and asks for a verify code for the typed number; Register1Handler
 * receives the answer. source holds the flow's mode from the intent and sets the title. When a
 * later step returns RESULT_OK with event finish, this step passes that result back and closes.
 */
package com.belvivo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.almeren.user.R;
import com.belvivo.base.ManagedActivity;
import com.belvivo.common.StatusBarTinter;
import com.belvivo.common.VolleyRequester;

/**
 * First step of registering, or of finding a forgotten password ("activity" = "findPassword"):
 * the phone number, to which a verify code is sent.
 */
public class Register1Activity extends ManagedActivity {
	EditText phoneEdit;
	CheckBox protocolCheck;
	Button nextButton;
	/**
	 * Null, or anything but findPassword, means registering.
	 */
	String source;
	private Handler handler = new Register1Handler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register1);
		new StatusBarTinter(this, R.color.yujingtouming);
		source = getIntent().getStringExtra("activity");

		TextView title = (TextView) findViewById(R.id.action2_textView_title);
		title.setText("findPassword".equals(source) ? "找回密码" : "注册");
		ImageButton returnButton = (ImageButton) findViewById(R.id.action2_imageButtonReturn);
		returnButton.setImageDrawable(getResources().getDrawable(R.drawable.actionbarreturn));
		returnButton.setOnClickListener(new Register1CloseListener(this));

		phoneEdit = (EditText) findViewById(R.id.register1_editText_phone);
		protocolCheck = (CheckBox) findViewById(R.id.register1_checkBox_protocol);
		nextButton = (Button) findViewById(R.id.register1_button_next);
		phoneEdit.addTextChangedListener(new Register1PhoneWatcher(this));
		protocolCheck.setOnClickListener(new Register1ButtonStateListener(this));
		findViewById(R.id.register1_textView_protocol).setOnClickListener(new Register1ProtocolListener(this));
		nextButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Made unclickable at once, so a double tap sends only one code request.
				nextButton.setClickable(false);
				// The number goes into the URL path exactly as typed; this method does not check
				// it.
				new VolleyRequester().sendGetRequest(Register1Activity.this, handler,
						"http://api.shop.example/apimber.php?s=/User/getVerifyCode/mobile/" + phoneEdit.getText().toString(), "验证码");
			}
		});
		// Next starts out unclickable until other listeners allow it.
		nextButton.setClickable(false);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A finished registration or password reset closes every step of the flow together.
		if (requestCode == 1 && resultCode == RESULT_OK && data != null && "finish".equals(data.getStringExtra("event"))) {
			// The data is passed on whole, so the finish event also reaches the caller of this
			// step.
			setResult(RESULT_OK, data);
			finish();
		}
	}
}
