/*
 * Handles taps on the vehicle address list. When the screen was opened from "WashCarActivity", the
 * tapped address becomes the user's vehicle address and the activity returns RESULT_OK with an
 * empty intent. Otherwise, the address goes as a Serializable in a bundle to CarAddressAddActivity
 * with event "change", opened for result with request code 2.
 */
package com.belvivo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.belvivo.bean.CarAddress;
import com.belvivo.common.AppState;

import java.io.Serializable;

class CarAddressManageItemClickListener
  implements AdapterView.OnItemClickListener {
	
  final CarAddressManageActivity activity;

  CarAddressManageItemClickListener(CarAddressManageActivity activity) {	
    this.activity = activity;	
  }	

  public void onItemClick(AdapterView<?> parent, View view, int position,
      long id) {
    // The caller is read from the launching intent's "activity" extra on each tap, and position
    // indexes activity.addresses directly.
    if ("WashCarActivity".equals(activity.getIntent().getStringExtra("activity"))) {
      Intent intent = new Intent();
      AppState.user.setCaraddress((CarAddress) activity.addresses
          .get(position));
      activity.setResult(Activity.RESULT_OK, intent);
      activity.finish();
    } else {
      Intent intent = new Intent();
      intent.setClass(activity, CarAddressAddActivity.class);
      intent.putExtra("activity", "CarAddressManageActivity");
      intent.putExtra("event", "change");
      Bundle bundle = new Bundle();
      bundle.putSerializable("obj", (Serializable) activity.addresses
          .get(position));
      intent.putExtra("bundle", bundle);
      activity.startActivityForResult(intent, 2);
    }

  }
}
