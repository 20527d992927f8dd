/*
 * Checks shop browsing and the cart against the test server's fixed data. That data has three
 * shops, one of which delivers water, and a shop whose goods fall into water, juice and biscuit
 * categories. The stores helper opens the shop list from the home screen and waits for all three
 * shops, and most tests start from there. Tests open a shop by its list row, then read the
 * activities' public lists or their rendered views.
 */
package com.belvivo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.almeren.user.AppTest;
import com.almeren.user.R;
import com.belvivo.bean.Goods;
import com.belvivo.bean.Supermarket;
import com.belvivo.common.AppState;
import com.belvivo.ui.MainActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

import org.junit.Test;

/** Shops, goods and the cart (J23-J25, J27, J30, J53). */
public class ShoppingTest extends AppTest {

    /**
     * Unwraps the pull-to-refresh widget to the ListView it holds, which is what adapters,
     * clickRow and getChildAt work on.
     */
    private static ListView list(android.app.Activity activity, int id) {
        return ((PullToRefreshListView) activity.findViewById(id)).getRefreshableView();
    }

    private static StoreActivity stores() {
        MainActivity main = home();
        click(main, R.id.fragment1_RelativeLayout_store);
        StoreActivity stores = next(main, StoreActivity.class);
        // Waiting for exactly three shops means every caller starts from a fully loaded list.
        until("the shops", () -> stores.storeList.size() == 3);
        return stores;
    }

    /** J23: the shops around the phone, nearest first. */
    @Test
    public void listsShopsNearby() {
        StoreActivity stores = stores();
        List<Supermarket> shops = stores.storeList;
        assertEquals("邻里便利超市", shops.get(0).getTitle());
        for (int i = 1; i < shops.size(); i++) {
            // Distance is read through toString and parsed, so the check works whatever type
            // getDistance returns. Each shop must be no farther away than the next one.
            assertTrue(Double.parseDouble(shops.get(i - 1).getDistance().toString())
                    <= Double.parseDouble(shops.get(i).getDistance().toString()));
        }
    }

    /** J24: the water tile lists the shops that deliver water only. */
    @Test
    public void listsWaterShops() {
        MainActivity main = home();
        click(main, R.id.fragment1_RelativeLayout_CarryingWater);
        WaterListActivity water = next(main, WaterListActivity.class);
        until("the water shops", () -> !water.stores.isEmpty());
        // Exactly one of the three shops is expected, so a list that also showed shops without
        // water fails here.
        assertEquals(1, water.stores.size());
        assertEquals("清泉送水站", ((Supermarket) water.stores.get(0)).getTitle());
    }

    /** J25 and J27: a shop's goods, narrowed to a category. */
    @Test
    public void browsesGoodsByCategory() {
        StoreActivity stores = stores();
        clickRow(list(stores, R.id.ListViewstore), 1);
        ShopActivity shop = next(stores, ShopActivity.class);
        until("the goods", () -> shop.goodsList.size() == 3);
        // More than three rows means the header and all three categories are present: 1 + 3 = 4.
        until("the categories", () -> list(shop, R.id.shopListViewClassfi).getAdapter().getCount() > 3);

        // Row 0 is the list's pull header; then 饮用水, 果汁, 饼干.
        ListView categories = list(shop, R.id.shopListViewClassfi);
        // Position 2 is the second category, juice. Its row view is built from the adapter and
        // clicked directly.
        categories.getAdapter().getView(2, null, categories).performClick();
        until("the juice", () -> shop.goodsList.size() == 1);
        assertEquals("橙汁 1L", ((Goods) shop.goodsList.get(0)).getGoodsNames());
        tap(shop.findViewById(R.id.action2_imageButtonReturn));
        assertTrue("back closes the shop", shop.isFinishing());
    }

    /** J30: adding goods fills the shop's cart and its total. */
    @Test
    public void addsGoodsToTheCart() {
        StoreActivity stores = stores();
        clickRow(list(stores, R.id.ListViewstore), 1);
        ShopActivity shop = next(stores, ShopActivity.class);
        until("the goods", () -> shop.goodsList.size() == 3);
        ListView goods = list(shop, R.id.shopListViewGoods);
        // getChildAt counts only visible rows, so adapter position 1 becomes child index 1 minus
        // the first visible position. The wait makes sure that row exists.
        until("the goods on screen", () -> goods.getChildCount() > 1 - goods.getFirstVisiblePosition());
        android.view.View row = goods.getChildAt(1 - goods.getFirstVisiblePosition());
        // A positive width shows the row was measured and laid out, not merely created.
        assertTrue("the goods name shows", row.findViewById(R.id.goods_demo_Name).getWidth() > 0);
        tap(row.findViewById(R.id.shop_relativeLayout_goodsAdd));
        tap(row.findViewById(R.id.shop_relativeLayout_goodsAdd));
        // The two taps add the same goods twice. The pause comes before the cart is read back.
        idle(200);

        List cart = AppState.loadShopCard(shop, "1");
        assertEquals(1, cart.size());
        // Two taps on one item must give one cart entry with count 2, not two entries.
        assertEquals(2, ((Goods) cart.get(0)).getGoodsCont());
        // The footer must show 4.0 for two of the item, which is 2.0 each. The footer text is the
        // failure message.
        assertTrue(text(shop, R.id.shoptextViewFootMoney), text(shop, R.id.shoptextViewFootMoney).contains("4.0"));
    }

    /** J53: a shop's picture opens full-screen. */
    @Test
    public void showsPicturesFullScreen() {
        StoreActivity stores = stores();
        ListView list = list(stores, R.id.ListViewstore);
        // Row view 1 is built fresh from the adapter and its picture clicked, which opens the
        // full-screen pager for that shop.
        list.getAdapter().getView(1, null, list).findViewById(R.id.store_Supermarket_Pic).performClick();
        MyImagePagerActivity pager = next(stores, MyImagePagerActivity.class);
        assertTrue(pager.getIntent().getStringArrayListExtra("image_urls").get(0).endsWith("Uploads/Picture/shop1.png"));
        // With a single picture, the index label reads 1/1.
        assertEquals("1/1", text(pager, R.id.imagepager_textView_index));
        android.support.v4.view.ViewPager pages = (android.support.v4.view.ViewPager) pager.findViewById(R.id.imagepager_viewPager);
        // The page only counts as shown once its ImageView holds a BitmapDrawable.
        until("the picture", () -> pages.getChildCount() == 1
                && ((android.widget.ImageView) pages.getChildAt(0)).getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
    }

    /** J27: the full-screen categories open a shop at the chosen one. */
    @Test
    public void choosesACategoryFullScreen() {
        StoreActivity stores = stores();
        clickRow(list(stores, R.id.ListViewstore), 1);
        ShopActivity shop = next(stores, ShopActivity.class);
        until("the goods", () -> shop.goodsList.size() == 3);
        android.view.View toggle = shop.findViewById(R.id.shop_imageView_gotoclassfi);
        // A full touch gesture is sent instead of a click: down, then up 50 ms later, both at
        // point 5,5 of the toggle.
        long t = android.os.SystemClock.uptimeMillis();
        toggle.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        toggle.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 5, 5, 0));
        ClassifyActivity categories = next(shop, ClassifyActivity.class);
        android.widget.LinearLayout content = (android.widget.LinearLayout) categories.findViewById(R.id.classify_linearlayout);
        // The first category, drinks, shows its two kinds: water, then juice.
        until("the drinks", () -> content.getChildCount() == 2);
        // Child 1 is the juice grid, after water at child 0. Clicking its first item opens a shop
        // narrowed to juice.
        android.widget.GridView juices = (android.widget.GridView) content.getChildAt(1);
        juices.performItemClick(juices.getAdapter().getView(0, null, juices), 0, 0);
        ShopActivity juice = next(categories, ShopActivity.class);
        until("the juice", () -> juice.goodsList.size() == 1
                && "橙汁 1L".equals(((Goods) juice.goodsList.get(0)).getGoodsNames()));
    }
}
