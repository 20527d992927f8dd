/*
 * Starts payment of the shown order through PayHelper, passing its order code and its price parsed
 * as a double, with 0.00 as the last amount. It then registers OrderPayResultListener to receive
 * the outcome.
 */
package com.belvivo.activity;

import android.view.View;

import com.belvivo.common.PayHelper;

class OrderPayClickListener implements View.OnClickListener {
	final OrderDetailsActivity activity;
	OrderPayClickListener(OrderDetailsActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		PayHelper payHelper = new PayHelper(this.activity);
		payHelper.startPay(this.activity.order.getOrder_code().toString(), "订单金额如下",
				"订单金额", Double.parseDouble(this.activity.order.getPrice()
						.toString()), 0.00);
		payHelper.setPayCallback(new OrderPayResultListener(this));
	}

}
