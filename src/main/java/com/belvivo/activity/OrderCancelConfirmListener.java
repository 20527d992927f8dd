/*
 * Confirm action of the cancel-order dialog. It calls cancelOrder on OrderDetailsActivity and
 * makes the action button unclickable until OrderDetailsHandler re-enables it on the reply.
 */
package com.belvivo.activity;

import android.content.DialogInterface;
import android.widget.Button;

import com.almeren.user.R;

class OrderCancelConfirmListener implements DialogInterface.OnClickListener {
	final OrderDetailsActivity activity;
	OrderCancelConfirmListener(OrderDetailsActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.activity.cancelOrder();
		Button cancelButton = (Button) this.activity.findViewById(R.id.orderdetails_Button_cancelOrder);
		cancelButton.setClickable(false);
	}

}
