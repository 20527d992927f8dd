/*
 * When the loading dialog appears, builds a 0-to-360 rotation about the spinner's centre and
 * starts it. Because the duration is zero, each run ends at once, and the visible motion comes
 * from the setRotation steps in RotateListener.
 */
package com.belvivo.dialog;

import android.content.DialogInterface;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

class ShowListener implements DialogInterface.OnShowListener {
    final LoadingDialog owner;

    ShowListener(LoadingDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        owner.spinAnimation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        owner.spinAnimation.setDuration(0);
        owner.spinAnimation.setFillAfter(true);
        owner.spinAnimation.setAnimationListener(new RotateListener(this));
        owner.spinner.startAnimation(owner.spinAnimation);
    }
}
