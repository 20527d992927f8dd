/*
 * Pull-to-refresh listener for the store list. Pulling down replaces stores with a new empty list
 * and a new adapter over it, then requests stores again. Pulling up only ends the refresh
 * animation without loading more.
 */
package com.belvivo.activity;

import com.belvivo.adapter.SupermarketAdapter;

import java.util.ArrayList;

class WaterListRefreshListener
  implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2 {
	
  final WaterListActivity activity;

  WaterListRefreshListener(WaterListActivity activity) {	
    this.activity = activity;	
  }	

  //update data
  public void onPullDownToRefresh(
      com.handmark.pulltorefresh.library.PullToRefreshBase refreshView) {
    // The list and the adapter are replaced together so that the new adapter wraps the same list
    // object held in activity.stores.
    activity.stores = new ArrayList();
    activity.storeAdapter = new SupermarketAdapter(
        activity.getApplicationContext(), activity.stores);
    activity.requestStores();
  }

  public void onPullUpToRefresh(
      com.handmark.pulltorefresh.library.PullToRefreshBase refreshView) {
    activity.storeList.onRefreshComplete();
  }
}
