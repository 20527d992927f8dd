/*
 * Adapter callback that opens a ShopCallDialog with the chosen supermarket's phone number. A
 * supermarket without a phone number is ignored and no dialog appears.
 */
package com.belvivo.activity;

import com.belvivo.adapter.SupermarketCallback;
import com.belvivo.bean.Supermarket;
import com.belvivo.common.ShopCallDialog;

class WaterListPhoneCallListener
  implements SupermarketCallback {
	
  final WaterListActivity activity;

  WaterListPhoneCallListener(WaterListActivity activity) {	
    this.activity = activity;	
  }	

  @Override
  public void onSupermarketSelected(Supermarket supermarket) {
    if (supermarket.getPhone_number() != null) {
      new ShopCallDialog(activity, supermarket.getPhone_number());
    }
  }
}
