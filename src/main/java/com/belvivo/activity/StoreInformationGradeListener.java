/*
 * Opens ShopgradeActivity for the current store, passing the store as a Serializable under "obj"
 * inside a Bundle stored in the "bundle" extra.
 */
package com.belvivo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class StoreInformationGradeListener implements View.OnClickListener {
	final StoreInformationActivity activity;

	StoreInformationGradeListener(final StoreInformationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		final Intent intent = new Intent();
		intent.setClass(activity.getApplicationContext(),
				ShopgradeActivity.class);
		final Bundle bundle = new Bundle();
		bundle.putSerializable("obj", activity.store);
		intent.putExtra("bundle", bundle);
		// Request code 1 marks the result that comes back from the rating screen.
		activity.startActivityForResult(intent, 1);
	}
}
