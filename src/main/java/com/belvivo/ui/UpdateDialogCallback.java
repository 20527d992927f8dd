package com.belvivo.ui;

import com.belvivo.dialog.UpdateListener;

/**
 * Handles the update dialog choice: declining closes MainActivity through the handler's activity,
 * while confirming does nothing here.
 */
class UpdateDialogCallback implements UpdateListener {
    final MessageHandler handler;
    UpdateDialogCallback(MessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onChoice(Boolean isConfirm) {
        if (!isConfirm) {
            // 退出
            this.handler.activity.finish();
        }
    }
}
