/*
 * Shows one spinning loading dialog at a time through the static showLoading and dismissLoading,
 * which keep the single instance in current. showLoading closes any dialog still open before it
 * creates and shows the new one. onCreate lays out the view and registers ShowListener, which
 * starts the spinner once the dialog is visible; RotateListener then advances rotation and applies
 * it to spinner.
 */
package com.belvivo.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.almeren.user.R;

/**
 * 带动画的菊花图Dialog
 */
public class LoadingDialog extends ProgressDialog {

    private static LoadingDialog current = null;
    /**
     * Current spinner angle in degrees, raised 30 at a time by RotateListener.
     */
    float rotation = 0;
    ImageView spinner;
    private TextView tipView;
    private String tip;

    RotateAnimation spinAnimation;

    private LoadingDialog(Context context, String tip) {
        super(context);
        this.tip = tip;
    }

    public synchronized static void dismissLoading() {
        if(current != null) {
            current.dismiss();
            current = null;
        }
    }

    public synchronized static void showLoading(Context context, String tip) {
        if (current == null) {
            current = new LoadingDialog(context, tip);
        } else {
            dismissLoading();
            current = new LoadingDialog(context, tip);
        }
        current.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_progress);
        this.getWindow().setGravity(Gravity.CENTER);
        // Reads the window through current, not this; they are the same dialog because showLoading
        // assigns current before calling show.
        Window window = current.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // 透明度
        lp.alpha = 0.9f;
        // 背景不变暗
        lp.dimAmount = 0f;
        window.setAttributes(lp);
        spinner = (ImageView) findViewById(R.id.img_outpart);
        tipView = (TextView) findViewById(R.id.tipTextView);
        if(tipView != null) {
            tipView.setText(tip);
            // A null or empty tip hides the text line and leaves only the spinner.
            if (tip == null || tip.isEmpty()) {
                tipView.setVisibility(View.GONE);
            }
        }

        setOnShowListener(new ShowListener(this));
        setCanceledOnTouchOutside(false);
    }
}
