/*
 * Sleeps off the UI thread for the number of milliseconds passed as the first argument. It then
 * tells the activity's goods list view on the UI thread that refreshing is complete.
 */
package com.belvivo.activity;

import android.os.AsyncTask;

class WaterCarriageRefreshTask extends AsyncTask<Object, Integer, Object> {

    final WaterCarriageActivity activity;

    WaterCarriageRefreshTask(WaterCarriageActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object... values) {

        // 按传入的毫秒数等待
        try {
            // The argument must be an integer string, or parseInt throws.
            Thread.sleep(Integer.parseInt(values[0].toString()));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return values[0];
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onPostExecute(Object result) {
        activity.goodsListView.onRefreshComplete();
    }

}
