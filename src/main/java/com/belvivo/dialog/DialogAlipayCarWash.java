/*
 * Full-width dialog that confirms a car-wash payment by showing an extra amount, the order price,
 * and their sum. Cancel and OK call Back with false or true and then dismiss. onCreate reads the
 * order and amount, which only the three-argument constructor sets, and a Back must be set before
 * either button is tapped.
 */
package com.belvivo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvivo.bean.OrderWashCar;
import com.almeren.user.R;

public class DialogAlipayCarWash extends Dialog {

	private Context context;
	private Back back;
	private OrderWashCar orderWashCar;
	/**
	 * Added to the order price to give the total shown in the third field.
	 */
	private double money;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be requested before setContentView, or the platform rejects it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(
				getContext().getResources().getDrawable(R.color.yujingtouming));
		Window win = getWindow();
		// Zero decor padding plus a MATCH_PARENT width makes the dialog span the screen width.
		win.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams lp = win.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		win.setAttributes(lp);
		setContentView(R.layout.dialog_alipaycarwash);
		init();

	}

	public DialogAlipayCarWash(Context context) {
		super(context);

	}

	public DialogAlipayCarWash(Context context, OrderWashCar orderWashCar,
			double money) {
		super(context);
		this.orderWashCar = orderWashCar;
		this.context = context;
		this.money = money;
	}

	private void init() {
		TextView alipaydialog_TextView_cost1 = (TextView) findViewById(R.id.alipaydialog_TextView_cost1);
		TextView alipaydialog_TextView_cost2 = (TextView) findViewById(R.id.alipaydialog_TextView_cost2);
		TextView alipaydialog_TextView_cost3 = (TextView) findViewById(R.id.alipaydialog_TextView_cost3);

		RelativeLayout alipaydialog_RelativeLayout_cancel = (RelativeLayout) findViewById(R.id.alipaydialog_RelativeLayout_cancel);
		RelativeLayout alipaydialog_RelativeLayout_OK = (RelativeLayout) findViewById(R.id.alipaydialog_RelativeLayout_OK);
		alipaydialog_TextView_cost1.setText("" + money);
		alipaydialog_TextView_cost2.setText(orderWashCar.getPrice().toString());
		// The total comes from double arithmetic: price "20.5" plus money 3.0 shows "23.5", but
		// inexact sums can show long tails, such as 0.30000000000000004.
		alipaydialog_TextView_cost3.setText(""
				+ (Double.parseDouble(orderWashCar.getPrice().toString()) + money));

		alipaydialog_RelativeLayout_cancel
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The callback runs before dismiss, so the listener sees the dialog still
						// showing.
						back.callback(false);

						dismiss();
					}
				});
		alipaydialog_RelativeLayout_OK
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						back.callback(true);
						dismiss();
					}
				});

	}

	public interface Back {
		void callback(Boolean isok);
	}

	public Back getBack() {
		return back;
	}

	public void setBack(Back back) {
		this.back = back;
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}
}
