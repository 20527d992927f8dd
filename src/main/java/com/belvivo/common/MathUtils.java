package com.belvivo.common;

public class MathUtils {
    //保留两位小数
    public static double truncate2(double x) {
        int number = (int) (x * 100);
        double y = (double) number / 100;
        return y;
    }

    //保留n位小数
    public static double truncate(double x, int n) {
        int p = (int) Math.pow(10, n);
        int temp = (int) (x * p);
        double y = (double) temp / p;
        return y;
    }

    //保留一位小数
    public static double format(double x) {
        return truncate(x, 1);
    }
}
