/*
 * Checks that NetworkChecker finds the network present under Robolectric's default connectivity.
 * Once the active network is removed, it must answer false and post a message whose what is 1001
 * to the handler it was given.
 */
package com.belvivo.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The splash screen's network check: no network tells the handler 1001. */
@RunWith(RobolectricTestRunner.class)
public class NetworkCheckerTest {

    @Test
    public void reportsMissingNetworkToTheHandler() {
        Context context = RuntimeEnvironment.getApplication();
        final List<Integer> seen = new ArrayList<>();
        // Records each message's what. The handler runs on the main looper, so nothing arrives
        // here until that looper is idled.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                seen.add(msg.what);
            }
        };
        NetworkChecker checker = new NetworkChecker(context, handler);
        assertTrue(checker.isNetworkAvailable());

        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        assertFalse(checker.isNetworkAvailable());
        // Robolectric holds posted messages until the main looper runs, so idling it is what
        // delivers 1001.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(seen.contains(1001));
    }
}
