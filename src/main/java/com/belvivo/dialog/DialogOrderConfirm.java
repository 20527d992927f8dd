/*
 * Dialog that summarizes an order before it is submitted: item count, goods amount, service fee
 * and total, each taken as given from OrderConfirm with no arithmetic here. Cancel and OK call
 * Back with false or true and then dismiss. Only the two-argument constructor sets the
 * OrderConfirm that init reads, and back must be non-null before either button is tapped.
 */
package com.belvivo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvivo.bean.OrderConfirm;
import com.almeren.user.R;

public class DialogOrderConfirm extends Dialog {

	/**
	 * Public and also reachable through setBack; either way it must be set before a button is
	 * pressed.
	 */
	public Back back;
	private OrderConfirm orderConfirm;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requested before setContentView, as the platform requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// A color resource replaces the default dialog window background.
		getWindow().setBackgroundDrawable(
				getContext().getResources().getDrawable(R.color.yujingtouming));
		setContentView(R.layout.dialog_orderconfirm);
		init();

	}

	public DialogOrderConfirm(Context context) {
		super(context);

	}

	public DialogOrderConfirm(Context context,OrderConfirm orderConfirm) {
		super(context);
		this.orderConfirm = orderConfirm;
	}

	private void init() {
		TextView textView_top1 = (TextView) findViewById(R.id.dialog_orderconfirm_textView_top1);
		TextView textView_top2 = (TextView) findViewById(R.id.dialog_orderconfirm_textView_top2);
		TextView dialog_orderconfirm_textView_countgoods = (TextView) findViewById(R.id.dialog_orderconfirm_textView_countgoods);
		TextView dialog_orderconfirm_textView_goodscost = (TextView) findViewById(R.id.dialog_orderconfirm_textView_goodscost);
		TextView dialog_orderconfirm_textView_servecost = (TextView) findViewById(R.id.dialog_orderconfirm_textView_servecost);
		TextView dialog_orderconfirm_textView_countcost = (TextView) findViewById(R.id.dialog_orderconfirm_textView_countcost);
		RelativeLayout dialog_orderconfirm_RelativeLayout_cancel = (RelativeLayout) findViewById(R.id.dialog_orderconfirm_RelativeLayout_cancel);
		RelativeLayout dialog_orderconfirm_RelativeLayout_OK = (RelativeLayout) findViewById(R.id.dialog_orderconfirm_RelativeLayout_OK);
		// Each of the four getters must return non-null, since toString is called on every value.
		dialog_orderconfirm_textView_countgoods.setText("共"
				+ orderConfirm.getProduct_total().toString() + "件商品");
		dialog_orderconfirm_textView_goodscost.setText("商品金额："
				+ orderConfirm.getPrice_product().toString() + "元");
		dialog_orderconfirm_textView_servecost.setText("服务费用："
				+ orderConfirm.getPrice_delivery().toString() + "元");
		// Full-width spaces pad the label to four characters, lining it up with the other three
		// labels.
		dialog_orderconfirm_textView_countcost.setText("总　　计："
				+ orderConfirm.getPrice_total().toString() + "元");		

		dialog_orderconfirm_RelativeLayout_cancel
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The callback runs first, then the dialog closes; the same order applies
						// to OK.
						back.callback(false);

						dismiss();
					}
				});
		dialog_orderconfirm_RelativeLayout_OK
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
