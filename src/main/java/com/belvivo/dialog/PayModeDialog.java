/*
 * Full-width untitled dialog that shows a price, a delivery fee and their sum, and reports which
 * of two payment rows the user chose as an int. The row listeners write payMode and recolour both
 * rows through the package-private fields. The cancel and confirm listeners read payMode and call
 * the callback. onCreate sets up the window, then inflates and binds the views, and only then does
 * initData attach the listeners that use them.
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

import com.almeren.user.R;

import java.math.BigDecimal;

public class PayModeDialog extends Dialog {
	private double price;
	private double deliveryFee;
	private TextView costText1;
	private TextView costText2;
	private TextView totalText;
	Context context;
	/**
	 * 0 means no row is chosen. The row listeners set it to 1 or 2, and confirm is ignored while
	 * it is 0.
	 */
	int payMode = 0;
	RelativeLayout wxPayLayout;
	RelativeLayout aliPayLayout;
	private RelativeLayout cancelLayout;
	private RelativeLayout okLayout;
	private String title;
	private String subtitle;
	private TextView titleText;
	private TextView centerText;
	
	/**
	 * The first string becomes the title line and the second the centre text. The two numbers
	 * become the price and the delivery fee.
	 */
	public PayModeDialog(Context context, String type, String neirong, double costNum1, double costNum2) {
		super(context);
		this.context = context;
		this.price = costNum1;
		this.deliveryFee = costNum2;
		this.title = type;
		this.subtitle = neirong;
	}
	PayModeCallback callback;
	
	/** 绑定控件 */
	private void bindViews(){
		costText1 = (TextView) findViewById(R.id.alipaydialog_TextView_cost1);
		costText2 = (TextView) findViewById(R.id.alipaydialog_TextView_cost2);
		totalText = (TextView) findViewById(R.id.alipaydialog_TextView_cost3);
		cancelLayout = (RelativeLayout) findViewById(R.id.alipaydialog_RelativeLayout_cancel);
		okLayout = (RelativeLayout) findViewById(R.id.alipaydialog_RelativeLayout_OK);
		wxPayLayout = (RelativeLayout) findViewById(R.id.alipaydialog_RelativeLayout_WXPay);
		aliPayLayout = (RelativeLayout) findViewById(R.id.alipaydialog_RelativeLayout_ALIPay);
		titleText = (TextView) findViewById(R.id.alipaydialog_TextView_title2);
		centerText = (TextView) findViewById(R.id.alipaydialog_TextView_center);
	}
	
	/** 初始化该页面数据 */
	private void initData(){
		// Each amount shows in Double's text form, so 12 shows as "12.0". The decimal sum shows
		// 0.1 plus 0.2 as "0.3" rather than 0.30000000000000004.
		costText1.setText("" + price);
		costText2.setText("" + deliveryFee);
		// Added in decimal, in Double's text form, so 12.0 + 3.0 shows "15.0".
		totalText.setText("" + BigDecimal.valueOf(price).add(BigDecimal.valueOf(deliveryFee)));
		titleText.setText(title);
		centerText.setText(subtitle);
		cancelLayout.setOnClickListener(new PayCancelListener(this));
		okLayout.setOnClickListener(new PayConfirmListener(this));
		wxPayLayout.setOnClickListener(new WxPayClickListener(this));
		aliPayLayout.setOnClickListener(new AliPayClickListener(this));
	}
	
	/** 设置回调接口 */
	public void setCallback(PayModeCallback callback){
		this.callback = callback;
	}
	
	
	@Override
	public void dismiss() {
		super.dismiss();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, which fixes the window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(getContext().getResources().getDrawable(R.color.yujingtouming));
		Window dialogWindow = getWindow();
		View decorView = dialogWindow.getDecorView();
		decorView.setPadding(0, 0, 0, 0);//消除边距
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Together with the zero decor padding, this lets the dialog span the full screen width.
        // setAttributes applies the change.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;//设置宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;//设置高度
        dialogWindow.setAttributes(lp);
		setContentView(R.layout.dialog_alipaycarwash);
		bindViews();
		initData();
	}
	
}
