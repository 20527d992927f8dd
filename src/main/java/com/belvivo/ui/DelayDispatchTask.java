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
        switch ((Integer)o) {
            case 2:
                if(MainActivity.messageCallback != null) {
                    MainActivity.messageCallback.onPhaseChanged(2);
                }
                break;
            case 3:
                if (MainActivity.receiverCallback != null) {
                    MainActivity.receiverCallback.onStepChanged(3);
                }
                break;
            case 4:
                if (MainActivity.shareCallback != null) {
                    MainActivity.shareCallback.onStatusChanged(4);
                }
                break;
        }
    }
}
