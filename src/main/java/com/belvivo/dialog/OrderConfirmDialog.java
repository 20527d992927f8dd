/*
 * Untitled dialog that shows an order's item count, goods amount, service fee and total, and
 * reports whether the user confirmed. Its two tap areas use OrderOkListener and
 * OrderCancelListener, which call the public callback with true or false and then dismiss the
 * dialog. setCallback must therefore be called before the user answers.
 */
package com.belvivo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvivo.bean.OrderConfirm;
import com.almeren.user.R;

public class OrderConfirmDialog extends Dialog {
	private OrderConfirm order;
	
	public OrderConfirmDialog(Context context, OrderConfirm order) {
		super(context);
		this.order = order;
	}
	/**
	 * Must be non-null before either tap area is clicked, because both listeners call it directly.
	 */
	public ConfirmCallback callback;
	
	/** 绑定控件 */
	private void bindViews(){
		TextView textView_top1 = (TextView) findViewById(R.id.dialog_orderconfirm_textView_top1);
		TextView textView_top2 = (TextView) findViewById(R.id.dialog_orderconfirm_textView_top2);
		TextView textView_countgoods = (TextView) findViewById(R.id.dialog_orderconfirm_textView_countgoods);
		TextView textView_goodscost = (TextView) findViewById(R.id.dialog_orderconfirm_textView_goodscost);
		TextView textView_servecost = (TextView) findViewById(R.id.dialog_orderconfirm_textView_servecost);
		TextView textView_countcost = (TextView) findViewById(R.id.dialog_orderconfirm_textView_countcost);
		RelativeLayout RelativeLayout_cancel = (RelativeLayout) findViewById(R.id.dialog_orderconfirm_RelativeLayout_cancel);
		RelativeLayout RelativeLayout_OK = (RelativeLayout) findViewById(R.id.dialog_orderconfirm_RelativeLayout_OK);
		// Each OrderConfirm value is turned into text with toString, so the order and all four
		// values must be non-null when the dialog is created.
		textView_countgoods.setText("共" + order.getProduct_total().toString() + "件商品");
		textView_goodscost.setText("商品金额：" + order.getPrice_product().toString() + "元");
		textView_servecost.setText("服务费用：" + order.getPrice_delivery().toString() + "元");
		textView_countcost.setText("总　　计：" + order.getPrice_total().toString() + "元");
		RelativeLayout_cancel.setOnClickListener(new OrderCancelListener(this));
		RelativeLayout_OK.setOnClickListener(new OrderOkListener(this));
	}
	
	
	/** 设置回调接口 */
	public void setCallback(ConfirmCallback callback){
		this.callback = callback;
	}
	
	
	@Override
	public void dismiss() {
		super.dismiss();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, which fixes the window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(getContext().getResources().getDrawable(R.color.yujingtouming));
		setContentView(R.layout.dialog_orderconfirm);
		bindViews();
	}

	
}
