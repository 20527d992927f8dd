/*
 * Confirm action of the receipt dialog. It calls confirmOrder on OrderDetailsActivity and disables
 * the shared order action button until OrderDetailsHandler re-enables it on the reply.
 */
package com.belvivo.activity;

import android.content.DialogInterface;
import android.widget.Button;

import com.almeren.user.R;

class OrderReceiptConfirmListener implements DialogInterface.OnClickListener {
	final OrderDetailsActivity activity;
	OrderReceiptConfirmListener(OrderDetailsActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.activity.confirmOrder();
		Button cancelButton = (Button) this.activity.findViewById(R.id.orderdetails_Button_cancelOrder);
		cancelButton.setClickable(false);
	}

}
