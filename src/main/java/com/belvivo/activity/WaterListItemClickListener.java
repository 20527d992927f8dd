/*
 * Opens ShopActivity for the tapped store, passing it as a Serializable "obj" extra and starting
 * it for a result with request code 2.
 */
package com.belvivo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class WaterListItemClickListener
  implements AdapterView.OnItemClickListener {
	
  final WaterListActivity activity;

  WaterListItemClickListener(WaterListActivity activity) {	
    this.activity = activity;	
  }	

  public void onItemClick(AdapterView<?> parent, View view, int position,
      long id) {
    Intent intent = new Intent();
    intent.setClass(activity, ShopActivity.class);
    // position is one ahead of the stores index, so tapping position 1 opens stores.get(0).
    intent.putExtra("obj", (Serializable) activity.stores.get(position - 1));
    intent.putExtra("activity", "ShopActivity");
    activity.startActivityForResult(intent, 2);
  }
}
