/*
 * Smoke-tests the whole start-up. It calls StandInServer.start, launches LogingActivity, then
 * follows each started intent with Robolectric until MainActivity appears or 20 seconds pass. It
 * then idles another 10 seconds and saves the drawn screen as target/start.png.
 */
package com.almeren.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.belvivo.ui.LogingActivity;
import com.belvivo.ui.MainActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import stubs.server.StandInServer;

/** The start: the stand-in server, then the app from its launcher to the main screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        StandInServer.start();
        Activity activity = Robolectric.buildActivity(LogingActivity.class, new Intent()).setup().get();
        System.out.println("reached " + activity.getClass().getName());
        long end = System.currentTimeMillis() + 20000;
        while (!(activity instanceof MainActivity) && System.currentTimeMillis() < end) {
            // Robolectric runs main-looper tasks only when idled, so each round advances the
            // looper by 50 ms, and the sleep gives background threads real time to answer.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                // Only the newest activity's started intents are followed, so the chain is walked
                // one activity at a time, each built fresh from its intent.
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                activity = Robolectric.buildActivity(type, next).setup().get();
                System.out.println("reached " + activity.getClass().getName());
            }
            Thread.sleep(50);
        }
        assertTrue("the app reached its main screen", activity instanceof MainActivity);
        end = System.currentTimeMillis() + 10000;
        // The extra 10 seconds let the main screen's asynchronous loading settle before the
        // snapshot.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(50);
        }
        View root = activity.getWindow().getDecorView();
        // NATIVE graphics mode makes draw produce real pixels, so the PNG shows the screen as laid
        // out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved to " + png.getAbsolutePath());
    }
}
