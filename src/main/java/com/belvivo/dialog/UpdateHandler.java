/*
 * Applies download progress on the dialog's thread. A what-0 message carries the percent at index
 * 2, which goes to the progress bar and body text. At exactly 100 it marks the download done,
 * re-enables and relabels the confirm button, and launches the package installer for the saved
 * file. Other message codes are ignored.
 */
package com.belvivo.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

class UpdateHandler extends Handler {
    final UpdateDialog dialog;

    UpdateHandler(UpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0: {
                Object[] obj = (Object[]) msg.obj;
                int progress = (Integer) obj[2];
                // The percent is floored, so 100 appears only when every byte is in: 999 of 1000
                // bytes gives 99.
                if (progress == 100) {
                    dialog.downloaded = true;
                    dialog.okLayout.setClickable(true);//完成后可以点击
                    dialog.gradeTextView.setText("安装");
                    dialog.bodyTextView.setText("下载完成，点击安装！");

                    //打开文件进行安装
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.parse("file://" + dialog.saveDir + dialog.apkFileName),
                            "application/vnd.android.package-archive");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    dialog.context.startActivity(intent);
                } else {
                    dialog.bodyTextView.setText("当前进度:" + progress + "%");
                }
                dialog.progressBar.setProgress(progress);
                break;
            }
            default:
                break;
        }
    }
}
