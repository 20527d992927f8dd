/*
 * Tests of chat, calling and the map, all reached from a shop's information page. shopInformation
 * fetches merchant 1 from the server and opens its information screen directly with that data. The
 * chat test walks the conversation view by type, using find and collect to reach its list, text
 * field and buttons in tree order, and lastMessage to read the newest row. Launched screens are
 * followed with next and pickPlace, and the call and map tests check the intent or the private
 * state the information screen produced.
 */
package com.belvivo.RongIM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.almeren.user.AppTest;
import com.almeren.user.R;
import com.belvivo.activity.StoreInformationActivity;
import com.belvivo.baidumap.BaiduMapActivity;
import com.belvivo.bean.Supermarket;
import com.belvivo.common.AppState;
import com.belvivo.fragment.ConversationFragment;
import com.belvivo.ui.MainActivity;

import io.rong.imkit.fragment.ConversationListFragment;

import org.json.JSONObject;
import org.junit.Test;

/** Chat, calls and maps from a shop's page (J29, J50-J52). */
public class ChatTest extends AppTest {

    /** The nearest shop's information page, as the shop screen opens it. */
    private static StoreInformationActivity shopInformation() throws Exception {
        // The detail's "data" object is serialised again and parsed by fastjson into a
        // Supermarket, the type the screen reads.
        String data = new JSONObject(post("Product/getMerchantDetail/id/1")).getJSONObject("data").toString();
        // The Supermarket goes into a Bundle under "obj", and that Bundle goes into the intent
        // under the extra "bundle".
        Bundle bundle = new Bundle();
        bundle.putSerializable("obj", JSON.parseObject(data, Supermarket.class));
        return start(StoreInformationActivity.class, new Intent().putExtra("bundle", bundle));
    }

    /**
     * Returns the index-th view of the given type in a depth-first walk from root that visits each
     * parent before its children, root included; an index past the matches throws
     * IndexOutOfBoundsException.
     */
    private static <T extends View> T find(View root, Class<T> type, int index) {
        java.util.List<T> found = new java.util.ArrayList<>();
        collect(root, type, found);
        return found.get(index);
    }

    private static <T extends View> void collect(View view, Class<T> type, java.util.List<T> found) {
        // The parent is added before its children are searched, so index 0 is the first match met
        // going down the tree.
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    private static String lastMessage(ListView messages) {
        // Reads the last adapter item's toString form, which the test compares with what the chat
        // row shows.
        return messages.getAdapter().getItem(messages.getAdapter().getCount() - 1).toString();
    }

    /** J50: the chat tab connects to the chat server and shows the conversation list. */
    @Test
    public void showsConversationsTab() throws Exception {
        signIn();
        MainActivity main = home();
        // The third radio button switches to the chat tab, whose fragment is added under the tag
        // "f3".
        click(main, R.id.indexRadioButton3);
        until("the conversation list", () -> main.getSupportFragmentManager().findFragmentByTag("f3") != null
                && ConversationFragment.conversationListFragment != null);
        // Reaching the list means the chat server connection succeeded, which the app records in
        // loginSuccess.
        assertTrue(AppState.loginSuccess);
        ConversationListFragment list = ConversationFragment.conversationListFragment;
        // A parent means the list's view is attached to the screen, not only created.
        until("the list on screen", () -> list.getView() != null && list.getView().getParent() != null);
    }

    /** J51: a chat with the shop: a text, then a place picked on the map, which opens on a tap. */
    @Test
    public void chatsWithAShop() throws Exception {
        String phone = signIn();
        StoreInformationActivity info = shopInformation();
        click(info, R.id.information_Button_chat);
        Intent[] open = new Intent[1];
        // The chat button fires an intent with a rong: URI rather than naming an activity, so the
        // first started intent is taken whatever it targets.
        until("the conversation", () -> (open[0] = shadowOf(info).getNextStartedActivity()) != null);
        assertEquals("rong", open[0].getData().getScheme());
        assertEquals("9001", open[0].getData().getQueryParameter("targetId"));
        // ConversationStaticActivity is started by hand with that intent, because Robolectric
        // resolves no rong: URI.
        ConversationStaticActivity chat = start(ConversationStaticActivity.class, open[0]);
        View conversation = chat.getSupportFragmentManager().findFragmentById(R.id.conversation).getView();
        // The first ListView in the conversation fragment's view holds the messages.
        ListView messages = find(conversation, ListView.class, 0);

        // The first EditText is the input field, and the first Button sends its text.
        find(conversation, EditText.class, 0).setText("你好，在吗？");
        find(conversation, Button.class, 0).performClick();
        // A sent text shows as the sender's phone number, a colon and the text.
        until("the message with my name", () -> (phone + ": 你好，在吗？").equals(lastMessage(messages)));

        // The second Button opens the place picker; pickPlace sends back row 0 of the places
        // around, which then arrives as a place message.
        find(conversation, Button.class, 1).performClick();
        pickPlace(chat, 0);
        until("the place sent", () -> lastMessage(messages).contains("[位置]"));

        // Clicking the last row, the place message, with a null view opens it on the map.
        messages.performItemClick(null, messages.getAdapter().getCount() - 1, 0);
        CheckRongIMLocationMapActivity map = next(chat, CheckRongIMLocationMapActivity.class);
        // The map screen receives the place as the "location" parcelable.
        assertNotNull(map.getIntent().getParcelableExtra("location"));
    }

    /** J52: calling the shop asks first, then dials its number. */
    @Test
    public void callsAShop() throws Exception {
        // Calling needs no sign-in, so this test skips signIn.
        StoreInformationActivity info = shopInformation();
        click(info, R.id.information_Button_phone);
        // The dial intent is started only after the dialog's positive button.
        confirmDialog();
        Intent call = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:057188880001", call.getData().toString());
    }

    /** J29: the shop's place on the map, with its marker. */
    @Test
    public void showsAShopOnTheMap() throws Exception {
        StoreInformationActivity info = shopInformation();
        click(info, R.id.storeinformation_relativeLayout_address);
        BaiduMapActivity map = next(info, BaiduMapActivity.class);
        // The latitude is compared within 0.0001.
        assertEquals(30.2748, map.getIntent().getDoubleExtra("latitude", 0), 0.0001);
        // The marker is private, so reflection reads it to check the point drawn on the map.
        java.lang.reflect.Field marker = BaiduMapActivity.class.getDeclaredField("marker");
        marker.setAccessible(true);
        assertEquals(120.1562, ((com.baidu.mapapi.map.Marker) marker.get(map)).getPosition().longitude, 0.0001);
    }
}
