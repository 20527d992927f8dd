/*
 * Base for the Robolectric UI tests. It holds the API handle of the test server, resets the app's
 * static state before every test, and checks after every test that no call sent the access token
 * over plain HTTP. Screens are driven through start, next and returnTo, which follow activity
 * launches and results by hand, while idle and until advance the main looper in step with real
 * time so network threads can finish. Direct form posts (post, register) prepare data outside the
 * app, and signIn combines both to leave a freshly registered member signed in.
 */
package com.almeren.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belvivo.activity.LoginAndRegisterActivity;
import com.belvivo.baidumap.AddressSelectorActivity;
import com.belvivo.bean.User;
import com.belvivo.common.AppState;
import com.belvivo.common.CertificateHelper;
import com.belvivo.common.LocalDb;
import com.belvivo.common.VolleyRequester;
import com.belvivo.fragment.OrderListFragment;
import com.belvivo.ui.LogingActivity;
import com.belvivo.ui.MainActivity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowView;
import org.robolectric.shadows.ShadowToast;

import stubs.server.Api;
import stubs.server.StandInServer;

/**
 * Drives the app's screens the way a user does, against the stand-in server that each test JVM
 * starts once. Activities that the app starts are followed by hand, as Robolectric starts none.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Handle to the test server's API, set in startServer and read by every helper and subclass
     * that needs server-side data, such as verification codes.
     */
    protected static Api server;
    /**
     * Seed for newPhone, taken from the last six digits of the clock so numbers vary between runs;
     * newPhone increments it so numbers differ within one run.
     */
    private static int lastPhone = (int) (System.currentTimeMillis() % 1000000);

    /**
     * Runs before each test class's tests; all of its tests then share the same static handle.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start().api();
    }

    /**
     * Each test starts as a fresh install: nobody signed in, no requests queued. View animations
     * run as the screen is drawn, as on a device: the loading dialog's spinner restarts its
     * zero-length animation at every end, which would never let the clock move otherwise.
     */
    @Before
    public void freshApp() throws Exception {
        forgetToast();
        ShadowView.setUseRealViewAnimations(true);
        // Nulling the request queue and the local database makes the app build new ones, so no
        // queued request or open database carries over from an earlier test.
        VolleyRequester.requestQueue = null;
        LocalDb.db = null;
        // A blank User with loginSuccess false is the signed-out state that signIn later replaces.
        AppState.user = new User();
        AppState.loginSuccess = false;
        // The JPush registration id that the main screen receives at every launch.
        AppState.registrationId = "test-registration-id";
        // These static flags steer where the login screen and the order list go next; they are
        // reset because statics outlive each test in the same JVM.
        LogingActivity.loginAttempted = false;
        LoginAndRegisterActivity.fromActivity = 0;
        LoginAndRegisterActivity.isFromLogin = false;
        OrderListFragment.autoLoad = true;
        // Drains the cleartext-token calls recorded so far, so that noTokenInCleartext sees only
        // this test's calls.
        server.takeCleartextTokenCalls();
    }

    /** No job sends the user's access token over plain HTTP. */
    @After
    public void noTokenInCleartext() {
        // takeCleartextTokenCalls hands back the recorded calls and clears them; its string form
        // is "[]" only when there are none, and otherwise the failure message lists them.
        assertEquals("calls that sent the access token over plain HTTP", "[]", server.takeCleartextTokenCalls().toString());
    }

    /** The app keeps one Toast for good; a fresh app must not show through the last test's one. */
    public static void forgetToast() throws Exception {
        // The field is private, so it is reached by reflection; a static field takes null as the
        // target object.
        java.lang.reflect.Field toast = AppState.class.getDeclaredField("toast");
        toast.setAccessible(true);
        toast.set(null, null);
    }

    /** Lets the main thread and the network run for a while. */
    protected static void idle(long millis) {
        // Each step advances the main looper's clock by 20 ms and then sleeps 20 ms of real time,
        // so posted UI work and background network threads move forward together; idle(100) runs
        // about five steps, and the do-while runs at least one step even for zero.
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    /**
     * Polls done and idles 40 ms between checks, failing with "timed out waiting for" plus what
     * once 15 seconds of real time have passed; a condition that is already true returns without
     * idling.
     */
    protected static void until(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            idle(40);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restores the interrupt flag instead of dropping it, so the interruption stays
            // visible to the thread.
            Thread.currentThread().interrupt();
        }
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, resume and becoming visible; the idle
        // that follows lets the work it posted, such as its first requests, begin.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle(100);
        return activity;
    }

    /** The screen of the given kind that from opens next, started with the intent it was given. */
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        // A one-element array lets the lambda hand the matching intent out, because a lambda
        // cannot assign a local variable.
        Intent[] next = new Intent[1];
        until(expected.getSimpleName() + " to open", () -> {
            // getNextStartedActivity removes the intent it returns, so intents for other screens
            // seen while polling are dropped, and each intent is used once.
            next[0] = shadowOf(from).getNextStartedActivity();
            return next[0] != null && next[0].getComponent() != null
                    && expected.getName().equals(next[0].getComponent().getClassName());
        });
        // The result is a new instance built from that intent; from only learns of its result
        // through returnTo.
        return start(expected, next[0]);
    }

    /** The main screen, once the phone has placed itself. */
    protected static MainActivity home() {
        MainActivity main = start(MainActivity.class, new Intent());
        // The main screen is ready once the local database holds a city for location row "0".
        until("the location", () -> new LocalDb(main).getIdValue("location", "0", "city") != null);
        return main;
    }

    /** Taps row position of a list; a pull-to-refresh list counts its header as row 0. */
    protected static void clickRow(ListView list, int position) {
        // Waits until the adapter holds position + 1 rows (two rows for position 1) before
        // building the row view.
        until("row " + position, () -> list.getAdapter() != null && list.getAdapter().getCount() > position);
        // The adapter builds the row fresh rather than taking it from the screen, so the click
        // works even before the list has laid out its children.
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, list.getAdapter().getItemId(position));
        idle(100);
    }

    /** Picks a row of the places around on the map screen that from opens, and hands it back. */
    protected static void pickPlace(Activity from, int row) {
        // The picker is a new activity started from the intent that from fired; the picked row's
        // result goes back to from through returnTo.
        AddressSelectorActivity picker = next(from, AddressSelectorActivity.class);
        ListView places = (ListView) picker.findViewById(R.id.activity_addr_selector_list);
        until("the places around", () -> places.getAdapter() != null && places.getAdapter().getCount() > row);
        clickRow(places, row);
        returnTo(from, picker);
    }

    /** Chooses a pay mode in the pay dialog on top and confirms it. */
    protected static void payWith(int payModeId) {
        // The pay mode and OK views are looked up inside the latest dialog shown, so that dialog
        // must be the pay dialog.
        Dialog payModes = ShadowDialog.getLatestDialog();
        assertNotNull("no pay dialog", payModes);
        payModes.findViewById(payModeId).performClick();
        payModes.findViewById(R.id.alipaydialog_RelativeLayout_OK).performClick();
        idle(100);
    }

    /** Hands the result of a finished screen back to the screen that started it. */
    protected static void returnTo(Activity parent, Activity child) {
        // Waits for child to call finish, so its result code and data are final when they are
        // read.
        until(child.getClass().getSimpleName() + " to finish", child::isFinishing);
        Intent started = child.getIntent();
        // The component is set on the child's intent so that it compares equal to the explicit
        // intent parent started, which is how the recorded request code is found.
        started.setComponent(new android.content.ComponentName(child, child.getClass()));
        // receiveResult calls parent's onActivityResult with child's result code and data under
        // that request code.
        shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle(100);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + id, view);
        // performClick returns true only when a click listener is set, so a view without one fails
        // here instead of silently doing nothing.
        assertTrue("view " + id + " takes no click", view.performClick());
        idle(100);
    }

    /** Taps the screen where the view is laid out, as a finger does: what lies on top there takes it. */
    protected static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The touch lands at the view's centre in window coordinates: a 200 by 60 view at (0, 100)
        // is tapped at (100, 130).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        // Dispatching to the root view rather than to the view itself lets the normal hit test
        // choose the receiver, so anything drawn over the view takes the touch.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down at the same point, which the framework handles
        // as a tap.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(100);
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Presses a button of the dialog on top. */
    protected static void answerDialog(int which) {
        // Only dialogs built as AlertDialog are found here; other Dialog classes are reached
        // through ShadowDialog.getLatestDialog.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("no dialog", dialog);
        dialog.getButton(which).performClick();
        idle(100);
    }

    protected static void confirmDialog() {
        answerDialog(DialogInterface.BUTTON_POSITIVE);
    }

    /** A phone number that no test used before. */
    protected static String newPhone() {
        // The counter is incremented first and wrapped to eight digits: a counter of 123456
        // becomes 123457 and gives 13800123457, eleven digits in all.
        return "138" + String.format("%08d", ++lastPhone % 100000000);
    }

    /** A form POST straight to the stand-in server, for what a test sets up outside the app. */
    protected static String post(String path, String... pairs) throws Exception {
        // Pairs alternate name and value and must be even in number, since pairs[i + 1] is read
        // for every name; only values are URL-encoded, so "a", "1", "b", "x y" becomes a=1&b=x+y.
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < pairs.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = new CertificateHelper(RuntimeEnvironment.getApplication())
                .connect(new URL("https://api.shop.example/apimber.php?s=" + path));
        // Enabling output makes HttpURLConnection send the body as a POST.
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8")) {
            // The \A delimiter matches only the start of input, so next() returns the whole
            // response body as one token; an empty body makes next() throw.
            return in.useDelimiter("\\A").next();
        }
    }

    /** Registers a member on the server, as the registration steps would. */
    protected static void register(String phone, String password) throws Exception {
        // The first call makes the server issue a code for the phone, and server.verifyCode reads
        // it back so registration can send it.
        post("User/getVerifyCode/mobile/" + phone);
        // The password goes out encrypted by PasswordEncryptor, while signIn types the plain
        // password into the login screen.
        post("User/register/", "mobile", phone, "password", com.belvivo.common.PasswordEncryptor.encrypt(password),
                "code", server.verifyCode(phone));
    }

    /** Signs a new member in through the login screen; returns the phone number. */
    protected static String signIn() throws Exception {
        // Each call registers a new number, so no two tests share a member.
        String phone = newPhone();
        register(phone, "secret123");
        LoginAndRegisterActivity login = start(LoginAndRegisterActivity.class, new Intent());
        type(login, R.id.login_editText_username, phone);
        type(login, R.id.login_editText_password, "secret123");
        click(login, R.id.login_button_login);
        // The login screen finishing counts as sign-in done; later posts read the token from
        // AppState.user.
        until("the login to finish", login::isFinishing);
        return phone;
    }
}
