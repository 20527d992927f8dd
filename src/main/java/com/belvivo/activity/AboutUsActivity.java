/*
 * Shows the "about us" screen. onCreate sets the layout, tints the status bar, builds the title
 * bar and writes the version line, in that order. The version line joins the app's version name
 * with a date: today's date when AppState.endTime is zero, otherwise endTime read as seconds.
 * aboutonClick dispatches on the clicked view's id. Feedback opens FeedbackActivity only for a
 * logged-in user, and otherwise asks through a dialog whose confirm button uses
 * AboutUsLoginClickListener. The agreement button opens ProtocolActivity, and two buttons only
 * show a toast.
 */
package com.belvivo.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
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

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 关于我们
 *
 */
public class AboutUsActivity extends ManagedActivity {
    /**
     * 获取程序版本号
     */
    @SuppressLint("SimpleDateFormat")
    private void showVersion() {
        TextView textView = (TextView) findViewById(R.id.activity_aboutus_textView_version);
        // The pattern gives zero-padded year-month-day text in the device's default time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        // Zero selects the current date instead of a stored time.
        if (AppState.endTime == 0) {
            Date curDate = new Date();
            String str = formatter.format(curDate);
            String version = "当前版本号：" + AppState.getVersionName(getApplicationContext()) + "(lates " + str + ")";
            textView.setText(version);
        } else {
            // Multiplying by 1000 turns seconds into the milliseconds Date expects; e.g. 86400
            // becomes 86400000, one day after the epoch.
            String str = formatter.format(new Date(AppState.endTime * 1000));
            String version = "当前版本号：" + AppState.getVersionName(getApplicationContext()) + "(lates " + str + ")";
            textView.setText(version);
        }
    }


    /**
     * 初始化标题栏
     */
    @SuppressLint("NewApi")
    private void initActionBar() {
        // 背景
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.actionbar);
        relativeLayout.setBackgroundColor(getResources().getColor(
                R.color.yujingtop));
        // 标题
        TextView textView = (TextView) findViewById(R.id.action2_textView_title);
        textView.setText("关于我们");
        textView.setTextColor(getResources().getColor(R.color.yujingtext));
        // 返回图标，监听
        ImageButton imageButton = (ImageButton) findViewById(R.id.action2_imageButtonReturn);
        imageButton.setImageDrawable(getResources().getDrawable(R.drawable.actionbarreturn));
        // The close listener is given this activity so it can act on the screen.
        imageButton.setOnClickListener(new AboutUsCloseListener(this));
        // 底部的线
        ImageView imageView = (ImageView) findViewById(R.id.actionbar2_ImageViewLine);
        imageView.setBackgroundColor(getResources().getColor(R.color.yujingbtn1));
    }


    /**
     * 提示窗（用在未登陆时提醒是否登陆操作）
     *
     * @param msg
     */
    public void showAlert(String msg) {
        // The neutral button carries the login action; the negative button has no listener, so it
        // only dismisses the dialog.
        new AlertDialog.Builder(this).setTitle("提示").setMessage(msg).setNeutralButton("确定", new AboutUsLoginClickListener(this)).setNegativeButton("取消", null).create().show();
    }

    /**
     * 监听事件
     * @param v
     */
    public void aboutonClick(View v) {
        switch (v.getId()) {
            case R.id.activity_aboutus_button_opinion:// 意见反馈
                // Feedback needs a logged-in user; anyone else gets the login prompt instead.
                if (AppState.isLoggedIn()) {
                    Intent intent = new Intent();
                    intent.setClass(getApplicationContext(), FeedbackActivity.class);
                    this.startActivityForResult(intent, 1);
                } else {
                    showAlert("您还未登录，是否先登录");
                }
                break;
            case R.id.activity_aboutus_button_gotoEvaluate:// 去评价
                AppState.showToast(getApplicationContext(), "该功能尚未开放，敬请期待");
                break;
            case R.id.activity_aboutus_button_usinghelp:// 使用帮助
                AppState.showToast(getApplicationContext(), "该功能尚未开放，敬请期待");

                break;
            case R.id.activity_aboutus_button_UserAgreement:// 使用者用户协议
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), ProtocolActivity.class);
                this.startActivityForResult(intent, 1);

                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initActionBar and showVersion, because both look their
        // views up with findViewById.
        setContentView(R.layout.activity_aboutus);
        new StatusBarTinter(this);
        initActionBar();
        showVersion();

    }
}
