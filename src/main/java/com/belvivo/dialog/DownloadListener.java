/*
 * Turns download progress into a what-0 message for the dialog's handler, carrying totalSize,
 * downloadSize and the whole percent in that order; UpdateHandler reads index 2.
 */
package com.belvivo.dialog;

import android.os.Message;

import yujing.download.DownloadProgressListener;

class DownloadListener implements DownloadProgressListener {
	final UpdateDialog dialog;

	DownloadListener(UpdateDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onDownloadSize(int downloadSize, int totalSize) {
		Message msg = new Message();
		msg.what=0;
		// Multiplying in long avoids int overflow: 30,000,000 times 100 exceeds the int range.
		// totalSize must be positive.
		msg.obj = new Object[]{totalSize, downloadSize, (int) (downloadSize * 100L / totalSize)};//计算百分比
		dialog.handler.sendMessage(msg);
	}

	@Override
	public void failure(String message) {
	}
}
