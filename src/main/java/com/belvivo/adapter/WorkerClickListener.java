/*
 * Opens WorkerdetailsActivity for one washing person, passing the person's id as a string and the
 * marker chooseWash under the key activity.
 */
package com.belvivo.adapter;

import android.content.Intent;
import android.view.View;

import com.belvivo.activity.WorkerdetailsActivity;
import com.belvivo.bean.WashingPerson;

class WorkerClickListener implements View.OnClickListener {
	final WorkerAdapter adapter;
	private final WashingPerson person;

	WorkerClickListener(WorkerAdapter adapter, WashingPerson person) {
		this.adapter = adapter;
		this.person = person;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(adapter.context, WorkerdetailsActivity.class);
		// NEW_TASK lets startActivity run from a context that is not an Activity; the person's id
		// must be non-null for toString.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("washingPersonId", person.getId().toString());
		intent.putExtra("activity", "chooseWash");
		adapter.context.startActivity(intent);
	}
}
