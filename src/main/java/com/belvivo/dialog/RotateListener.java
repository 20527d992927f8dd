/*
 * Drives the loading spinner: each time the zero-length rotation ends, it turns the spinner 30
 * degrees further, pauses, and restarts the same animation, so the cycle repeats.
 */
package com.belvivo.dialog;

import android.view.animation.Animation;

class RotateListener implements Animation.AnimationListener {
    final ShowListener owner;

    RotateListener(ShowListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.owner.rotation += 30;
        try {
            // With a 100 ms pause per 30-degree step, one full turn takes 12 steps, about 1.2
            // seconds.
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        owner.owner.spinner.setRotation(owner.owner.rotation);

        owner.owner.spinner.startAnimation(owner.owner.spinAnimation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
