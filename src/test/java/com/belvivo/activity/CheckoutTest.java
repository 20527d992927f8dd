/*
 * Tests the path from choosing a shop to a placed order: searching, shop details, goods pages, the
 * cart, delivery addresses and both ways of paying. nearestShop opens the shop list from the home
 * tab and then the first shop's goods, and cartWith fills the cart and opens it, so the order
 * tests share one route. Server data such as the default address is set up by direct posts, and
 * Alipay's PayTask is switched to report payment by a test flag that unpaid resets after each
 * test. Order results are checked against the server's order list.
 */
package com.belvivo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.almeren.user.AppTest;
import com.almeren.user.R;
import com.belvivo.bean.Goods;
import com.belvivo.common.AppState;
import com.belvivo.common.VolleyRequester;
import com.belvivo.dialog.DeliveryPickerViewChoosePayModeActivity;
import com.belvivo.dialog.PickerView;
import com.belvivo.ui.MainActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The way from a shop to a placed order (J26, J28, J31-J35). */
public class CheckoutTest extends AppTest {

    private static ListView list(Activity activity, int id) {
        // The screens wrap their lists in a pull-to-refresh view; the inner ListView is the one
        // that takes clicks and counts the header as row 0.
        return ((PullToRefreshListView) activity.findViewById(id)).getRefreshableView();
    }

    /** The nearest shop's goods screen, opened from the home tab. */
    private static ShopActivity nearestShop() {
        MainActivity main = home();
        click(main, R.id.fragment1_RelativeLayout_store);
        StoreActivity stores = next(main, StoreActivity.class);
        // The server offers three shops, and row 1 is the first shop, just past the header.
        until("the shops", () -> stores.storeList.size() == 3);
        clickRow(list(stores, R.id.ListViewstore), 1);
        ShopActivity shop = next(stores, ShopActivity.class);
        until("the goods", () -> shop.goodsList.size() == 3);
        return shop;
    }

    /** Adds count of the shop's first goods and opens the cart. */
    private static ShopCardActivity cartWith(ShopActivity shop, int count) {
        ListView goods = list(shop, R.id.shopListViewGoods);
        // Row 1 is the first goods; its row view is built apart from the screen, and its add
        // button is pressed count times, each press adding one to the cart.
        android.view.View row = goods.getAdapter().getView(1, null, goods);
        for (int i = 0; i < count; i++) {
            row.findViewById(R.id.shop_relativeLayout_goodsAdd).performClick();
        }
        click(shop, R.id.shop_shopcar_btn_js);
        ShopCardActivity cart = next(shop, ShopCardActivity.class);
        idle(1000); // the cart scrolls itself to the top 800 ms after it opens
        // The cart loads the default address over the network, and the order steps need it.
        until("the default address", () -> AppState.user.getAddress() != null);
        return cart;
    }

    private static void defaultAddress() throws Exception {
        // Creates a delivery address flagged isDefault 1 for the signed-in member, which the cart
        // then loads.
        post("MemberAddress/create/", "accesstoken", AppState.user.getToken(), "name", "张三", "mobile", "13912345678",
                "isDefault", "1", "lng", "120.1552", "lat", "30.2742", "province", "浙江省", "city", "杭州市",
                "area", "西湖区", "street", "文三路", "community", "文三社区", "address", "1幢101");
    }

    private static void clickInDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        dialog.findViewById(id).performClick();
        idle(100);
    }

    @After
    public void unpaid() {
        // The paid flag is static, so it is cleared after every test so that online payment does
        // not succeed in later tests.
        PayTask.setPaidForTests(false);
    }

    /** J26: a search in the shop narrows its goods and is kept in the history. */
    @Test
    public void searchesGoodsInAShop() {
        ShopActivity shop = nearestShop();
        // Tapping the search field opens a separate search screen, whose result comes back through
        // returnTo.
        click(shop, R.id.goodseditTextGoodsScreen);
        SeekActivity seek = next(shop, SeekActivity.class);
        type(seek, R.id.actionbarseek_editText, "饼干");
        click(seek, R.id.actionbarseek_Button_seek);
        returnTo(shop, seek);
        until("the biscuits", () -> shop.goodsList.size() == 1);
        assertEquals("苏打饼干", ((Goods) shop.goodsList.get(0)).getGoodsNames());
        // The search text is stored in the history that AppState.loadSeek reads back.
        assertTrue(com.alibaba.fastjson.JSON.toJSONString(AppState.loadSeek(shop)).contains("饼干"));
    }

    /** J28: the shop's details and its customers' ratings. */
    @Test
    public void showsShopInformationAndRatings() {
        ShopActivity shop = nearestShop();
        click(shop, R.id.action2_Button_titleRight);
        StoreInformationActivity info = next(shop, StoreInformationActivity.class);
        assertEquals("邻里便利超市", text(info, R.id.information_textView_name));
        assertEquals("the delivery cost", "3", text(info, R.id.information_textView_delivery_cost));
        click(info, R.id.action2_Button_titleRight);
        ShopgradeActivity grades = next(info, ShopgradeActivity.class);
        ListView reviews = (ListView) grades.findViewById(R.id.shopgrade_listView);
        // The ratings screen is opened from the information page's title-bar button and loads two
        // reviews.
        until("the reviews", () -> reviews.getAdapter() != null && reviews.getAdapter().getCount() == 2);
    }

    /** J31: a goods' page shows it and adds it to the cart; taken out in the cart, it counts 0 there. */
    @Test
    public void showsGoodsDetails() {
        ShopActivity shop = nearestShop();
        ListView goods = list(shop, R.id.shopListViewGoods);
        // The first goods goes into the cart from the list, so the cart holds two lines once the
        // second goods is added on its page.
        goods.getAdapter().getView(1, null, goods).findViewById(R.id.shop_relativeLayout_goodsAdd).performClick();
        // Row 2 is the second goods, past the header and the first goods.
        clickRow(goods, 2);
        GoodsDescriptionActivity details = next(shop, GoodsDescriptionActivity.class);
        assertEquals("橙汁 1L", text(details, R.id.goodsDesTextViewGoodsname));
        click(details, R.id.goodsDesbtnGoodsAdd);
        // Shop "1"'s cart now has two lines, and the second, the goods added on this page, counts
        // 1.
        assertEquals(2, AppState.loadShopCard(details, "1").size());
        assertEquals(1, ((Goods) AppState.loadShopCard(details, "1").get(1)).getGoodsCont());

        click(details, R.id.imageViewshopcar);
        ShopCardActivity cart = next(details, ShopCardActivity.class);
        idle(1000); // the cart scrolls itself to the top 800 ms after it opens
        // The cart's goods list is the first child of its LinearLayout.
        ListView rows = (ListView) ((android.widget.LinearLayout) cart.findViewById(R.id.shopcard_LinearLayout_goodslist)).getChildAt(0);
        // Rows: the shop, the water, the juice, the add-goods footer.
        rows.getAdapter().getView(2, null, rows).findViewById(R.id.shopcard_demo_button_goodsSub).performClick();
        // The cart is finished by hand and its result handed back, so the details page updates its
        // count.
        cart.finish();
        returnTo(details, cart);
        assertEquals("0", text(details, R.id.goodsDesTextViewGoodsCont));
        // Taking the juice down to zero removes its line, leaving only the first goods.
        assertEquals("the water stays alone", 1, AppState.loadShopCard(details, "1").size());
    }

    /** J33 and J35: an address made with a place picked on the map becomes the default. */
    @Test
    public void addsDeliveryAddressPickedOnTheMap() throws Exception {
        signIn();
        Intent intent = new Intent().putExtra("activity", "Index_Fragment4");
        AddressManageActivity manage = start(AddressManageActivity.class, intent);
        // A new member has no addresses, which the screen reports with a toast.
        until("the empty list", () -> "没有常有地址，请先添加".equals(toast()));
        click(manage, R.id.addressmanagement_button_Addaddress);
        AddressAddActivity add = next(manage, AddressAddActivity.class);
        type(add, R.id.addressadd_editText_UserName, "李四");
        type(add, R.id.addressadd_editText_UserPhone, "13912345678");
        type(add, R.id.addaddress_EditText_Address3, "2幢202");
        click(add, R.id.action2_Button_titleRight);
        // Saving before a place is picked is refused with a toast, even though the typed fields
        // are filled.
        assertEquals("no place picked yet", "信息填写不完整", toast());
        click(add, R.id.addressadd_relativeLayout_1);
        pickPlace(add, 0);
        // Picking row 0 fills the province and community from that place; a filled province shows
        // the pick has arrived.
        until("the province", () -> "浙江省".equals(add.addressInfo.getProvince()));
        click(add, R.id.action2_Button_titleRight);
        returnTo(manage, add);
        until("the new default", () -> AppState.user.getAddress() != null && "李四".equals(AppState.user.getAddress().getName()));
        // The community comes from the picked place, not from anything typed.
        assertEquals("文三路社区服务中心", AppState.user.getAddress().getCommunity());
    }

    /** J32: the cart, paid in cash, becomes an order. */
    @Test
    public void placesAnOrderPaidInCash() throws Exception {
        // The phone's JPush id is the one that the login screen sends.
        RuntimeEnvironment.getApplication().getSharedPreferences("jpush", 0).edit()
                .putString("registration_id", AppState.registrationId).commit();
        signIn();
        String token = AppState.user.getToken();
        defaultAddress();
        ShopCardActivity cart = cartWith(nearestShop(), 3);
        click(cart, R.id.shopcard_RelativeLayout_payMode);
        DeliveryPickerViewChoosePayModeActivity payModes = next(cart, DeliveryPickerViewChoosePayModeActivity.class);
        // The pay modes are on a PickerView wheel; a drag from y 100 to 55 moves its selection.
        PickerView wheel = (PickerView) payModes.findViewById(R.id.pickerview01);
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 100, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 50, 55, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 50, 55, 0));
        until("cash to be chosen", () -> "现金支付".equals(wheel.getCurrentSelected()));
        idle(500);
        click(payModes, R.id.pickerview_commit_btn);
        returnTo(cart, payModes);
        assertEquals("现金支付", text(cart, R.id.shopcard_TextView_payMode));
        click(cart, R.id.shopcard_button_Orders);
        until("the totals", () -> ShadowDialog.getLatestDialog() instanceof com.belvivo.dialog.OrderConfirmDialog);
        // The main screen that 下单成功 opens is this process's first after a login-screen sign-in.
        java.lang.reflect.Field firstRun = MainActivity.class.getDeclaredField("firstRun");
        // firstRun is private and static, so it is set through reflection with a null target.
        firstRun.setAccessible(true);
        firstRun.set(null, true);
        boolean[] loggedInAgain = new boolean[1];
        // The listener sees every request that the app's queue finishes, and |= keeps the flag
        // true once any login URL has passed.
        VolleyRequester.requestQueue.addRequestFinishedListener(
                request -> loggedInAgain[0] |= request.getUrl().contains("User/login"));
        clickInDialog(R.id.dialog_orderconfirm_RelativeLayout_OK);
        // Placing the order opens the main screen with the event gotofragment2.
        MainActivity main = next(cart, MainActivity.class);
        assertEquals("gotofragment2", main.getIntent().getStringExtra("event"));
        assertEquals("下单成功", toast());
        until("the main screen's login", () -> loggedInAgain[0]);
        // The earlier token still works after the main screen's new login, and the member stays
        // signed in.
        assertTrue(post("user/getUserInfo/", "accesstoken", token).contains("\"success\":true"));
        assertTrue(AppState.isLoggedIn());
        // The ordered goods are removed from the saved cart.
        assertTrue(AppState.loadShopCartGroups(cart).isEmpty());
        // Three goods at 2.00 make 6.00, so 8.00 means a 2.00 small-order charge and 13.00 a
        // further 5.00 at night; pay_mode 0 is the cash choice.
        String orders = post("Product/getOrderList/status/1/", "accesstoken", AppState.user.getToken());
        // 3 x 2.00 and the small-order charge, plus the night charge late at night.
        assertTrue(orders, (orders.contains("\"price\":\"8.00\"") || orders.contains("\"price\":\"13.00\""))
                && orders.contains("\"pay_mode\":\"0\""));
    }

    /** J34: an order paid online through Alipay is paid on the server too. */
    @Test
    public void paysAnOrderOnline() throws Exception {
        signIn();
        defaultAddress();
        ShopCardActivity cart = cartWith(nearestShop(), 1);
        // With the flag set, PayTask reports the Alipay payment below as paid; unpaid clears it
        // afterwards.
        PayTask.setPaidForTests(true);
        click(cart, R.id.shopcard_button_Orders);
        until("the totals", () -> ShadowDialog.getLatestDialog() instanceof com.belvivo.dialog.OrderConfirmDialog);
        clickInDialog(R.id.dialog_orderconfirm_RelativeLayout_OK);
        until("the pay modes", () -> ShadowDialog.getLatestDialog() instanceof com.belvivo.dialog.PayModeDialog);
        payWith(R.id.alipaydialog_RelativeLayout_ALIPay);
        // The success toast appears once the app has handled PayTask's result.
        until("the payment", () -> "支付成功".equals(toast()));
        MainActivity main = next(cart, MainActivity.class);
        assertEquals("gotofragment2", main.getIntent().getStringExtra("event"));
        String orders = post("Product/getOrderList/status/1/", "accesstoken", AppState.user.getToken());
        // pay_status 1 shows the server marked the order paid, and pay_mode 2 matches the Alipay
        // choice.
        assertTrue(orders, orders.contains("\"pay_status\":\"1\"") && orders.contains("\"pay_mode\":\"2\""));
    }
}
