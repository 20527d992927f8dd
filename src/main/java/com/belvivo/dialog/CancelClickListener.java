/*
 * For a forced update, reports a false choice to the dialog's listener, because dismiss does
 * nothing in that case; otherwise it just closes the dialog.
 */
package com.belvivo.dialog;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final UpdateDialog dialog;

    CancelClickListener(UpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.forced) {
            dialog.confirmed = false;
            dialog.listener.onChoice(dialog.confirmed);
        } else {
            dialog.dismiss();
        }
    }
}
