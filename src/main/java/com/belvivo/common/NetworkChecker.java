/*
 * Reports whether the device has an active network that is available. Every false result also
 * posts an empty message with what 1001 to the handler, when one was given, so the return value
 * and the message always agree.
 */
package com.belvivo.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

public class NetworkChecker {
    private Handler handler;
    private Context context;

    public NetworkChecker(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public boolean isNetworkAvailable() {
        // A null context skips the system check and falls through to the false path below, which
        // still notifies the handler.
        if (context != null) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();

            if (networkInfo != null) {
                if (networkInfo.isAvailable()) {
                    return true;
                } else {
                    if (handler == null) {
                        return false;
                    } else {
                        handler.sendEmptyMessage(1001);
                        return false;
                    }
                }
            }
        }

        if (handler == null) {
            return false;
        } else {
            handler.sendEmptyMessage(1001);
            return false;
        }
    }
}
