/*
 * A pull-down starts a WaterCarriageRefreshTask that waits 100 ms before ending the refresh
 * animation, while a pull-up ends the animation at once.
 */
package com.belvivo.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class WaterCarriageRefreshListener implements PullToRefreshBase.OnRefreshListener2 {

    final WaterCarriageActivity activity;

    WaterCarriageRefreshListener(WaterCarriageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // The string "100" is parsed as the sleep time in milliseconds.
        new WaterCarriageRefreshTask(activity).execute("100");
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        activity.goodsListView.onRefreshComplete();
    }
}
