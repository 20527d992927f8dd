/*
 * Each timer tick posts an empty message to the handler, so the scroll step runs on the handler's
 * thread instead of the timer thread.
 */
package com.belvivo.dialog;

import android.os.Handler;

import java.util.TimerTask;

class ScrollTask extends TimerTask {

    public void run() {
        handler.sendMessage(handler.obtainMessage());
    }

    public ScrollTask(PickerView pickerview, Handler handler1) {
        picker = pickerview;
        this.handler = handler1;
    }

    final PickerView picker;
    Handler handler;


}
