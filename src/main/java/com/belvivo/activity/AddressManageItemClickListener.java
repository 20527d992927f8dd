/*
 * Handles taps in the address list. In the "Shopcard" flow, the tapped address becomes the user's
 * saved address and the screen closes. Otherwise, the address is passed as a Serializable in a
 * bundle to AddressAddActivity with event "change" for editing.
 */
package com.belvivo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.belvivo.bean.InterAddress;
import com.belvivo.common.AppState;

import java.io.Serializable;

class AddressManageItemClickListener
  implements AdapterView.OnItemClickListener {
	
  final AddressManageActivity activity;

  AddressManageItemClickListener(AddressManageActivity activity) {	
    this.activity = activity;	
  }	

  public void onItemClick(AdapterView<?> parent, View view, int position,
      long id) {
    // position indexes activity.addresses directly, so the list rows and that list must stay in
    // the same order.
    if ("Shopcard".equals(activity.activityName)) {
      AppState.user.setAddress((InterAddress) activity.addresses.get(position));
      AppState.saveUser(activity.getApplicationContext());
      activity.finish();
    } else {
      Intent intent = new Intent();
      intent.setClass(activity, AddressAddActivity.class);
      intent.putExtra("activity", "AddressManageActivity");
      intent.putExtra("event", "change");
      Bundle bundle = new Bundle();
      bundle.putSerializable("obj",
          (Serializable) activity.addresses.get(position));
      intent.putExtra("bundle", bundle);
      // Request code 2 is what the activity receives back in its result callback when the edit
      // screen returns.
      activity.startActivityForResult(intent, 2);
    }

  }
}
