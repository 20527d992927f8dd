/*
 * The screen fills in the last account used, checks the phone and password, and posts them with a
 * random string and AppState.registrationId to the login endpoint. Its handler receives that
 * answer and also the scroll message from onClick. The register and forgot links both start
 * Register1Activity with request code 1; the forgot link adds activity=findPassword. fromActivity
 * and isFromLogin are static, so other screens share them and they outlive this activity.
 */
package com.belvivo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.almeren.user.R;
import com.belvivo.base.ManagedActivity;
import com.belvivo.common.AppState;
import com.belvivo.common.PasswordEncryptor;
import com.belvivo.common.RandomStringUtil;
import com.belvivo.common.StatusBarTinter;
import com.belvivo.common.VolleyRequester;

import java.util.HashMap;
import java.util.Timer;

/**
 * Login with phone and password; the way into registration and into the forgotten-password steps.
 * A successful login is answered by LoginHandler, which loads the user and finishes this screen.
 */
public class LoginAndRegisterActivity extends ManagedActivity implements View.OnClickListener {
	/** The main screen's tab (2 orders, 3 chat) that asked for this login; MainActivity resets it. */
	public static int fromActivity;
	/** Set by LoginHandler once the login went through. */
	public static boolean isFromLogin;

	Button loginButton;
	EditText usernameEdit;
	private EditText passwordEdit;
	ScrollView rootScroll;
	Timer timer;
	/**
	 * Plain text of the last password typed; the request carries only PasswordEncryptor's form of
	 * it.
	 */
	String password;
	/** The strength (弱/中/强) of the password typed, which LoginHandler keeps with the user. */
	String passwordStrength;
	/**
	 * Built with this activity; it receives both the login answer and the empty message 0 that
	 * scrolls the form.
	 */
	Handler handler = new LoginHandler(this);

	private void initActionBar() {
		TextView title = (TextView) findViewById(R.id.action2_textView_title);
		title.setText("登录");
		title.setTextColor(getResources().getColor(R.color.yujingtext));
		ImageButton returnButton = (ImageButton) findViewById(R.id.action2_imageButtonReturn);
		returnButton.setImageDrawable(getResources().getDrawable(R.drawable.actionbarreturn));
		returnButton.setOnClickListener(this);
		ImageView line = (ImageView) findViewById(R.id.actionbar2_ImageViewLine);
		line.setBackgroundColor(getResources().getColor(R.color.yujingbtn1));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		new StatusBarTinter(this);
		initActionBar();
		// The current value is the default, so an intent without the extra keeps the tab set by an
		// earlier login.
		fromActivity = getIntent().getIntExtra("fromActivity", fromActivity);
		rootScroll = (ScrollView) findViewById(R.id.login_scrollView);
		usernameEdit = (EditText) findViewById(R.id.login_editText_username);
		passwordEdit = (EditText) findViewById(R.id.login_editText_password);
		loginButton = (Button) findViewById(R.id.login_button_login);
		// Prefills the phone field with the account AppState stored, so a returning user only has
		// to type the password.
		usernameEdit.setText(AppState.loadOldAccount(getApplicationContext()));
		passwordEdit.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		findViewById(R.id.login_textView_register).setOnClickListener(this);
		findViewById(R.id.login_textView_forget).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.action2_imageButtonReturn:
			finish();
			break;
		case R.id.login_editText_password:
			// The keyboard covers the button: scroll down once it is up.
			handler.sendEmptyMessage(0);
			break;
		case R.id.login_button_login:
			login();
			break;
		case R.id.login_textView_register:
		case R.id.login_textView_forget:
			Intent intent = new Intent(this, Register1Activity.class);
			if (v.getId() == R.id.login_textView_forget) {
				intent.putExtra("activity", "findPassword");
			}
			// Started for a result with code 1; Register1Activity passes its finished result back
			// up this way.
			startActivityForResult(intent, 1);
			break;
		}
	}

	private void login() {
		String username = usernameEdit.getText().toString().trim();
		password = passwordEdit.getText().toString();
		// Both checks must pass: a valid number with an empty password, for example, gets the
		// toast and nothing is sent.
		if (!AppState.phonePattern.matcher(username).matches() || password.isEmpty()) {
			AppState.showToast(getApplicationContext(), "请输入正确的手机号码和密码");
			return;
		}
		passwordStrength = AppState.passwordStrength(password);
		// The number goes onto the shared user before any answer arrives, so it stays set even if
		// the login then fails.
		AppState.user.setMobile(username);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("username", username);
		params.put("password", PasswordEncryptor.encrypt(password));
		// Each request carries a new 16-character random string.
		params.put("random", RandomStringUtil.generateRandomString(16));
		params.put("registrationId", AppState.registrationId);
		// Made unclickable so a second tap cannot send a second login while this one runs; nothing
		// in this class makes it clickable again.
		loginButton.setClickable(false);
		new VolleyRequester().sendPostRequestWithDialog(this, handler,
				"https://api.community.example/apimber.php?s=User/login/", "login", params);
	}
}
