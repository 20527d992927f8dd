/*
 * Opens the worker detail screen for the worker on the activity's current order, passes the worker
 * id as text and tags the caller as chooseWash.
 */
package com.belvivo.activity;

import android.content.Intent;
import android.view.View;

class CarWashWorkerDetailClickListener implements View.OnClickListener {

	final CarWashDetailActivity activity;
	
	CarWashWorkerDetailClickListener(CarWashDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(activity.getApplicationContext(), WorkerdetailsActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The order is read when the user taps, so order and its worker id must already be set by
		// then, or this call throws.
		intent.putExtra("washingPersonId", activity.order.getWorker_id().toString());
		intent.putExtra("activity", "chooseWash");
		activity.startActivity(intent);
	}

}
