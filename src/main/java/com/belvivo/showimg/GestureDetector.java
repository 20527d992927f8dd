/*
 * Interface for a touch-gesture detector that reports drags, flings and scaling to a listener.
 */
package com.belvivo.showimg;

import android.view.MotionEvent;

public interface GestureDetector {

    void setOnGestureListener(OnGestureListener listener);

    boolean onTouchEvent(MotionEvent event);

    boolean isScaling();

}
