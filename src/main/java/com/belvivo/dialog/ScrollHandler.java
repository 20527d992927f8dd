package com.belvivo.dialog;

import android.os.Handler;
import android.os.Message;

/**
 * Steps the PickerView's settle animation on the thread that created it, one step per message
 * posted by ScrollTask.
 */
class ScrollHandler extends Handler {

    // Eases the offset back toward zero by 2 per tick; once settled, stops the task and reports the selection.
    public void handleMessage(Message message) {
        if (Math.abs(picker.scrollOffset) < 2.0F) {
            picker.scrollOffset = 0.0F;
            // The null check limits notifySelected to one call per settle, even if ticks already
            // queued arrive after the task is cancelled.
            if (picker.scrollTask != null) {
                picker.scrollTask.cancel();
                picker.scrollTask = null;
                picker.notifySelected();
            }
        } else {
            // Moves the offset 2 toward zero and keeps its sign: 7 becomes 5, and -7 becomes -5.
            picker.scrollOffset = picker.scrollOffset - 2.0F * (picker.scrollOffset / Math.abs(picker.scrollOffset));
        }
        picker.invalidate();
    }

    ScrollHandler(PickerView pickerview) {
        picker = pickerview;
    }

    final PickerView picker;


}
