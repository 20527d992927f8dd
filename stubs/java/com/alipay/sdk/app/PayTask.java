/*
 * Stand-in for the Alipay SDK (billing). pay() answers unpaid (resultStatus 6001, the user left
 * the payment) unless a test's own call to setPaidForTests(true) says the user pays.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static volatile boolean paid;

    public PayTask(Activity activity) {
    }

    /** For tests only: whether the next payments go through. */
    public static void setPaidForTests(boolean paidForTests) {
        paid = paidForTests;
    }

    public String pay(String orderInfo) {
        if (paid) {
            return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
        }
        return "resultStatus={6001};memo={用户取消};result={}";
    }

    public boolean checkAccountIfExist() {
        return false;
    }

    public String getVersion() {
        return "stand-in";
    }
}
