/*
 * Action button handler on the wash order detail screen that branches on the button's current
 * label. The label 取消 opens a confirm dialog whose confirm button runs CancelOrderConfirmListener.
 * The label 去评价 opens EvaluateCarWashActivity with the order, expecting a result.
 */
package com.belvivo.activity;

import android.content.Intent;
import android.view.View;

import com.belvivo.dialog.AlertDialogUtil;

class CarWashActionListener implements View.OnClickListener  {

	final CarWashDetailActivity activity;
	
	CarWashActionListener(CarWashDetailActivity activity)
	{
		this.activity = activity;
	}



	@Override
	public void onClick(View v) {
		// A click on any other label does nothing.
		if ("取消".equals(this.activity.actionButton.getText().toString()))
        {
			AlertDialogUtil.alertDialog(activity, "取消订单", "是否取消订单？", "确定", new CancelOrderConfirmListener(this), "取消", null);

        }else
		if ("去评价".equals(this.activity.actionButton.getText().toString()))
		{
			Intent intent = new Intent();  
	        intent.setClass(this.activity, EvaluateCarWashActivity.class);
	        intent.putExtra("activity", "CarWashDetailActivity");
	        intent.putExtra("Order", this.activity.order);
			this.activity.startActivityForResult(intent, 1);  
		}

	}
}
