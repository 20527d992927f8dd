package com.belvivo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.almeren.user.AppTest;
import com.almeren.user.R;
import com.belvivo.activity.LoginAndRegisterActivity;
import com.belvivo.activity.WebViewActivity1;
import com.belvivo.activity.WebViewActivity2;
import com.belvivo.common.AppState;
import com.belvivo.common.LocalDb;
import com.belvivo.dialog.UpdateDialog;

import cn.jpush.android.api.JPushInterface;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The main screen's own jobs (J2-J8, J22). */
public class MainScreenTest extends AppTest {

    /** J2: a new version opens the guide, whose last page closes it. */
    @Test
    public void showsTheGuideOnceAfterInstall() {
        MainActivity main = start(MainActivity.class, new Intent());
        WelcomeActivity guide = next(main, WelcomeActivity.class);
        ViewPager pages = (ViewPager) guide.findViewById(R.id.welcomeViewpager);
        // Page index 3 is the fourth page, which the test treats as the last; idle lets the pager
        // settle before the start button is clicked.
        pages.setCurrentItem(3);
        idle(100);
        click(guide, R.id.welcome_button_Start);
        assertTrue(guide.isFinishing());
        // Once the guide is done, the stored version must no longer count as changed, which is
        // what keeps a later launch from showing the guide again.
        assertTrue("the guide shows once", !AppState.checkVersionChanged(main));
    }

    /** J3: the orders tab asks a guest to log in first, and opens once he has. */
    @Test
    public void ordersTabAsksAGuestToLogIn() throws Exception {
        String phone = newPhone();
        // A fresh phone number and account are made first so the login further down has valid
        // credentials.
        register(phone, "secret123");
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        until("the location", () -> new LocalDb(main).getIdValue("location", "0", "city") != null);
        assertTrue("the home tab is checked", ((RadioButton) main.findViewById(R.id.indexRadioButton1)).isChecked());
        click(main, R.id.indexRadioButton2);
        LoginAndRegisterActivity login = next(main, LoginAndRegisterActivity.class);
        // 2 marks the orders tab as the one that asked for the login; both the static field and
        // the intent extra are checked.
        assertEquals(2, LoginAndRegisterActivity.fromActivity);
        assertEquals(2, login.getIntent().getIntExtra("fromActivity", 0));
        // The login screen covers the main screen, which Android stops and saves meanwhile.
        screen.pause().saveInstanceState(new Bundle()).stop();
        type(login, R.id.login_editText_username, phone);
        type(login, R.id.login_editText_password, "secret123");
        click(login, R.id.login_button_login);
        until("the login to finish", login::isFinishing);
        // restart, then the login's result through returnTo, then resume follows the order in
        // which Android brings a covered activity back, so the tab is chosen as it would be on a
        // device.
        screen.restart();
        returnTo(main, login);
        screen.resume();
        idle(200);
        assertTrue(((RadioButton) main.findViewById(R.id.indexRadioButton2)).isChecked());
        // f2 is the tag the orders tab's fragment must be added under.
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("f2"));
    }

    /** J4 and J5: the phone's place and the server's clock are kept. */
    @Test
    public void keepsLocationAndServerClock() {
        MainActivity main = home();
        LocalDb db = new LocalDb(main);
        assertEquals("30.27415", db.getIdValue("location", "0", "latitude"));
        assertEquals("杭州市", db.getIdValue("location", "0", "city"));
        // The version check answers in the background, so the test polls until endTime holds the
        // server's value.
        until("the version check", () -> AppState.endTime == 1765000000L);
        // The server runs on this machine: its clock and the phone's agree.
        assertTrue(Math.abs(AppState.startTime) < 60);
    }

    /** J6: a newer version on the server is offered, fetched and handed to the installer. */
    @Test
    public void downloadsAndInstallsANewVersion() {
        // Raising the server's version above the app's is what makes the update offer appear.
        server.version().put("version", "2");
        try {
            MainActivity main = home();
            until("the update offer", () -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
            Dialog offer = ShadowDialog.getLatestDialog();
            offer.findViewById(R.id.dialog_update_RelativeLayout_OK).performClick();
            TextView okLabel = (TextView) offer.findViewById(R.id.dialog_update_RelativeLayout_OK).findViewById(R.id.dialog_update_textView_grade);
            // After OK is tapped the button's label must read 下载中 (downloading), showing the
            // download started.
            assertEquals("下载中", okLabel.getText().toString());
            Intent[] install = new Intent[1];
            // Each poll consumes the next started activity, so any intent that is not the VIEW for
            // the installer is skipped; the one-element array lets the lambda hand the match out.
            until("the installer", () -> (install[0] = shadowOf(main.getApplication()).getNextStartedActivity()) != null
                    && Intent.ACTION_VIEW.equals(install[0].getAction()));
            assertEquals("application/vnd.android.package-archive", install[0].getType());
            File apk = new File(install[0].getData().getPath());
            // The saved file must be as long as the apk the local server serves, that is, fully
            // downloaded.
            assertEquals(new File("stubs/server/files/Uploads/apk/shopapp.apk").length(), apk.length());
            idle(500);
            // With no further activity started after more idle time, the installer was opened only
            // once.
            assertNull("the installer opens once", shadowOf(main.getApplication()).getNextStartedActivity());
        } finally {
            server.version().put("version", "1");
        }
    }

    /** J7: a pushed message shows on the main screen. */
    @Test
    public void showsAPushedMessage() {
        MainActivity main = home();
        // setPackage limits delivery to the app, and the category matches the one
        // JPushInterface.init adds to its own broadcasts.
        Intent push = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).setPackage(main.getPackageName())
                .addCategory(main.getPackageName())
                .putExtra(JPushInterface.EXTRA_MESSAGE, "今晚八点停水").putExtra(JPushInterface.EXTRA_EXTRA, "{\"event\":\"gotofragment2\"}");
        main.sendBroadcast(push);
        until("the message", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("今晚八点停水"));
        // 19 is the length of the id JPushInterface.init makes, so an id of that length shows the
        // registration broadcast reached the app.
        assertEquals("the registration id that JPush gave", 19, AppState.registrationId.length());
    }

    /** J7: tapping a notification opens the app where its extras say. */
    @Test
    public void opensTheAppFromANotification() {
        MainActivity main = home();
        main.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).setPackage(main.getPackageName())
                .addCategory(main.getPackageName()).putExtra(JPushInterface.EXTRA_EXTRA, "{\"event\":\"gotofragment3\"}"));
        // A tapped notification goes through LogingActivity, and the event from the extra's JSON
        // must reach it as a plain string extra.
        LogingActivity splash = next(main, LogingActivity.class);
        assertEquals("gotofragment3", splash.getIntent().getStringExtra("event"));
    }

    /** J8: the community websites near the phone, and one of them opened. */
    @Test
    public void findsCommunityWebsites() {
        MainActivity main = home();
        click(main, R.id.action2_Button_titleRight);
        WebViewActivity1 sites = next(main, WebViewActivity1.class);
        ListView list = (ListView) sites.findViewById(R.id.webView_listView);
        // Two sites are expected for the phone's position from the local server.
        assertEquals(2, list.getAdapter().getCount());
        // getView builds a row outside the list; clicking its layout is what opens that row's
        // site.
        list.getAdapter().getView(0, null, list).findViewById(R.id.webview_demo_RelativeLayout).performClick();
        WebViewActivity2 site = next(sites, WebViewActivity2.class);
        assertEquals("http://server.example/community/wensan.html",
                shadowOf((android.webkit.WebView) site.findViewById(R.id.webView_WebView)).getLastLoadedUrl());
    }

    /** J3: the main screen rebuilt from its saved state shows one home tab, not two. */
    @Test
    public void rebuiltMainScreenShowsOneHomeTab() {
        org.robolectric.android.controller.ActivityController<MainActivity> main =
                Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        idle(100);
        // recreate() destroys the activity and rebuilds it from saved state, when the fragment
        // manager restores its fragments itself; a home fragment added again on top would make the
        // count 2.
        main.recreate();
        idle(100);
        assertEquals(1, ((android.view.ViewGroup) main.get().findViewById(R.id.FrameLayout_fragment)).getChildCount());
    }

    /** J22: the home banner shows the server's ads. */
    @Test
    public void showsTheBanner() {
        MainActivity main = home();
        ImageView ad = (ImageView) main.findViewById(R.id.adImageView1);
        assertNotNull(ad);
        // Waits for a 64-pixel-wide bitmap, the first ad's size, so a placeholder drawable shown
        // earlier does not pass.
        until("the first ad", () -> ad.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) ad.getDrawable()).getBitmap().getWidth() == 64);
        Bitmap picture = ((BitmapDrawable) ad.getDrawable()).getBitmap();
        // Checking a pixel's colour, orange rgb(255, 127, 0), shows the picture was decoded, not
        // merely sized.
        assertEquals(Color.rgb(255, 127, 0), picture.getPixel(10, 10));
    }
}
