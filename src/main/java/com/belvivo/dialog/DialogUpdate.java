/*
 * Shows an app-update prompt with a changelog, downloads the new package when the user confirms,
 * and opens the system installer once the download is complete and verified. The constructor
 * records the changelog, the download path and whether the update is forced ("1"), and onCreate
 * calls init, which binds the views and click handlers. Tapping OK calls download(), which picks a
 * directory, disables OK and starts DownloadTask with mHandler. mHandler receives the progress
 * messages and, at 100, checks the archive's signatures before launching the installer. When the
 * update is forced, dismiss() is ignored and cancel reports false through BackUpdate instead of
 * closing.
 */
package com.belvivo.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvivo.utils.DownloadTask;
import com.belvivo.utils.StaticData;
import com.almeren.user.R;

import java.io.File;
import java.util.Arrays;

public class DialogUpdate extends Dialog {
	/**
	 * Receives the user's choice; in this class only the forced-mode cancel handler calls it,
	 * always with false.
	 */
	public interface BackUpdate {
		public void callback(Boolean yesOrno);
	}

	private TextView textView_grade;
	private RelativeLayout buttoncancel;
	private RelativeLayout buttonOK;
	private TextView dialog_update_textView_cancel, body;
	private String description;
	private String path;
	private TextView dialog_update_textView_description;
	private ProgressBar progressBar;
	private Context context;
	public boolean yesOrNo = false;
	/**
	 * True only after a download reached 100 and passed the signature check; the OK handler uses
	 * it to choose between installing and downloading again.
	 */
	boolean downloadsfinish = false;
	boolean forced = false;
	/**
	 * dowloadDir stays null until download() runs; dowloadDir + fileName is the one apk path
	 * shared by download(), the handler and the OK button.
	 */
	String fileName = "/yidian.apk", dowloadDir;
	public BackUpdate back;
	/**
	 * Handles progress messages from DownloadTask: what 0 carries an Object[] whose element 2 is
	 * the Integer percentage.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				Object[] objs1 = (Object[]) msg.obj;
				int progress = (Integer) objs1[2];
				if (progress == 100) {
					// Re-enables OK, which download() disabled, so the user can install or retry.
					buttonOK.setClickable(true);
					// An unreadable archive or a signature mismatch clears downloadsfinish so the
					// next OK tap downloads again; break skips the installer launch.
					if (!signedBySameKey(dowloadDir + fileName)) {
						downloadsfinish = false;
						textView_grade.setText("重新下载");
						body.setText("安装包校验失败，请重新下载！");
						progressBar.setProgress(progress);
						break;
					}
					downloadsfinish = true;
					textView_grade.setText("安装");
					body.setText("下载完成，点击安装！");
					// 执行动作
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setDataAndType(
							Uri.parse("file://"
									+ dowloadDir
									+ fileName),
							"application/vnd.android.package-archive");
					// NEW_TASK is needed because the stored context is not guaranteed to be an
					// Activity.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				} else {
					// For example, progress 42 shows "当前进度:42%".
					body.setText("当前进度:" + progress + "%");
				}
				progressBar.setProgress(progress);
				break;
			default:
				break;
			}
		}
	};

	public BackUpdate getBack() {
		return back;
	}

	/**
	 * Must be set before a forced-mode cancel, because the cancel handler calls back without a
	 * null check.
	 */
	public void setBack(BackUpdate back) {
		this.back = back;
	}

	/**
	 * 
	 * @param context
	 * @param description
	 *            日志
	 * @param path
	 *            下载地址
	 * @param must
	 *            强制更新
	 */
	public DialogUpdate(Context context, String description, String path,
			String must) {
		super(context);
		// Only the exact string "1" forces the update; null or any other value leaves it optional.
		if ("1".equals(must)) {
			forced = true;
		} else {
			forced = false;
		}
		this.description = description;
		this.path = path;
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, or the window feature request fails.
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉标题栏
		this.getWindow().setBackgroundDrawable(
				getContext().getResources().getDrawable(R.color.yujingtouming));
		this.setContentView(R.layout.dialog_update);
		init();
	}

	private void init() {
		dialog_update_textView_description = (TextView) findViewById(R.id.dialog_update_textView_description);
		buttoncancel = (RelativeLayout) findViewById(R.id.dialog_update_RelativeLayout_cancel);
		buttonOK = (RelativeLayout) findViewById(R.id.dialog_update_RelativeLayout_OK);
		dialog_update_textView_cancel = (TextView) findViewById(R.id.dialog_update_textView_cancel);
		progressBar = (ProgressBar) findViewById(R.id.dialog_update_progressBar_download);
		body = (TextView) findViewById(R.id.dialog_update_textView_body);
		textView_grade = (TextView) findViewById(R.id.dialog_update_textView_grade);
		// A null or empty changelog is shown as the placeholder "无".
		dialog_update_textView_description.setText("更新日志：\r\n"
				+ ((description != null && description.length() >= 1) ? description
						: "无"));
		dialog_update_textView_cancel.setText(forced ? "退出程序" : "取消更新");
		buttoncancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// In forced mode the dialog stays open and the caller decides via the callback;
				// otherwise cancel just closes it.
				if (forced) {
					yesOrNo = false;
					back.callback(yesOrNo);

				} else {
					dismiss();
				}
			}
		});

		buttonOK.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Checks again before installing because the file may have changed: a missing or
				// altered apk makes signedBySameKey return false, so the tap falls back to a fresh
				// download.
				if (downloadsfinish) {
					// 是否存在
					File file = new File(dowloadDir);
					if (file.exists() && signedBySameKey(dowloadDir + fileName)) {
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setDataAndType(
								Uri.parse("file://"
										+ dowloadDir
										+ fileName),
								"application/vnd.android.package-archive");
						context.startActivity(intent);
					} else {
						textView_grade.setText("下载中");
						dialog_update_textView_cancel.setText(forced ? "退出程序"
								: "后台下载");
						download();
					}

				} else {
					// No finished download yet, so start one; download() keeps OK unclickable
					// until progress reaches 100, which stops repeated taps from starting parallel
					// downloads.
					textView_grade.setText("下载中");
					dialog_update_textView_cancel.setText(forced ? "退出程序"
							: "后台下载");
					download();
				}

			}
		});
	}

	@Override
	public void dismiss() {
		if (!forced) {
			super.dismiss();
		}
	}

	/**
	 * Returns true only when the running app's signature array equals the archive's element by
	 * element in order; it returns false for an unparsable or unsigned archive, or if the app's
	 * own package is not found.
	 */
	private boolean signedBySameKey(String apkPath) {
		PackageManager pm = context.getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(apkPath,
				PackageManager.GET_SIGNATURES);
		if (archive == null || archive.signatures == null
				|| archive.signatures.length == 0) {
			return false;
		}
		try {
			PackageInfo own = pm.getPackageInfo(context.getPackageName(),
					PackageManager.GET_SIGNATURES);
			return Arrays.equals(own.signatures, archive.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	private void download() {

		// Uses a folder on mounted external storage, creating it if needed; otherwise it uses the
		// app's data directory built from its package name.
		if (android.os.Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			// E.g. the file ends up at <external storage>/almeren/file/yidian.apk.
			dowloadDir = Environment.getExternalStorageDirectory()
					+ "/almeren/file";
			File file = new File(dowloadDir);
			if (!file.exists()) {
				file.mkdirs();
			}
		} else {
			dowloadDir = "/data/data/" + StaticData.getAppPackageName(context);
		}
		buttonOK.setClickable(false);
		progressBar.setProgress(0);
		// The URL is a fixed base plus path, and the file is written to dowloadDir + fileName, the
		// same path the handler verifies.
		new DownloadTask(mHandler, "http://api.store.example/" + path, 1,
				dowloadDir + fileName).start();
	}
}
