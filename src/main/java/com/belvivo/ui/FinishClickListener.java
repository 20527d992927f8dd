/*
 * Closes the WelcomeActivity it was built with when the view it is attached to is clicked.
 */
package com.belvivo.ui;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final WelcomeActivity activity;
    FinishClickListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
