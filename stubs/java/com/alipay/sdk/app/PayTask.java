/*
 * Stand-in for the Alipay SDK (billing). pay() answers unpaid (resultStatus 6001, the user left
 * the payment) unless a test's own call to setPaidForTests(true) says the user pays; a paid order
 * is then announced to the order's notify_url, as Alipay's server does.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class PayTask {
    private static volatile boolean paid;

    public PayTask(Activity activity) {
    }

    /** For tests only: whether the next payments go through. */
    public static void setPaidForTests(boolean paidForTests) {
        paid = paidForTests;
    }

    /**
     * Shows no cashier and returns at once with a fixed answer, where the SDK opens Alipay's
     * payment page and blocks until the user leaves it.
     */
    public String pay(String orderInfo) {
        if (paid) {
            notifyPaid(orderInfo);
            return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
        }
        return "resultStatus={6001};memo={用户取消};result={}";
    }

    private static String field(String orderInfo, String name) {
        for (String pair : orderInfo.split("&")) {
            if (pair.startsWith(name + "=")) {
                return pair.substring(name.length() + 1);
            }
        }
        return "";
    }

    private static void notifyPaid(String orderInfo) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(field(orderInfo, "notify_url")).openConnection();
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(("out_trade_no=" + URLEncoder.encode(field(orderInfo, "out_trade_no"), "UTF-8")
                        + "&trade_status=TRADE_SUCCESS").getBytes(StandardCharsets.UTF_8));
            }
            connection.getResponseCode();
            connection.disconnect();
        } catch (IOException e) {
            System.err.println("Alipay stand-in: notify_url unreachable: " + e);
        }
    }

    public boolean checkAccountIfExist() {
        return false;
    }

    /**
     * A fixed word here, not the SDK's version.
     */
    public String getVersion() {
        return "stand-in";
    }
}
