/*
 * Holds a zero origin point and a new, unfilled DisplayMetrics instance.
 */
package com.belvivo.common;

import android.graphics.PointF;
import android.util.DisplayMetrics;

public class ScreenInfo {
    PointF origin = new PointF(0f, 0f);
    private DisplayMetrics displayMetrics = new DisplayMetrics();

}
