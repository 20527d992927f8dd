/*
 * Keeps at most one shared loading dialog on screen. The private constructors mean instances come
 * only from the static show overloads, which first close any current dialog through finish() and
 * then create and show a new one. finish() dismisses the dialog and clears the shared field.
 * onCreate sets the layout, makes the window slightly transparent with no dimming, hides the
 * message when none is given, and on show starts a loop that turns the image in 30-degree steps.
 */
package com.belvivo.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.almeren.user.R;

public class MyProgressDialog extends ProgressDialog{
	
	private ImageView img;
	private TextView msg;
	private String message;
	private RotateAnimation animation;
	/**
	 * Running rotation angle, raised by 30 after each animation step.
	 */
	float animaStart = 0;
	
	private MyProgressDialog(Context context) {
		super(context);
	}

	private MyProgressDialog(Context context, String message) {
		super(context);
		this.message = message;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.dialog_progress);
		this.getWindow().setGravity(Gravity.CENTER);

		// Here m_ProgressDialog is this instance, because show() assigns the static field before
		// calling show(), which triggers onCreate.
		Window dialogWindow = m_ProgressDialog.getWindow(); 
		WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值  
		lp.alpha = 0.9f;
		lp.dimAmount=0.0f;
		dialogWindow.setAttributes(lp);

		img = (ImageView)findViewById(R.id.img_outpart);
		msg = (TextView)findViewById(R.id.tipTextView);
		if (msg!=null) {
			msg.setText(message);
			// A null or empty message hides the text view entirely.
			if (message==null||message.isEmpty()) {
				msg.setVisibility(View.GONE);
			}
		}
		setOnShowListener(new OnShowListener() {

			@Override
			public void onShow(DialogInterface dialog) {
				// The zero-duration animation ends at once; onAnimationEnd adds 30 degrees, pauses
				// 100 ms on the calling thread, applies the rotation and restarts, giving 30, 60,
				// 90 degrees and so on about every 100 ms.
				animation = new RotateAnimation(0f, 360f, 
						Animation.RELATIVE_TO_SELF, 0.5f, 
						Animation.RELATIVE_TO_SELF, 0.5f);
				animation.setDuration(0);//设置动画持续时间   
				animation.setFillAfter(true);
				animation.setAnimationListener(new Animation.AnimationListener() {

					@Override
					public void onAnimationStart(Animation animation) {
					}
					@Override
					public void onAnimationRepeat(Animation animation) {
					}
					@Override
					public void onAnimationEnd(Animation animation1) {
						animaStart += 30;
						try {
							Thread.sleep(100);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						img.setRotation(animaStart);
						img.startAnimation(animation);
					}
				});
				img.startAnimation(animation);
			}
		});
		setCanceledOnTouchOutside(false);
	}

	/**
	 * The dialog currently shown, or null; it is read and written only inside the synchronized
	 * static methods.
	 */
	private static MyProgressDialog m_ProgressDialog = null;

	/**
	 * show dialog
	 * @param context
	 */
	public synchronized static void show(Context context, String message) {
		// Any previous dialog is dismissed before it is replaced, so two never show at once.
		if (m_ProgressDialog == null) {
			m_ProgressDialog = new MyProgressDialog(context, message);
		} else {
			finish();
			m_ProgressDialog = new MyProgressDialog(context, message);
		}
		m_ProgressDialog.show();
	}

	public synchronized static void show(Context context) {
		if (m_ProgressDialog == null) {
			m_ProgressDialog = new MyProgressDialog(context);
		} else {
			finish();
			m_ProgressDialog = new MyProgressDialog(context);
		}
		m_ProgressDialog.show();
	}

	/**
	 * finish dialog
	 */
	public synchronized static void finish() {
		if (m_ProgressDialog != null) {
			m_ProgressDialog.dismiss();
			m_ProgressDialog = null;
		}
	}
}
