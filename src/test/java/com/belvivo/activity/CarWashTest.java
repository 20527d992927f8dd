/*
 * Tests car wash booking together with the member's cars and parking places. The booking test
 * creates a default car and parking place through direct server posts, books from the home tab,
 * and then checks the new order on the server. The other two tests add a car or a parking place
 * through their screens and check both AppState.user and the server's default record. Every test
 * signs in first, because each post and each screen needs the member's access token.
 */
package com.belvivo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import com.almeren.user.AppTest;
import com.almeren.user.R;
import com.belvivo.common.AppState;
import com.belvivo.ui.MainActivity;

import org.json.JSONObject;
import org.junit.Test;

/** Booking a car wash, with the member's cars and parking places (J46-J48). */
public class CarWashTest extends AppTest {

    /** J46: the default car at the default parking place is booked and given a washer. */
    @Test
    public void booksACarWash() throws Exception {
        signIn();
        String token = AppState.user.getToken();
        // is_default 1 makes this the car the wash screen selects.
        post("Car/create/", "accesstoken", token, "title", "我的车", "number", "浙A12345", "type", "1", "series", "大众",
                "is_default", "1", "picture_id", "", "remark", "");
        // The parking place is also created with isDefault 1, so the wash screen selects it.
        post("MemberAddressVehide/create/", "accesstoken", token, "name", "张三", "mobile", "13912345678", "isDefault", "1",
                "lng", "120.1552", "lat", "30.2742", "province", "浙江省", "city", "杭州市", "area", "西湖区",
                "street", "文三路", "community", "文三社区", "address", "车库1号");
        MainActivity main = home();
        click(main, R.id.fragment1_RelativeLayout_CarWash);
        WashCarActivity wash = next(main, WashCarActivity.class);
        // Both selections load over the network after the screen opens, so the booking waits for
        // them.
        until("the car and the place", () -> wash.selectedCar != null && wash.selectedAddress != null);
        click(wash, R.id.washcar_RelativeLayout_Orders);
        // The booking dialog is answered with its neutral button.
        answerDialog(DialogInterface.BUTTON_NEUTRAL);
        until("the booking", () -> "下单成功".equals(toast()));
        // The empty status segment asks for orders of every status; index 0 is this booking, since
        // a new member has no other order.
        JSONObject order = new JSONObject(post("Product/getOrderList/status//", "accesstoken", AppState.user.getToken()))
                .getJSONArray("data").getJSONObject(0);
        assertEquals("浙A12345", order.getString("car_number"));
        assertEquals("王师傅", order.getString("worker_name"));
        assertEquals("30.00", order.getString("price"));
    }

    /** J47: a car added from the car list becomes the default car. */
    @Test
    public void addsACar() throws Exception {
        signIn();
        // The "activity" extra names the tab the screen was opened from.
        CarManagementActivity cars = start(CarManagementActivity.class, new Intent().putExtra("activity", "Index_Fragment4"));
        click(cars, R.id.action2_RelativeLayout_titleRight);
        CarManageAddActivity add = next(cars, CarManageAddActivity.class);
        type(add, R.id.caradd_editText_name, "家用车");
        // The plate is typed in lower case; the checks below expect it stored in upper case.
        type(add, R.id.caradd_editText_carnumber, "浙b54321");
        type(add, R.id.caradd_editText_carmodel, "丰田");
        click(add, R.id.action2_Button_titleRight);
        returnTo(cars, add);
        ListView list = (ListView) cars.findViewById(R.id.carmanagement_listView);
        // The list reloads over the network after the add screen returns; one row means the new
        // car alone.
        until("the car in the list", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertEquals("浙B54321", AppState.user.getCar().getNumber());
        assertTrue(post("Car/getDefault/", "accesstoken", AppState.user.getToken()).contains("浙B54321"));
        // Child count and width depend on layout, so these checks show the row is drawn, not only
        // held by the adapter.
        until("the default car on screen", () -> list.getChildCount() == 1);
        assertTrue("the car's name shows", list.getChildAt(0).findViewById(R.id.carmanage_TextView_information1).getWidth() > 0);
        // Tapping by coordinates checks that nothing covers the title bar's back button.
        tap(cars.findViewById(R.id.action2_imageButtonReturn));
        assertTrue("back closes the car list", cars.isFinishing());
    }

    /** J48: a parking place picked on the map is kept as the default. */
    @Test
    public void addsAParkingPlace() throws Exception {
        signIn();
        CarAddressManageActivity places = start(CarAddressManageActivity.class, new Intent().putExtra("activity", "Index_Fragment4"));
        click(places, R.id.addressmanagement_button_Addaddress);
        CarAddressAddActivity add = next(places, CarAddressAddActivity.class);
        click(add, R.id.addressadd_relativeLayout_1);
        // Row 1 of the places around is picked, and the city is filled in from it.
        pickPlace(add, 1);
        until("the city", () -> "杭州市".equals(add.carAddress.getCity()));
        type(add, R.id.addressadd_editText_Name, "张三");
        type(add, R.id.addressadd_editText_UserPhone, "13912345678");
        type(add, R.id.addaddress_EditText_Address3, "车位B2-018");
        click(add, R.id.action2_Button_titleRight);
        returnTo(places, add);
        // Saving returns to the list, and the new place becomes the member's default parking
        // place.
        until("the default place", () -> AppState.user.getCaraddress() != null
                && "车位B2-018".equals(AppState.user.getCaraddress().getAddress()));
        assertTrue(post("MemberAddressVehide/findDefault/", "accesstoken", AppState.user.getToken()).contains("车位B2-018"));
    }
}
