/*
 * Stand-in for the WeChat SDK (billing). A pay request is answered the way WeChat answers: it
 * opens the app's <package>.wxapi.WXPayEntryActivity, whose handleIntent call hands the answer
 * to the activity's onResp. The answer is unpaid (errCode -2, the user cancelled) unless a
 * test's own call to setPaidForTests(true) says the user pays; a paid prepay id is then announced
 * to the merchant's notify URL (the stand-in server's), as WeChat's server does, before the app
 * hears the answer.
 */
package com.tencent.mm.sdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class WXAPIFactory {
    private static final String EXTRA_TYPE = "wxapi.type";
    private static final String EXTRA_ERR_CODE = "wxapi.errCode";
    private static final String NOTIFY_URL = "http://api.shop.example/apimber.php/Wxpay/notify";
    private static volatile boolean paid;

    /** For tests only: whether the next payments go through. */
    public static void setPaidForTests(boolean paidForTests) {
        paid = paidForTests;
    }

    /**
     * appId is not used in this stub, while the WeChat SDK binds the handle to it.
     */
    public static IWXAPI createWXAPI(final Context context, final String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                // Registers nothing in this stub and only tests for null; the WeChat SDK registers
                // the id with the installed WeChat app.
                return id != null;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra(EXTRA_TYPE)) {
                    return false;
                }
                handler.onResp(new BaseResp(intent.getIntExtra(EXTRA_TYPE, 0), intent.getIntExtra(EXTRA_ERR_CODE, -1)));
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                // Any other request gives false in this stub, while the WeChat SDK also sends
                // login and share requests to WeChat.
                if (!(req instanceof PayReq) || ((PayReq) req).prepayId == null) {
                    return false;
                }
                final Intent answer = new Intent();
                answer.setComponent(new ComponentName(context.getPackageName(), context.getPackageName() + ".wxapi.WXPayEntryActivity"));
                answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                answer.putExtra(EXTRA_TYPE, req.getType());
                answer.putExtra(EXTRA_ERR_CODE, paid ? 0 : -2);
                if (!paid) {
                    context.startActivity(answer);
                    return true;
                }
                final String prepayId = ((PayReq) req).prepayId;
                final Handler main = new Handler(Looper.getMainLooper());
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        notifyPaid(prepayId);
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                context.startActivity(answer);
                            }
                        });
                    }
                }, "wxpay-notify").start();
                return true;
            }
        };
    }

    private static void notifyPaid(String prepayId) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(NOTIFY_URL).openConnection();
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(("prepay_id=" + URLEncoder.encode(prepayId, "UTF-8")).getBytes(StandardCharsets.UTF_8));
            }
            connection.getResponseCode();
            connection.disconnect();
        } catch (IOException e) {
            System.err.println("WeChat stand-in: notify URL unreachable: " + e);
        }
    }
}
