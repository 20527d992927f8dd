/*
 * Returns the tapped washer to the caller with RESULT_OK, as a Serializable obj inside a bundle
 * extra, and then closes the chooser.
 */
package com.belvivo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class ChooseWashingPersonItemClickListener implements AdapterView.OnItemClickListener {

	final ChooseWashingPersonActivity activity;
	
	ChooseWashingPersonItemClickListener(ChooseWashingPersonActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		// Positions are offset by one, so the row at position 1 maps to workers.get(0). A tap at
		// position 0 is not expected here.
		bundle.putSerializable("obj", (Serializable) activity.workers.get(position - 1));
		intent.putExtra("bundle", bundle);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}

}
