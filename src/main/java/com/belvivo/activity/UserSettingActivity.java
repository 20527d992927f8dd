/*
 * Shows and edits the logged-in user's profile. onCreate binds the views, fills the nickname, real
 * name, phone, email and password-strength rows from AppState.user, and loads the avatar from the
 * photo path kept in LocalDb. Each row opens an editor activity with request code 1, and every
 * onActivityResult refreshes the rows, so edits show on return. A new avatar goes through the
 * camera or gallery, then a 400×400 crop, then a multipart upload tagged "upimage". That response
 * goes to the handler, as does the "out" response of the logout request.
 */
package com.belvivo.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvivo.base.ManagedActivity;
import com.belvivo.common.AppState;
import com.belvivo.common.ImagePicker;
import com.belvivo.common.LocalDb;
import com.belvivo.common.StatusBarTinter;
import com.belvivo.common.VolleyRequester;
import com.belvivo.common.VolleyRoundImageLoader;
import com.belvivo.dialog.LoadingDialog;
import com.almeren.user.R;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class UserSettingActivity extends ManagedActivity {
	private TextView nicknameText;
	private TextView realNameText;
	private TextView emailText;
	private TextView phoneText;
	private TextView passwordText;
	private ImageView avatarImage;
	@SuppressLint("HandlerLeak")
	Handler handler = new UserSettingMessageHandler(this);
	AlertDialog.Builder dialogBuilder;

	private void findViews() {
		this.realNameText = (TextView)findViewById(R.id.usersetting_textView_realName);
		this.nicknameText = (TextView)findViewById(R.id.usersetting_textView_Name);
		this.phoneText = (TextView)findViewById(R.id.usersetting_TextView_Userphone);
		this.passwordText = (TextView)findViewById(R.id.usersetting_TextView_password);
		this.emailText = (TextView)findViewById(R.id.usersetting_TextView_Email);
		this.avatarImage = (ImageView)findViewById(R.id.usersetting_imageView);
		// The rows are filled here, so the text views must be bound first.
		showUserInfo();
	}

	final void loadAvatar() {
		LocalDb localDb = new LocalDb(getApplicationContext());
		// The photo is read from the row that getLastId returns for the "User" table.
		String photo = localDb.getIdValue("User", localDb.getLastId("User"), "photo");
		// Without a stored photo, only the default drawable is shown and no click listener is
		// attached. Both loader forms are given the size 400.
		if (photo == null) {
			new VolleyRoundImageLoader(getApplicationContext(), this.avatarImage, R.drawable.defaultphoto, 400);
		} else {
			new VolleyRoundImageLoader(getApplicationContext(), this.avatarImage, photo, R.drawable.defaultphoto, R.drawable.defaultphoto, 400);
			// The click listener is given the stored photo path.
			this.avatarImage.setOnClickListener(new AvatarClickListener(this, photo));
		}
	}

	private void showUserInfo() {
		// isLoggedIn is checked first, so AppState.user is only read when a user is logged in. A
		// null or empty value shows the unset placeholder, and the same rule holds for each row
		// below.
		if (AppState.isLoggedIn() && AppState.user.getNickname() != null && AppState.user.getNickname().toString().length() > 0) {
			this.nicknameText.setText(AppState.user.getNickname().toString());
		} else {
			this.nicknameText.setText("未设置");
		}
		if (AppState.isLoggedIn() && AppState.user.getMobile() != null && AppState.user.getMobile().toString().length() > 0) {
			this.phoneText.setText(AppState.user.getMobile().toString());
		} else {
			this.phoneText.setText("未设置");
		}
		if (AppState.isLoggedIn() && AppState.user.getEmail() != null && AppState.user.getEmail().toString().length() > 0) {
			this.emailText.setText(AppState.user.getEmail().toString());
		} else {
			this.emailText.setText("未设置");
		}
		if (AppState.isLoggedIn() && AppState.user.getReal_name() != null && AppState.user.getReal_name().length() > 0) {
			this.realNameText.setText(AppState.user.getReal_name());
		} else {
			this.realNameText.setText("未设置");
		}
		// Password strength falls back to a fixed default label instead of the unset placeholder.
		if (AppState.isLoggedIn() && AppState.user.getPasswordstrength() != null && AppState.user.getPasswordstrength().length() > 0) {
			this.passwordText.setText(AppState.user.getPasswordstrength());
		} else {
			this.passwordText.setText("弱");
		}
	}

	@SuppressLint({"NewApi"}) private void initActionBar() {
		((RelativeLayout) findViewById(R.id.actionbar)).setBackgroundColor(getResources().getColor(R.color.yujingtop));
		TextView titleText = (TextView) findViewById(R.id.action2_textView_title);
		titleText.setText("个人资料");
		titleText.setTextColor(getResources().getColor(R.color.yujingtext));
		ImageButton returnButton = (ImageButton) findViewById(R.id.action2_imageButtonReturn);
		returnButton.setImageDrawable(getResources().getDrawable(R.drawable.actionbarreturn));
		returnButton.setOnClickListener(new UserSettingCloseListener(this));
		ImageView line = (ImageView) findViewById(R.id.actionbar2_ImageViewLine);
		line.setBackgroundColor(getResources().getColor(R.color.yujingbtn1));
	}

	public void showAvatarDialog() {
		final String[] items = {"拍照", "从手机中选择"};
		// show() returns the dialog, whose window is moved to the bottom after it appears. The
		// choice goes to UserSettingChoiceListener, and the negative button only closes the
		// dialog.
		new AlertDialog.Builder(this).setTitle("设置头像").setItems(items, new UserSettingChoiceListener(this)).setNegativeButton("取消", null).show().getWindow().setGravity(Gravity.BOTTOM);
	}

	@Override
	@SuppressLint({"SdCardPath"}) protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Runs for every result, including cancelled ones and request code 1 from the editor rows,
		// so edited profile fields show on return.
		showUserInfo();
		// A cancelled camera, gallery or crop step does nothing further.
		if (resultCode != RESULT_CANCELED) {
			switch (requestCode) {
			case 5001:
			{
				// When ImagePicker.photoUri is set, the photo at that uri is cropped to 400 by
				// 400.
				if (ImagePicker.photoUri != null) {
					ImagePicker.startCrop(this, ImagePicker.photoUri, 400, 400);
				} else if (data == null || data.getParcelableExtra("data") == null) {
					AppState.showToast(getApplicationContext(), "拍照失败");
				} else {
					AppState.showToast(getApplicationContext(), "未检测到SD卡，将影响画质");
					Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), (Bitmap) data.getParcelableExtra("data"), null, null));
					ImagePicker.startCrop(this, uri, 400, 400);
				}
				break;
			}
			case 5002:
				// A gallery result without a uri is ignored.
				if (!(data == null || data.getData() == null)) {
					ImagePicker.startCrop(this, data.getData(), 400, 400);
				}
				break;
			// The cropped image is saved as Userpic.jpg in the app's data directory. It is then
			// uploaded as a multipart "file" field with the access token, and the response
			// is tagged "upimage".
			case 5003:
				// If cropUri is null, control falls into default and nothing is uploaded.
				if (ImagePicker.cropUri != null) {
					Bitmap bitmap = ImagePicker.loadBitmapFromUri(this, ImagePicker.cropUri);
					String filename = new StringBuilder("/data/data/").append(AppState.getAppPackage(getApplicationContext())).append("/Userpic.jpg").toString();
					ImagePicker.saveBitmapToFile(filename, bitmap);
					Map files = new HashMap();
					File file = new File(filename);
					files.put("file", file);
					Map params = new HashMap();
					params.put("accesstoken", AppState.user.getToken());
					VolleyRequester.uploadFile(this, this.handler, "https://api.shop.example/apimber.php?s=user/editinfo/type/photo/", "upimage", files, params);
					break;
				}
			default:
				break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new StatusBarTinter(this);
		setContentView(R.layout.activity_usersetting);
		initActionBar();
		findViews();
		loadAvatar();
	}

	public void usersettingonClick(View v) {
		Intent intent;
		VolleyRequester requester;
		Map params;
		switch (v.getId()) {
		// Each profile row opens its editor with an "activity" extra naming this screen and
		// request code 1; the refresh happens in onActivityResult.
		case R.id.usersetting_relativeLayout_Image:
			showAvatarDialog();
			return;
		case R.id.usersetting_relativeLayout_realName:
			intent = new Intent();
			intent.setClass(getApplicationContext(), UserSettingRealNameActivity.class);
			intent.putExtra("activity", "UserSettingActivity");
			startActivityForResult(intent, 1);
			return;
		case R.id.usersetting_relativeLayout_Name:
			intent = new Intent();
			intent.setClass(getApplicationContext(), UserSettingNameActivity.class);
			intent.putExtra("activity", "UserSettingActivity");
			startActivityForResult(intent, 1);
			return;
		case R.id.usersetting_relativeLayout_Email:
			intent = new Intent();
			intent.setClass(getApplicationContext(), UserSettingEmailActivity.class);
			intent.putExtra("activity", "UserSettingActivity");
			startActivityForResult(intent, 1);
			return;
		case R.id.usersetting_relativeLayout_Phone:
			intent = new Intent();
			intent.setClass(getApplicationContext(), ResetPhone1Activity.class);
			intent.putExtra("activity", "UserSettingActivity");
			startActivityForResult(intent, 1);
			return;
		case R.id.usersetting_relativeLayout_Password:
			intent = new Intent();
			intent.setClass(getApplicationContext(), UserSettingPassWordActivity.class);
			intent.putExtra("activity", "UserSettingActivity");
			startActivityForResult(intent, 1);
			return;
		// This row has no action.
		case R.id.usersetting_relativeLayout_expenseCalendar:
			return;
		case R.id.usersetting_button_ExitUser:
			// The registration id and token go into params before AppState.logout runs below.
			params = new HashMap();
			params.put("registrationId", AppState.registrationId);
			params.put("accesstoken", AppState.user.getToken());
			requester = new VolleyRequester();
			requester.sendPostRequestWithDialog(this, this.handler, "https://api.shop.example/apimber.php?s=User/logout/", "out", params);
			// The local login state is cleared and the activity finishes right after the request
			// is issued; the code here does not wait for the "out" response.
			AppState.logout(getApplicationContext());
			LoadingDialog.dismissLoading();
			finish();
			AppState.showToast(getApplicationContext(), "退出登陆成功");
			return;
		default:
			return;
		}
	}
}
