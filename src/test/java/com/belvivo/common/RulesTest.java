/*
 * Unit-checks the app's rule helpers without a server. They cover how
 * VolleyRequester.parseResponse reads a reply message, two-decimal truncation and LocalDb reads
 * past the end. They also cover delivery fees worked out from a saved shop and cart, password
 * strength, phone and plate patterns, and saving a bare user. Each test starts from a fresh
 * LocalDb and a logged-in empty User, and the sign-out checks rely on that.
 */
package com.belvivo.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.belvivo.activity.LoginAndRegisterActivity;
import com.belvivo.bean.Goods;
import com.belvivo.bean.User;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The rules the jobs rest on: what a server reply means, delivery fees, password strength. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    private Application app;

    @Before
    public void signedIn() throws Exception {
        // Clears the toast remembered from an earlier test, so toast() reads only this test's
        // toasts.
        com.almeren.user.AppTest.forgetToast();
        app = RuntimeEnvironment.getApplication();
        // The static database handle is dropped before a new LocalDb is built on this test's
        // application.
        LocalDb.db = null;
        new LocalDb(app);
        AppState.user = new User();
        AppState.user.islogin = "1";
    }

    private static String toast() {
        // Toasts are posted to the main looper, so it is run before the latest toast is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    private Message reply(String body) {
        Message msg = new Message();
        // parseResponse takes the message shape built here: what set to 8, and an object array of
        // tag, body, text and URL, with the body second.
        msg.what = 8;
        msg.obj = new Object[] {"tag", body, "成功", "http://api.shop.example/"};
        return msg;
    }

    @Test
    public void successNeedsSuccessTrueOrABodyThatIsNoJson() {
        assertTrue(VolleyRequester.parseResponse(app, reply("{\"success\":true,\"data\":[]}")));
        // success counts whether it is the boolean true or the string "true". A missing key fails
        // just like false.
        assertTrue(VolleyRequester.parseResponse(app, reply("{\"success\":\"true\"}")));
        assertFalse(VolleyRequester.parseResponse(app, reply("{\"success\":false,\"message\":\"x\",\"error_code\":\"1\"}")));
        assertFalse(VolleyRequester.parseResponse(app, reply("{\"message\":\"no success key\"}")));
        assertTrue("a page that is no JSON passes", VolleyRequester.parseResponse(app, reply("<html>")));
        // None of these replies carries an error code that signs out, so the member is still
        // logged in.
        assertTrue(AppState.isLoggedIn());
        assertNull("an array has no keys", JsonUtils.getJsonValue("[{\"data\":1}]", "data"));
        assertNull(JsonUtils.getJsonValue(null, "data"));
    }

    @Test
    public void moneyIsCutInDecimal() {
        assertEquals(0.29, MathUtils.truncate2(0.29), 0);
        // 1.155 becomes 1.15, not 1.16, because the third decimal is cut off. The exact comparison
        // with delta 0 leaves no room for rounding.
        assertEquals(1.15, MathUtils.truncate2(1.155), 0);
    }

    @Test
    public void aRowPastTheEndReadsAsNothing() {
        LocalDb db = new LocalDb(app);
        db.clearTable("shopcard");
        // After clearing, row 0 is past the end and reads as null rather than throwing.
        assertNull(db.getValueAt("shopcard", 0, "shopcard"));
    }

    @Test
    public void staleOrUnknownSessionSignsOutAndOpensLogin() {
        assertFalse(VolleyRequester.parseResponse(app, reply("{\"success\":false,\"error_code\":\"10001\"}")));
        assertEquals("您的账号已在其它地方登陆，请您重新登陆", toast());
        assertFalse(AppState.isLoggedIn());
        assertEquals(LoginAndRegisterActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // The first reply signed the member out, so login is restored before the second. The error
        // code is a string in one reply and a number in the other, and both are acted on.
        AppState.user.islogin = "1";
        assertFalse(VolleyRequester.parseResponse(app, reply("{\"success\":false,\"error_code\":10002}")));
        assertEquals("请您先登录", toast());
        assertFalse(AppState.isLoggedIn());
    }

    @Test
    public void networkFailureIsToldAndFails() {
        // InternetError as the body is how a failed request reaches parseResponse.
        assertFalse(VolleyRequester.parseResponse(app, reply("InternetError")));
        assertEquals("网络连接超时，请检测网络", toast());
    }

    /** A shop 500 m away that delivers free within 1 km and from 50 yuan, adds 2 under 20. */
    private void cart(double price, int count, String distance) {
        cart(price, count, distance, 0, 0);
    }

    /** The same shop, adding 5 between the night's begin and end (seconds of the day). */
    private void cart(double price, int count, String distance, long nightBegin, long nightEnd) {
        // The shop's id 1 matches the key the cart is saved under, which is what ties the cart to
        // these fee rules.
        AppState.saveSupermarkets(app, Arrays.asList(JSON.parseObject("{\"id\":\"1\",\"free_money\":\"50\","
                + "\"charge_distance\":\"1\",\"charge_distance_money\":\"3\",\"max_distance\":\"5\",\"charge_money\":\"20\","
                + "\"small_charge_money\":\"2\",\"night_begin_time\":\"" + nightBegin + "\",\"night_end_time\":\"" + nightEnd + "\","
                + "\"night_charge_money\":\"5\",\"distance\":\"" + distance + "\"}", com.belvivo.bean.Supermarket.class)));
        Goods goods = new Goods();
        goods.setGoodsCost(price);
        goods.setGoodsCont(count);
        AppState.saveShopCard(app, "1", Arrays.asList(goods));
    }

    @Test
    public void deliveryFeeFollowsTheShopsRules() {
        // Worked cases: 2 × 30 = 60 reaches the free amount of 50, so 0. 30 at 500 m is inside 1
        // km and at least 20, so 0. 30 at 2500 m adds the distance charge of 3. 2 × 5 = 10 at 2500
        // m adds 3 plus the small-order charge of 2, giving 5. 5 at 9000 m is past the 5 km
        // maximum, so only 2.
        cart(30, 2, "500");
        assertEquals("free above the free amount", 0, AppState.calculateDeliveryFee(app), 0.001);
        cart(30, 1, "500");
        assertEquals("nothing near enough", 0, AppState.calculateDeliveryFee(app), 0.001);
        cart(30, 1, "2500");
        assertEquals("the distance charge", 3, AppState.calculateDeliveryFee(app), 0.001);
        cart(5, 2, "2500");
        assertEquals("distance and small-order charges", 5, AppState.calculateDeliveryFee(app), 0.001);
        cart(5, 1, "9000");
        assertEquals("too far: only the small-order charge", 2, AppState.calculateDeliveryFee(app), 0.001);
        // A night that runs over midnight and holds this hour: it ends just after the hour began.
        long hour = Long.parseLong(new java.text.SimpleDateFormat("HH").format(new java.util.Date())) * 3600;
        // At 14:xx, for example, hour is 50400, so the night runs from 50402 over midnight to
        // 50401. With 30 at 2500 m the fee is 3 + 5 = 8. With both times 0, as in the lines above,
        // no night charge is added.
        cart(30, 1, "2500", hour + 2, hour + 1);
        assertEquals("distance and night charges", 8, AppState.calculateDeliveryFee(app), 0.001);
    }

    @Test
    public void passwordStrengthGrowsWithKindsAndLength() {
        // Digits alone rate lowest, letters with digits at length 10 rate middle, and upper case,
        // lower case, a digit and a symbol rate highest.
        assertEquals("弱", AppState.passwordStrength("123456"));
        assertEquals("中", AppState.passwordStrength("abcdef1234"));
        assertEquals("强", AppState.passwordStrength("Abc123!x"));
    }

    @Test
    public void phoneNumbersAndPlatesAreChecked() {
        assertTrue(AppState.phonePattern.matcher("13912345678").matches());
        // A second digit of 2 is refused.
        assertFalse(AppState.phonePattern.matcher("12912345678").matches());
        assertTrue(AppState.plateNumberPattern.matcher("浙A12345").matches());
        // Two letters with no leading Chinese character are refused.
        assertFalse(AppState.plateNumberPattern.matcher("AA12345").matches());
    }

    @Test
    public void userWithoutDetailsSavesEmptyTexts() {
        AppState.user.setId("7");
        AppState.saveUser(app);
        LocalDb db = new LocalDb(app);
        // A user with only an id set saves an empty nickname, not null, while the in-memory
        // address stays null.
        assertEquals("", db.getIdValue("User", db.getLastId("User"), "nickname"));
        assertNull(AppState.user.getAddress());
    }
}
