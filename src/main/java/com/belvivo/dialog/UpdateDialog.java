/*
 * Shows an app update prompt with its change log and, once the user confirms, downloads the APK
 * and tracks progress. OkClickListener calls startDownload, DownloadListener posts progress to
 * handler, and UpdateHandler updates the bar and opens the installer at 100 percent. A forced
 * update cannot be dismissed: dismiss does nothing, and cancel reports false to listener instead.
 */
package com.belvivo.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvivo.common.AppState;
import com.almeren.user.R;

import java.io.File;

import yujing.download.Ydownload;

//APP更新对话框
public class UpdateDialog extends Dialog{
	Context context;				//上下文
	public boolean confirmed = false;	//是否确认了更新选择
	public UpdateListener listener;//选择监听
	RelativeLayout okLayout;			//确认按钮布局
	TextView cancelTextView;			//取消按钮文字
	TextView gradeTextView;			//确认按钮文字
	ProgressBar progressBar;			//进度
	TextView bodyTextView;			//内容
	String saveDir;					//保存路径
	boolean downloaded = false;		//是否下载完成
	String apkFileName = "shopapp.apk";
	private TextView descriptionTextView;
	private RelativeLayout cancelLayout;
	private String updateLog;
	private String apkPath;
	boolean forced = false;			//强制更新

	/**
	 * Built with the default Handler constructor during field initialization, so it is bound to
	 * the looper of the thread that constructs the dialog, and progress messages are handled
	 * there.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new UpdateHandler(this);

	public UpdateDialog(Context context, String updateLog, String apkPath, String forcedUpdate) {
		super(context);
		// Only the exact string "1" marks a forced update; null or any other value makes the
		// update optional.
		if ("1".equals(forcedUpdate)) {
			forced = true;
		} else {
			forced = false;
		}
		this.updateLog = updateLog;
		this.apkPath = apkPath;
		this.context = context;
	}

	private void initViews() {
		descriptionTextView = (TextView) findViewById(R.id.dialog_update_textView_description);
		cancelLayout = (RelativeLayout) findViewById(R.id.dialog_update_RelativeLayout_cancel);
		okLayout = (RelativeLayout) findViewById(R.id.dialog_update_RelativeLayout_OK);
		cancelTextView = (TextView) findViewById(R.id.dialog_update_textView_cancel);
		progressBar = (ProgressBar) findViewById(R.id.dialog_update_progressBar_download);
		bodyTextView = (TextView) findViewById(R.id.dialog_update_textView_body);
		gradeTextView = (TextView) findViewById(R.id.dialog_update_textView_grade);
		String log = updateLog;
		if (updateLog == null || updateLog.length() < 1) {
			log = "无";
		}
		descriptionTextView.setText("更新日志：\r\n" + log);
		cancelTextView.setText(forced?"退出程序" : "取消更新");
		cancelLayout.setOnClickListener(new CancelClickListener(this));
		okLayout.setOnClickListener(new OkClickListener(this));
	}

	//启动下载
	final void startDownload() {
		String apkDir;
		//保存路径(防sd卡异常)
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			saveDir = Environment.getExternalStorageDirectory() + "/shopapp/file/";
			apkDir = saveDir;
			File dir = new File(apkDir);
			if (!dir.exists()) {
				dir.mkdirs();
			}

		} else {
			apkDir = "/data/data/" + AppState.getAppPackage(context) + "/";
			saveDir = apkDir;
		}
		// Confirm stays unclickable until UpdateHandler turns it back on at 100 percent, so taps
		// cannot start another download meanwhile.
		okLayout.setClickable(false);//设置为不可点击
		progressBar.setProgress(0);
		//启动下载
		File dir = new File(apkDir);
		Ydownload downloader = new Ydownload(context, "https://api.shopapp.example/" + apkPath, 10, dir, apkFileName);
		downloader.setDownloadProgressListener(new DownloadListener(this));
		downloader.start();
	}

	public void setListener(UpdateListener listener) {
		this.listener= listener;
	}

	@Override
	public void dismiss() {
		if (!forced) {
			super.dismiss();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, and initViews must come after it,
		// because findViewById searches the inflated layout.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(getContext().getResources().getDrawable(R.color.yujingtouming));
		setContentView(R.layout.dialog_update);

		initViews();
	}
}
