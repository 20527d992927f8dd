/*
 * Cuts doubles to a fixed number of decimals toward zero and never rounds up: truncate(3.456, 2)
 * gives 3.45 and truncate(-1.259, 2) gives -1.25.
 */
package com.belvivo.common;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class MathUtils {
    //保留两位小数
    public static double truncate2(double x) {
        return truncate(x, 2);
    }

    //保留n位小数
    public static double truncate(double x, int n) {
        // Cut in decimal: 0.29 * 100 is 28.999... in binary.
        return BigDecimal.valueOf(x).setScale(n, RoundingMode.DOWN).doubleValue();
    }

    //保留一位小数
    public static double format(double x) {
        return truncate(x, 1);
    }
}
