/*
 * Settings screen with a styled action bar and two actions handled by settingonClick. Data usage
 * only shows a not-yet-available toast. Clearing the cache first asks for confirmation in a
 * dialog. The clearing itself is left to ClearCacheListener on the confirm button, and cancel goes
 * to EmptyDialogListener.
 */
package com.belvivo.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvivo.base.ManagedActivity;
import com.belvivo.common.AppState;
import com.belvivo.common.StatusBarTinter;
import com.almeren.user.R;

public class SettingActivity extends ManagedActivity {

	@SuppressLint("NewApi")
	private void initActionBar() {
		RelativeLayout actionbarLayout = (RelativeLayout) findViewById(R.id.actionbar);

		actionbarLayout.setBackgroundColor(getResources().getColor(
				R.color.yujingtop));

		// 显示当前页面的标题
		TextView titleTextView = (TextView) findViewById(R.id.action2_textView_title);
		titleTextView.setText("设置");
		// 设置当前页面标题颜色
		titleTextView.setTextColor(getResources().getColor(R.color.yujingtext));

		// 定义左侧返回按钮图片
		ImageButton returnButton = (ImageButton) findViewById(R.id.action2_imageButtonReturn);

		returnButton.setImageDrawable(getResources().getDrawable(
				R.drawable.actionbarreturn));
		// The return button gets its image set here before its close listener is attached.
		returnButton.setOnClickListener(new SettingCloseListener(this));
		// 显示分隔线
		ImageView line = (ImageView) findViewById(R.id.actionbar2_ImageViewLine);
		line.setBackgroundColor(getResources().getColor(R.color.yujingbtn1));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// 设置沉浸式状态栏
		new StatusBarTinter(this);
		setContentView(R.layout.activity_setting);
		initActionBar();
	}

	/**
	 * Dispatches on the tapped view's id; ids other than the two setting buttons are ignored.
	 */
	public void settingonClick(View v) {
		switch (v.getId()) {
		case R.id.activity_setting_button_dataFlows:
			// 使用流量
			AppState.showToast(getApplicationContext(), "该功能尚未开放，敬请期待");
			break;
		case R.id.activity_setting_button_clear:
			// 清空缓存
			
			//弹框
			AlertDialog.Builder b = new AlertDialog.Builder(this);
			b.setTitle("提示");
			b.setMessage("确定清空缓存？");
			// Confirm is the neutral button and cancel the negative one, so nothing is cleared
			// until the confirm listener runs.
			b.setNeutralButton("确定", new ClearCacheListener(this)).setNegativeButton("取消", new EmptyDialogListener(this)).create();
			b.show();
			break;
		}
	}

}
