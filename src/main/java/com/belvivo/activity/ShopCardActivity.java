/*
 * Shows the shopping cart grouped by shop, with totals, a service fee and the order options, and
 * submits the cart for order confirmation. The cart comes from AppState: each group becomes its
 * own fully measured ListView stacked inside the outer ScrollView. Address, delivery and pay-mode
 * choices come back from child screens through onActivityResult request codes 1–4, and network
 * replies go to the shared handler. deliveryMode, deliveryTime (Unix seconds as a string) and
 * payMode persist between those callbacks and are read when the order is sent. bindViews must run
 * before anything that writes to the bound views.
 */
package com.belvivo.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.belvivo.adapter.ShopcardAdapter;
import com.belvivo.base.ManagedActivity;
import com.belvivo.bean.Cart;
import com.belvivo.bean.Goods;
import com.belvivo.bean.OrderConfirm;
import com.belvivo.bean.OrderItemShopcard;
import com.belvivo.dialog.DeliveryPickerViewActivity;
import com.belvivo.dialog.DeliveryPickerViewChoosePayModeActivity;
import com.belvivo.common.AppState;
import com.belvivo.common.JsonUtils;
import com.belvivo.common.LocalDb;
import com.belvivo.common.MathUtils;
import com.belvivo.common.StatusBarTinter;
import com.belvivo.common.VolleyRequester;
import com.almeren.user.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ShopCardActivity extends ManagedActivity {

	private TextView allBuyText;
	LinearLayout goodsListLayout;
	ScrollView scrollView;
	private TextView totalPriceText;
	private TextView nameText, phoneText, addressText;
	private RelativeLayout paymentLayout;
	private ImageView emptyImage;
	private TextView emptyText, paymentText, payModeText;
	private String deliveryMode, deliveryTime;

	private TextView  serviceFeeText;

	private AlertDialog dialog;

    /**
     * Each element is an Object[] pair: index 0 is the shop name String and index 1 is that shop's
     * List of Goods, as loadCart and the order branch both read it.
     */
    private  List cartGroups=new ArrayList();

	OrderConfirm orderConfirm = new OrderConfirm();
	String payMode="1";//0现金支付，1在线支付
	/**
	 * Rebuilds every group list from AppState. onCreate and onStart both call this, so views must
	 * be cleared first or each group's ListView would be appended again. Groups with an empty
	 * goods list get no list at all.
	 */
	private void loadCart() {
		//清空

		goodsListLayout.removeAllViews();
		cartGroups=AppState.loadShopCartGroups(getApplicationContext());
		for(int groupCount=0;groupCount<cartGroups.size();groupCount++){
		   String shopName=(String) ((Object[])cartGroups.get(groupCount))[0];
		   List groupCarts=(List<Goods>) ((Object[])cartGroups.get(groupCount))[1];	
		   if(groupCarts.size()>0){
		   addCartGroup(shopName, groupCarts);
		   }
		}		
		}
	/*每组一个列表：1 对应店铺头行，2 对应商品行，3 对应尾行*/
	private void addCartGroup(String shopName,List groupCarts){
		List shopCardItem=new ArrayList();
		if("Default".equals(shopName)){
			shopCardItem.add(new OrderItemShopcard(1,"订单1"));
		}else{
			shopCardItem.add(new OrderItemShopcard(1,((Goods) groupCarts.get(0)).getShop()));
		}		
		for(int i=0;i<groupCarts.size();i++){
			Goods shopgoods = (Goods) groupCarts.get(i);
			shopCardItem.add(new OrderItemShopcard(2,shopgoods));
		}
		shopCardItem.add(new OrderItemShopcard(3,shopName));
		final ShopcardAdapter  adapter=new ShopcardAdapter(this, shopCardItem);
		ListView listView=new ListView(getApplicationContext());
		listView.setAdapter(adapter);
		goodsListLayout.addView(listView);
		// Runs after addView so that the list has parent-supplied LayoutParams to resize. Its full
		// height then scrolls with the outer ScrollView rather than inside a clipped list.
		fitListHeight(listView);
		adapter.setRefreshListener(new ShopCardListRefreshCallback(this, listView));
		
		adapter.setUpdateListener(new CartQuantityUpdateListener(this, groupCarts, shopName));
		
		adapter.setRemoveListener(new CartItemRemoveListener(this, groupCarts, shopName));
		
	  }
		
	
	
	/**
	 * Switches between the payment area and the empty-cart placeholder; exactly one side is
	 * visible after either call.
	 */
	void setEmptyVisible(boolean visible) {
		if (visible) {
			paymentLayout.setVisibility(View.GONE);
			emptyImage.setVisibility(View.VISIBLE);
			emptyText.setVisibility(View.VISIBLE);
		} else {
			paymentLayout.setVisibility(View.VISIBLE);
			emptyImage.setVisibility(View.GONE);
			emptyText.setVisibility(View.GONE);
		}
	}

	/**
	 * Default choice is home delivery ("1") within half an hour. Formatting now and parsing it
	 * back drops the milliseconds, then 1800 s are added; for example, 12:00:00.750 becomes
	 * 12:00:00, and the stored epoch seconds point to 12:30:00.
	 */
	private void initDeliveryTime() {
		deliveryMode = "1";
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");

		String now = format.format(new Date());

		Date date = null;
		try {
			date = format.parse(now);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		long seconds = cal.getTimeInMillis() / 1000 + 1800;
		deliveryTime = "" + seconds;

		paymentText.setText("送货上门 半小时内");
	}

	/**
	 * Fetches the default address only when logged in with no cached address; the reply reaches
	 * the handler tagged "getuseraddress". In every other case the cached state is shown at once.
	 */
	private void loadAddress() {
		if (AppState.isLoggedIn()
				&& AppState.user.getAddress() == null) {
			String urlString = "https://api.shop.example/"
					+ "apimber.php?s=MemberAddress/getDefault/accesstoken/"
					+ AppState.user.getToken();
			VolleyRequester requester = new VolleyRequester();
			requester.sendGetRequest(this, handler, urlString,
					"getuseraddress");
		} else {
			showAddress();
		}
	}

	@SuppressLint("NewApi")
	private void initActionBar() {
		RelativeLayout actionLayout = (RelativeLayout) findViewById(R.id.actionbar);
		actionLayout.setBackgroundColor(getResources()
				.getColor( R.color.yujingtop));
		TextView titleText = (TextView) findViewById(R.id.action2_textView_title);
		titleText.setText("购物车");
		titleText.setTextColor(getResources().getColor( R.color.yujingtext));
		ImageButton returnButton = (ImageButton) findViewById(R.id.action2_imageButtonReturn);
		returnButton.setImageDrawable(getResources().getDrawable(R.drawable.actionbarreturn));

		returnButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		ImageView line = (ImageView) findViewById(R.id.actionbar2_ImageViewLine);
		line.setBackgroundColor(getResources().getColor(R.color.yujingbtn1));
		}

	/**
	 * Also posts a what=0 message to the handler after binding, so the handler runs once the views
	 * exist.
	 */
	private void bindViews() {
		paymentText = (TextView) findViewById(R.id.shopcard_TextView_Payment);
		nameText = (TextView) findViewById(R.id.shopcard_textView_Name);
		phoneText = (TextView) findViewById(R.id.shopcard_textView_Phone);
		addressText = (TextView) findViewById(R.id.shopcard_textView_address);

		paymentLayout = (RelativeLayout) findViewById(R.id.shopcard_RelativeLayout_Payment);
		emptyImage = (ImageView) findViewById(R.id.shopcard_imageView_noshopcard);
		emptyText = (TextView) findViewById(R.id.shopcard_TextView_noshopcard);
		allBuyText = (TextView) findViewById(R.id.shopcard_textView_allbuy);
		scrollView = (ScrollView) findViewById(R.id.shopcard_ScrollView);
		goodsListLayout = (LinearLayout) findViewById(R.id.shopcard_LinearLayout_goodslist);

		serviceFeeText = (TextView) findViewById(R.id.shopcard_TextView_setvice);
		totalPriceText = (TextView) findViewById(R.id.shopcard_textView_allbuy);
		payModeText = (TextView) findViewById(R.id.shopcard_TextView_payMode);
		scrollView.scrollTo(0, 0);

		Message msg = new Message();
		msg.what = 0;
		handler.sendMessage(msg);
		}

	/**
	 * Shows placeholders when no address is cached. Otherwise the street, community and address
	 * fields are joined with no separator.
	 */
	final void showAddress() {
		if (AppState.user.getAddress() == null) {
			nameText.setText("姓名");
			phoneText.setText("电话");
			addressText.setText("未选择地址");
		} else {
			nameText.setText(AppState.user.getAddress().getName().toString());
			phoneText.setText(AppState.user.getAddress().getMobile()
					.toString());
			String addressTemp = AppState.user.getAddress().getStreet()
					.toString()
					+ AppState.user.getAddress().getCommunity()
							.toString()
					+ AppState.user.getAddress().getAddress()
							.toString();
			addressText.setText(addressTemp);
		}
	}

	/**
	 * Reloads all goods into AppState.shopCard and starts ShopCardDelayTask when it is empty. The
	 * total is the sum of cost × count; for example, 2 × 3.5 plus 1 × 10 gives 17.0, which is then
	 * passed through MathUtils.truncate2 for display.
	 */
	final void refreshCartTotal() {

		AppState.shopCard.setShopcard(AppState.loadAllGoods(getApplicationContext()));
		if (AppState.shopCard.getShopcard().size() == 0) {
			new ShopCardDelayTask(this).execute("");
		} else {
			setEmptyVisible(false);
		}
		double total = 0;

		for (int i = 0; i < AppState.shopCard.getShopcard()
				.size(); i++) {
			total = total
					+ ((Goods) AppState.shopCard.getShopcard().get(i))
							.getGoodsCost()
					* ((Goods) AppState.shopCard.getShopcard().get(i))
							.getGoodsCont();
		}
		totalPriceText.setText("￥"+MathUtils.truncate2(total));
		
		serviceFeeText.setText("服务费："+AppState.calculateDeliveryFee(getApplicationContext())+"元");
	}

	/**
	 * Sums each row measured with an unspecified spec, plus one divider between each adjacent pair
	 * of rows. For example, 4 rows of 100 px with a 2 px divider give 406. Every group adapter has
	 * a header and a footer, so the count is at least 2 and the divider term is never negative.
	 * The cast requires MarginLayoutParams, which the LinearLayout parent supplies.
	 */
	public void fitListHeight(ListView list) {
		ListAdapter listAdapter = list.getAdapter();
		if (listAdapter != null) {
			int totalHeight = 0;
			for (int i = 0; i < listAdapter.getCount(); i++) {
				View listItem = listAdapter.getView(i, null, list);

				listItem.measure(0, 0);
				totalHeight += listItem.getMeasuredHeight();
			}

			ViewGroup.LayoutParams params = list.getLayoutParams();
			params.height = totalHeight
					+ (list.getDividerHeight() * (listAdapter.getCount() - 1));

			((ViewGroup.MarginLayoutParams) params).setMargins(0, 0, 0, 0);
			list.setLayoutParams(params);
		}
	}

	@Override
	public void finish() {

		// Always reports RESULT_OK to the caller. The dialog is dismissed before finishing so its
		// window does not outlive the activity.
		setResult(RESULT_OK, new Intent());
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
		super.finish();
	}

	@SuppressLint("SimpleDateFormat")
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		// The cached address is shown first. Code 1 (address list or login) reloads regardless of
		// the result, and code 3 (address edit) reloads only on success.
		super.onActivityResult(requestCode, resultCode, intent);
		showAddress();
		if (requestCode == 3 && resultCode == RESULT_OK) {
			loadAddress();
		}
		if (requestCode == 1) {
			loadAddress();
		}

		if (requestCode == 2 && resultCode == RESULT_OK) {

			String deliveryResult1 = intent.getStringExtra("deliveryResult1");

			if ("到店自提".equals(deliveryResult1)) {
				deliveryMode = "0";
			} else if ("送货上门".equals(deliveryResult1)) {
				deliveryMode = "1";
			}
			String deliveryResult2 = intent.getStringExtra("deliveryResult2");

			paymentText.setText(deliveryResult1 + " 今天" + deliveryResult2);
			// Half-hour option: deliveryTime is now (truncated to the second) plus 1800 s, and the
			// label shows that time as HH:mm followed by ":00"; for example, 14:10:05 gives
			// "14:40:00".
			if ("半小时内".contains(deliveryResult2)) {
				SimpleDateFormat format = new SimpleDateFormat(
						"yyyyMMddHHmmss");
				String now = format.format(new Date());

				Date date = null;
				try {
					date = format.parse(now);
				} catch (ParseException e) {
					e.printStackTrace();
				}

				Calendar cal = Calendar.getInstance();
				cal.setTime(date);
				long seconds = cal.getTimeInMillis() / 1000 + 1800;
				deliveryTime = "" + seconds;
				SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
				String start = timeFormat.format(new Date(seconds * 1000));

				Log.i("送货时间", "" + start + "-------" + deliveryTime);
				paymentText.setText(deliveryResult1 + " 今天" + start + ":00 之前");
			} else {
				// Other options start with a two-digit hour, and a non-numeric prefix throws
				// NumberFormatException. deliveryTime becomes local midnight today plus hour ×
				// 3600; for example, "15…" gives midnight + 54000 s. The label set above is kept.
				String beforeString = deliveryResult2.substring(0, 2);
				Long hour = Long.parseLong(beforeString);

				SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
				String now = format.format(new Date());

				Date date = null;
				try {
					date = format.parse(now);
				} catch (ParseException e) {
					e.printStackTrace();
				}

				Calendar cal = Calendar.getInstance();
				cal.setTime(date);
				long seconds = cal.getTimeInMillis() / 1000;

				seconds = seconds + hour * 3600;
				deliveryTime = "" + seconds;
				SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
				String start = timeFormat.format(new Date(seconds * 1000));

				Log.i("送货时间", "" + start + "-------" + deliveryTime);
			}
		}

		// Pay-mode screen result: the label shows the choice, and payMode changes only for the two
		// recognised strings.
		if (requestCode == 4 && resultCode == RESULT_OK) {
			String deliveryResult1 = intent.getStringExtra("deliveryResult1");
			payModeText.setText(deliveryResult1);
			if ("现金支付".equals(deliveryResult1)) {
				payMode="0";
			} else if ("在线支付".equals(deliveryResult1)) {
				payMode="1";
			}
		}
	}

	/**
	 * Views are bound before loadAddress and initDeliveryTime write to them, and before loadCart
	 * fills the goods layout.
	 */
	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		setContentView(R.layout.activity_shopcard);
		new StatusBarTinter(this);
		initActionBar();
		bindViews();
		loadAddress();
		initDeliveryTime();
		loadCart();
		refreshCartTotal();


	}
	

	
	/**
	 * Reloads the cart each time the screen becomes visible, so changes made on other screens
	 * appear on return.
	 */
	@Override
	protected void onStart() {
		loadCart();
		refreshCartTotal();
		super.onStart();
	}

	/**
	 * Initialised at construction, so it exists before onCreate posts to it or passes it to
	 * requests.
	 */
	Handler handler = new ShopCardHandler(this);

	/**
	 * Dispatches by view id. Delivery opens code 2 and pay mode opens code 4. The name row opens
	 * the address list (1) or address edit (3) when logged in, and login (1) otherwise. The
	 * change-address row opens the address list or login, both as code 1.
	 */
	public void shopcardonClick(View v) {
		int resId = v.getId();
		if (resId == R.id.shopcard_RelativeLayout_Payment) {

			Intent intent = new Intent(this,
					DeliveryPickerViewActivity.class);
			intent.putExtra("activity", "shopcard");
			startActivityForResult(intent, 2);

		} else if (resId == R.id.shopcard_RelativeLayout_payMode) {

			Intent intent = new Intent(this,
					DeliveryPickerViewChoosePayModeActivity.class);
			intent.putExtra("activity", "shopcard");
			startActivityForResult(intent, 4);

		} else if (resId == R.id.shopcard_relativeLayout_Name) {

			Intent intent = new Intent();
			if (AppState.isLoggedIn()) {
				if (AppState.user.getAddress() == null) {
					intent.setClass(getApplicationContext(),
							AddressManageActivity.class);
					intent.putExtra("activity", "Shopcard");
					startActivityForResult(intent, 1);
				} else {

					intent.setClass(ShopCardActivity.this,
							AddressAddActivity.class);
					intent.putExtra("activity", "Shopcard");
					intent.putExtra("event", "change");
					Bundle bundle = new Bundle();
					bundle.putSerializable("obj",
							AppState.user.getAddress());
					intent.putExtra("bundle", bundle);
					startActivityForResult(intent, 3);
				}

			} else {

				intent.setClass(getApplicationContext(),
						LoginAndRegisterActivity.class);
				intent.putExtra("activity", "Shopcard");
				startActivityForResult(intent, 1);
			}

		} else if (resId == R.id.shopcard_button_Orders) {
		
			// Flattens every shop group into one list, because the order is sent as a single cart.
			List shopItem = new ArrayList<Goods>();
			List orderAllCarts=AppState.loadShopCartGroups(getApplicationContext());
			for(int k=0;k<orderAllCarts.size();k++){
				List<Goods> orderGoods=(List<Goods>) ((Object[])orderAllCarts.get(k))[1];
				for(Goods temp:orderGoods){
					shopItem.add(temp);
				}
			}
			
			// Both checks stop before any request: an empty cart and a missing address each only
			// show a toast.
			if (shopItem.size() == 0) {
				AppState.showToast(
						getApplicationContext(), "你还没选择商品不能下单");
				return;
			}
			if (AppState.user.getAddress() == null) {
				AppState.showToast(
						getApplicationContext(), "请先选择地址");
				return;
			}
			
			
			SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");

			String now = format.format(new Date());

			Date date = null;
			try {
				date = format.parse(now);
			} catch (ParseException e) {
				e.printStackTrace();
			}

			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			long seconds = cal.getTimeInMillis() / 1000;

			// One Cart per item: the goods id goes in as depot id, and the count goes in as a
			// string total. shop_id holds the "shop_id" of every element in the item's alters JSON
			// array, or just the item's own shop id when alters is null.
			Cart cart[] = new Cart[shopItem.size()];
			for (int i = 0; i < shopItem.size(); i++) {
				cart[i] = new Cart();
				cart[i].setDepot_id(((Goods) shopItem.get(i))
						.getGoodsID());
				cart[i].setProduct_id(((Goods) shopItem.get(i))
						.getGoodsproduct_id());
				cart[i].setTotal(""
						+ ((Goods) shopItem.get(i)).getGoodsCont());
				if (((Goods) shopItem.get(i)).getAlters() != null) {
					Object[] alterArray = JsonUtils
							.parseJsonArray(((Goods) shopItem.get(i))
									.getAlters().toString());
					String[] shopIds = new String[alterArray.length];

					for (int j = 0; j < alterArray.length; j++) {
						shopIds[j] = JsonUtils.getJsonValue(
								alterArray[j].toString(),
								"shop_id");
					}
					cart[i].setShop_id(shopIds);
				} else {
					String[] temp = {((Goods) shopItem.get(i))
							.getShopId() };
					cart[i].setShop_id(temp);
				}
			}

			LocalDb localDb = new LocalDb(getApplicationContext());

			// fastjson serialises the array as a JSON array string for the "cart" form field.
			String cartString = JSON.toJSONString(cart);

			VolleyRequester requester = new VolleyRequester();
			HashMap<String, String> mapParams = new HashMap<String, String>();
			mapParams.put("accesstoken", AppState.user.getToken());
			mapParams.put("cart", cartString);
			mapParams.put("deliveryMode", deliveryMode);
			mapParams.put("deliveryTime", deliveryTime);
			mapParams.put("lng",
					localDb.getIdValue("location", "0", "longitude")
							+ "");
			mapParams.put("lat",
					localDb.getIdValue("location", "0", "latitude")
							+ "");
			// The reply reaches the handler tagged "ORDERCONFIRM". Coordinates come from the
			// LocalDb "location" row with id "0". The order button is then made unclickable so
			// that repeated taps cannot send duplicate requests.
			requester.sendPostRequestWithDialog(this, handler,
					"https://api.shop.example/"
							+ "apimber.php?s=Order/pretreatment/",
					"ORDERCONFIRM", mapParams);
			((Button) findViewById(R.id.shopcard_button_Orders)).setClickable(false);
		} else if (resId == R.id.shopcard_RelativeLayout_changeAddress) {

			Intent intent = new Intent();
			if (AppState.isLoggedIn()) {
				intent.setClass(getApplicationContext(),
						AddressManageActivity.class);
				intent.putExtra("activity", "Shopcard");

				startActivityForResult(intent, 1);
			} else {
				intent.setClass(getApplicationContext(),
						LoginAndRegisterActivity.class);
				intent.putExtra("activity", "Shopcard");
				startActivityForResult(intent, 1);
			}
		}
	}
}
