/*
 * Waits 100 ms on a background thread, then on the UI thread calls the MainActivity static
 * callback for the tab index passed as the first argument: 2 for orders, 3 for chat, 4 for
 * profile.
 */
package com.belvivo.ui;

import android.os.AsyncTask;

class DelayDispatchTask extends AsyncTask {
    final MainActivity activity;
    DelayDispatchTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object... objects) {
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return objects[0];
    }

    @Override
    protected void onPostExecute(Object o) {
        // The value must be an Integer; any index other than 2, 3 or 4 does nothing, and a null
        // callback is skipped.
        switch ((Integer)o) {
            case 2:
                if(MainActivity.ordersTabCallback != null) {
                    MainActivity.ordersTabCallback.onOrdersTabShown(2);
                }
                break;
            case 3:
                if (MainActivity.chatTabCallback != null) {
                    MainActivity.chatTabCallback.onChatTabShown(3);
                }
                break;
            case 4:
                if (MainActivity.profileTabCallback != null) {
                    MainActivity.profileTabCallback.onProfileTabShown(4);
                }
                break;
        }
    }
}
