/*
 * When the timer fires, stops the shared location client and cancels MainActivity.locationTimer so
 * it runs no further tasks.
 */
package com.belvivo.ui;

import java.util.TimerTask;

class ExitTimerTask extends TimerTask {
    final MainActivity activity;
    ExitTimerTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 关闭定位
        MainActivity.locationHelper.client.stop();
        MainActivity.locationTimer.cancel();
    }
}
