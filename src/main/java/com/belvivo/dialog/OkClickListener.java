/*
 * Handles the update dialog's confirm button. After a finished download it opens the saved APK in
 * the package installer. If the file has gone missing, or nothing has been downloaded yet, it
 * relabels the buttons and starts the download again.
 */
package com.belvivo.dialog;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

class OkClickListener implements View.OnClickListener {
    final UpdateDialog dialog;

    OkClickListener(UpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.downloaded) { // 如果下载完毕后，检测文件是否存在
            // saveDir ends with a slash, so appending the file name gives the full path. saveDir
            // is set by startDownload, which always runs before downloaded can become true.
            if (new File(dialog.saveDir + dialog.apkFileName).exists()) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse("file://" + dialog.saveDir + dialog.apkFileName),
                        "application/vnd.android.package-archive");
                dialog.context.startActivity(intent);
                return;
            } else {
                dialog.gradeTextView.setText("下载中");
                dialog.cancelTextView.setText(dialog.forced ? "退出程序" : "后台下载");
                dialog.startDownload();
            }
        } else {
            dialog.gradeTextView.setText("下载中");
            dialog.cancelTextView.setText(dialog.forced ? "退出程序" : "后台下载");
            dialog.startDownload();
        }
    }
}
