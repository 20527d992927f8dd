/*
 * Exercises the order screens end to end. Helpers post straight to the test server to create a
 * shop order or a car-wash booking, and server.setOrderStatus moves an order to a later state. The
 * tests then open the orders tab of the main screen, open a row, and drive the details, rating and
 * payment screens. Results are checked on screen and by reading the order and rating lists back
 * from the server. Alipay and WeChat outcomes come from static test switches on PayTask and
 * WXAPIFactory, which every test leaves unpaid.
 */
package com.belvivo.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;

import com.alipay.sdk.app.PayTask;
import com.almeren.user.AppTest;
import com.almeren.user.R;
import com.almeren.user.wxapi.WXPayEntryActivity;
import com.belvivo.activity.CarWashDetailActivity;
import com.belvivo.activity.EvaluateActivity;
import com.belvivo.activity.EvaluateCarWashActivity;
import com.belvivo.activity.OrderDetailsActivity;
import com.belvivo.activity.WorkerdetailsActivity;
import com.belvivo.bean.Order;
import com.belvivo.common.AppState;
import com.belvivo.ui.MainActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** My orders, shop and car wash, and what can be done with them (J36-J41, J43). */
public class OrdersTest extends AppTest {

    @After
    public void unpaid() {
        // The pay switches are static and outlive a test, so they are reset after each one. Tests
        // that expect a cancelled payment rely on this.
        PayTask.setPaidForTests(false);
        WXAPIFactory.setPaidForTests(false);
    }

    /** Places an order for one bottle of water at the nearest shop; returns its id. */
    private static String shopOrder(String payMode) throws Exception {
        String token = AppState.user.getToken();
        // Pretreatment prices a cart of one item at shop 1 and returns a key. The order call below
        // needs that key along with the address fields.
        String key = new JSONObject(post("Order/pretreatment/", "accesstoken", token, "deliveryMode", "1", "deliveryTime", "0",
                "lng", "120.1552", "lat", "30.2742",
                "cart", "[{\"depot_id\":\"101\",\"product_id\":\"5101\",\"shop_id\":[\"1\"],\"total\":\"1\"}]"))
                .getJSONObject("data").getString("key");
        // The new order's id is read from the first element of the data array.
        return new JSONObject(post("Order/order/", "accesstoken", token, "orderKey", key, "payMode", payMode,
                "consignee", "张三", "mobile", "13912345678", "address", "1幢101", "province", "浙江省", "city", "杭州市",
                "area", "西湖区", "street", "文三路", "community", "文三社区"))
                .getJSONArray("data").getJSONObject(0).getString("order_id");
    }

    /** Books a car wash for a new car of the member; returns the order's id. */
    private static String washOrder() throws Exception {
        String token = AppState.user.getToken();
        // The car is created first because the booking names it by the id returned here.
        String car = new JSONObject(post("Car/create/", "accesstoken", token, "title", "我的车", "number", "浙A12345",
                "type", "1", "series", "大众", "is_default", "1", "picture_id", "", "remark", ""))
                .getJSONObject("data").getString("id");
        // Unlike the shop order, this reply's data is the id itself.
        return new JSONObject(post("OrderVehicle/create/", "accesstoken", token, "car", car, "mobile", "13912345678",
                "lnglat", "120.1552 30.2742", "expected_begin_time", "0", "expected_end_time", "0", "user_picture_ids", "",
                "province", "浙江省", "city", "杭州市", "area", "西湖区", "street", "文三路", "community", "文三社区",
                "address", "车库1号", "name", "张三", "price", "30")).getString("data");
    }

    /** The orders tab of the main screen, loaded. */
    private static OrderListFragment ordersTab(MainActivity main, int rows) {
        click(main, R.id.indexRadioButton2);
        // The fragment is found by its tag f2. The wait also covers the fragment, list or adapter
        // still being null.
        OrderListFragment orders = (OrderListFragment) main.getSupportFragmentManager().findFragmentByTag("f2");
        until(rows + " orders", () -> orders != null && orders.listView != null && orders.listView.getAdapter() != null
                && orders.listView.getAdapter().getCount() == rows);
        return orders;
    }

    private static <T extends Activity> T openRow(MainActivity main, OrderListFragment orders, int row, Class<T> screen) {
        // The row view is built from the adapter and passed with row as both position and id. The
        // screen it starts is then taken from main.
        orders.listView.performItemClick(orders.listView.getAdapter().getView(row, null, orders.listView), row, row);
        return next(main, screen);
    }

    /** J36: the orders tab lists shop and car-wash orders, newest first. */
    @Test
    public void listsMyOrders() throws Exception {
        signIn();
        shopOrder("0");
        washOrder();
        OrderListFragment orders = ordersTab(home(), 2);
        // The wash was booked last and comes first as type 2, with the shop order, type 1, after
        // it.
        assertEquals("2", ((Order) orders.listView.getAdapter().getItem(0)).getType());
        assertEquals("1", ((Order) orders.listView.getAdapter().getItem(1)).getType());
    }

    /** J37 and J39: a delivered order is confirmed, then rated. */
    @Test
    public void confirmsReceiptAndRatesAShopOrder() throws Exception {
        signIn();
        String id = shopOrder("0");
        // With status 3 on the server, the details screen offers receipt confirmation, as the
        // label check shows.
        server.setOrderStatus(id, "3");
        MainActivity main = home();
        OrderDetailsActivity details = openRow(main, ordersTab(main, 1), 0, OrderDetailsActivity.class);
        Button action = (Button) details.findViewById(R.id.orderdetails_Button_cancelOrder);
        // The shop's hours appearing shows the details have loaded before the button label is
        // read.
        until("the shop's hours", () -> text(details, R.id.orderdetails_textView_business).startsWith("营业时间"));
        assertEquals("确认收货", action.getText().toString());
        click(details, R.id.orderdetails_Button_cancelOrder);
        confirmDialog();
        // The same button is reused: first cancel or confirm, then rate, then hidden once rated.
        until("the confirmation", () -> "去评价".equals(action.getText().toString()));

        click(details, R.id.orderdetails_Button_cancelOrder);
        EvaluateActivity rate = next(details, EvaluateActivity.class);
        ((RatingBar) rate.findViewById(R.id.evaluate_RatingBar_goods)).setRating(4);
        type(rate, R.id.evaluate_editText, "送得很快");
        click(rate, R.id.evaluate_button_issue);
        // After the rating screen returns, the button is gone and the shop's rating list holds the
        // text.
        returnTo(details, rate);
        assertEquals(View.GONE, action.getVisibility());
        assertTrue(post("Product/getAppriseList/shopId/1").contains("送得很快"));
    }

    /** J37: an order not yet under way can be cancelled. */
    @Test
    public void cancelsAShopOrder() throws Exception {
        signIn();
        shopOrder("0");
        MainActivity main = home();
        OrderDetailsActivity details = openRow(main, ordersTab(main, 1), 0, OrderDetailsActivity.class);
        assertEquals("取消订单", text(details, R.id.orderdetails_Button_cancelOrder));
        click(details, R.id.orderdetails_Button_cancelOrder);
        confirmDialog();
        until("the cancellation", () -> "已取消".equals(text(details, R.id.orderdetails_textView_status)));
        // After cancelling, the full list from the server shows the order with status 0.
        assertTrue(post("Product/getOrderList/status//", "accesstoken", AppState.user.getToken()).contains("\"status\":\"0\""));
    }

    /** J38: WeChat answers that the user left the payment: the order stays unpaid. */
    @Test
    public void leavesAnUnpaidOrderUnpaidWhenWeChatPayIsCancelled() throws Exception {
        signIn();
        shopOrder("1");
        MainActivity main = home();
        OrderDetailsActivity details = openRow(main, ordersTab(main, 1), 0, OrderDetailsActivity.class);
        assertEquals(View.VISIBLE, details.findViewById(R.id.orderdetails_Button_pay).getVisibility());
        click(details, R.id.orderdetails_Button_pay);
        // The switch is unpaid here, so WeChat answers with the cancel message and its screen
        // finishes.
        payWith(R.id.alipaydialog_RelativeLayout_WXPay);
        WXPayEntryActivity wechat = next(details, WXPayEntryActivity.class);
        assertEquals("用户取消了支付！", text(wechat, R.id.WXPay_TextView));
        assertTrue(wechat.isFinishing());
        assertEquals(View.VISIBLE, details.findViewById(R.id.orderdetails_Button_pay).getVisibility());
        // The pay button stays visible and the server still lists the order with pay_status 0.
        assertTrue(post("Product/getOrderList/status/0/", "accesstoken", AppState.user.getToken()).contains("\"pay_status\":\"0\""));
    }

    /** J38 and J34: WeChat pays an unpaid order: the server hears of it and the list reloads. */
    @Test
    public void paysAnUnpaidOrderWithWeChat() throws Exception {
        signIn();
        shopOrder("1");
        MainActivity main = home();
        OrderListFragment orders = ordersTab(main, 1);
        OrderDetailsActivity details = openRow(main, orders, 0, OrderDetailsActivity.class);
        // The switch is set before clicking pay, so the WeChat answer is a success.
        WXAPIFactory.setPaidForTests(true);
        click(details, R.id.orderdetails_Button_pay);
        payWith(R.id.alipaydialog_RelativeLayout_WXPay);
        WXPayEntryActivity wechat = next(details, WXPayEntryActivity.class);
        assertEquals("支付成功！", text(wechat, R.id.WXPay_TextView));
        assertTrue(post("Product/getOrderList/status/1/", "accesstoken", AppState.user.getToken()).contains("\"pay_status\":\"1\""));
        click(details, R.id.action2_imageButtonReturn);
        returnTo(main, details);
        // Back on the main screen, the list reloads and the first order now shows the paid state.
        until("the list to show it paid", () -> "待配送".equals(((Order) orders.listView.getAdapter().getItem(0)).getInfos_state()));
    }

    /** J40: a car wash not yet started can be cancelled from its details. */
    @Test
    public void cancelsACarWash() throws Exception {
        signIn();
        washOrder();
        MainActivity main = home();
        CarWashDetailActivity details = openRow(main, ordersTab(main, 1), 0, CarWashDetailActivity.class);
        until("the washer", () -> "王师傅".equals(text(details, R.id.carwashdetail_TextView_workerName)));
        tap(details.findViewById(R.id.carwashdetail_button_phone_worker));
        // The contact dialog is checked by its title and dismissed, so the next dialog answered is
        // the cancel confirmation.
        assertEquals("选择联系方式", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        click(details, R.id.carwashdetail_Button_OK);
        confirmDialog();
        // The details screen sets RESULT_OK once the cancel is done, after which the server lists
        // the wash with status 6.
        until("the cancellation", () -> shadowOf(details).getResultCode() == Activity.RESULT_OK);
        assertTrue(post("Product/getOrderList/status//", "accesstoken", AppState.user.getToken()).contains("\"status\":\"6\""));
    }

    /** J41 and J43: a finished wash: the washer's page, then a rating paid with Alipay. */
    @Test
    public void ratesAndPaysAFinishedCarWash() throws Exception {
        signIn();
        // Status 4 on the server makes the wash finished, which brings up the rating button.
        server.setOrderStatus(washOrder(), "4");
        MainActivity main = home();
        CarWashDetailActivity details = openRow(main, ordersTab(main, 1), 0, CarWashDetailActivity.class);
        click(details, R.id.carwashdetail_RelativeLayout_worker);
        WorkerdetailsActivity washer = next(details, WorkerdetailsActivity.class);
        until("the washer's page", () -> "王师傅".equals(text(washer, R.id.workerdetail_textView_name)));

        until("the rating button", () -> "去评价".equals(text(details, R.id.carwashdetail_Button_OK)));
        click(details, R.id.carwashdetail_Button_OK);
        EvaluateCarWashActivity rate = next(details, EvaluateCarWashActivity.class);
        idle(500);
        type(rate, R.id.evaluate_editText, "洗得干净");
        // The cost typed here, 35, comes back from the server as a charge of 35.00.
        type(rate, R.id.evaluate_editText_cost, "35");
        // Alipay is switched to paid before the rating is sent, because sending it leads to the
        // payment choice.
        PayTask.setPaidForTests(true);
        click(rate, R.id.evaluate_button_issue);
        payWith(R.id.alipaydialog_RelativeLayout_ALIPay);
        until("the rating to be sent", rate::isFinishing);
        JSONArray orders = new JSONObject(post("Product/getOrderList/status/2/", "accesstoken", AppState.user.getToken())).getJSONArray("data");
        assertEquals("35.00", orders.getJSONObject(0).getString("charge"));
        // The rating text is read back from merchant 501's rating list.
        assertTrue(post("Merchant/getAppriseList/merchantId/501").contains("洗得干净"));
    }
}
