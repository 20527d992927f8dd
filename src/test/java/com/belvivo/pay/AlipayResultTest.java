/*
 * Feeds raw Alipay answers straight into AlipayHelper's handler, as if a payment had just
 * finished, and checks the value passed to the helper's callback and the toast shown. Each call
 * builds a fresh activity and helper, so a returned list holds only that answer's result.
 */
package com.belvivo.pay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** What Alipay's answer means for the order: 9000 paid, 8000 being confirmed, anything else not. */
@RunWith(RobolectricTestRunner.class)
public class AlipayResultTest {

    private List<Boolean> pay(String answer) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AlipayHelper helper = new AlipayHelper(activity);
        List<Boolean> results = new ArrayList<>();
        helper.setCallback(results::add);
        // Message code 1, with the answer as obj, is what the helper's handler takes as a payment
        // result.
        Message msg = helper.handler.obtainMessage(1, answer);
        helper.handler.sendMessage(msg);
        // Running the main looper delivers the message now, so results is filled before it is
        // returned.
        shadowOf(Looper.getMainLooper()).idle();
        return results;
    }

    @Test
    public void statusDecidesWhetherTheOrderIsPaid() {
        assertEquals(List.of(true), pay("resultStatus={9000};memo={};result={partner=1&success=\"true\"}"));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(true), pay("resultStatus={8000};memo={};result={}"));
        assertEquals("支付结果确认中", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(false), pay("resultStatus={6001};memo={用户取消};result={}"));
        assertEquals(List.of(false), pay(null));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
    }
}
