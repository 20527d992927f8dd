/*
 * onCreate fills the fields from the serialized OrderShoplist, adds one ProductAdapter row per
 * goods item, and fetches the shop's details with sendGetRequestSilently under the flag store.
 * updateButtonState maps the order status to the action button's label and to the pay button's
 * visibility, and onAction maps the same status to rating, receipt confirmation or cancellation.
 * Cancel and confirm both post the order id with the user's token. orderChanged records a rating
 * so that backWithResult can report RESULT_OK to the caller.
 */
package com.belvivo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.almeren.user.R;
import com.belvivo.adapter.ProductAdapter;
import com.belvivo.base.ManagedActivity;
import com.belvivo.bean.OrderShoplist;
import com.belvivo.bean.Supermarket;
import com.belvivo.common.AppState;
import com.belvivo.common.StatusBarTinter;
import com.belvivo.common.VolleyRequester;
import com.belvivo.dialog.AlertDialogUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * One shop order (extra "Order"): its goods, money and status, and the shop with its opening
 * hours. One action button cancels an order not yet under way, confirms the receipt of one that
 * came, or rates a finished one; unpaid online orders can be paid.
 */
public class OrderDetailsActivity extends ManagedActivity {
	/**
	 * Read from the Order extra in onCreate; its status and appraised flag decide which buttons
	 * show.
	 */
	OrderShoplist order;
	Supermarket store;
	/**
	 * Set when a rating came back; backWithResult then returns RESULT_OK.
	 */
	boolean orderChanged;
	TextView businessText;
	Button cancelButton;
	Button gotoPayButton;
	private TextView statusText;
	private Handler handler = new OrderDetailsHandler(this);

	private void initActionBar() {
		TextView title = (TextView) findViewById(R.id.action2_textView_title);
		title.setText("订单详情");
		title.setTextColor(getResources().getColor(R.color.yujingtext));
		ImageButton returnButton = (ImageButton) findViewById(R.id.action2_imageButtonReturn);
		returnButton.setImageDrawable(getResources().getDrawable(R.drawable.actionbarreturn));
		returnButton.setOnClickListener(new OrderBackClickListener(this));
		ImageView line = (ImageView) findViewById(R.id.actionbar2_ImageViewLine);
		line.setBackgroundColor(getResources().getColor(R.color.yujingbtn1));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_orderdetails);
		new StatusBarTinter(this);
		initActionBar();
		order = (OrderShoplist) getIntent().getSerializableExtra("Order");

		// add_time holds seconds, so it is multiplied by 1000 for Date (1700 becomes 1700000 ms).
		// The shop fields are read with toString, so a null one throws.
		statusText = (TextView) findViewById(R.id.orderdetails_textView_status);
		((TextView) findViewById(R.id.orderdetails_textView_code)).setText("订单号：" + order.getOrder_code());
		((TextView) findViewById(R.id.orderdetails_textView_time)).setText("下单时间：" + new SimpleDateFormat(
				"yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(Long.parseLong(order.getAdd_time().toString()) * 1000)));
		((TextView) findViewById(R.id.orderdetails_textView_consignee)).setText("收货人：" + order.getConsignee() + "  " + order.getMobile());
		((TextView) findViewById(R.id.orderdetails_textView_address)).setText("收货地址：" + order.getAddress());
		((TextView) findViewById(R.id.orderdetails_textView_shop)).setText(order.getShop_title().toString());
		((TextView) findViewById(R.id.orderdetails_textView_delivery)).setText("配送费：￥" + order.getDelivery_price());
		((TextView) findViewById(R.id.orderdetails_textView_price)).setText("合计：￥" + order.getPrice());
		businessText = (TextView) findViewById(R.id.orderdetails_textView_business);
		findViewById(R.id.orderdetails_RelativeLayout_shop).setOnClickListener(new OrderStoreClickListener(this));

		LinearLayout goodsLayout = (LinearLayout) findViewById(R.id.orderdetails_LinearLayout_goods);
		// Rows are built once and added straight into the layout, with null as convertView, so
		// every goods item is inflated up front and none is recycled.
		ProductAdapter adapter = new ProductAdapter(this, order.orderGoods);
		for (int i = 0; i < adapter.getCount(); i++) {
			goodsLayout.addView(adapter.getView(i, null, goodsLayout));
		}

		findViewById(R.id.orderdetails_Button_contact).setOnClickListener(
				new OrderContactClickListener(this, order.getShop_phone_number().toString()));
		gotoPayButton = (Button) findViewById(R.id.orderdetails_Button_pay);
		gotoPayButton.setOnClickListener(new OrderPayClickListener(this));
		cancelButton = (Button) findViewById(R.id.orderdetails_Button_cancelOrder);
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onAction();
			}
		});
		// Shows the buttons for the status the extra carried; onActivityResult runs this again
		// after a rating.
		updateButtonState(cancelButton, order);

		// The shop id is appended to the path; the answer reaches handler under the flag store.
		new VolleyRequester().sendGetRequestSilently(this, handler,
				"http://api.shop.example/apimber.php?s=/Product/getMerchantDetail/id/" + order.getShop_id(), "store");
	}

	/** Shows the status, and what the action and pay buttons offer for it. */
	void updateButtonState(Button button, OrderShoplist order) {
		String status = order.getStatus().toString();
		statusText.setText(order.getOrderStatusAlias(this, status));
		// Only the wait-distribution status offers payment, and that status also still allows
		// cancellation.
		gotoPayButton.setVisibility(OrderShoplist.ORDER_STATUS_WAIT_DISTRIBUTION.equals(status) ? View.VISIBLE : View.GONE);
		button.setVisibility(View.VISIBLE);
		// Ordered or waiting for delivery can be cancelled, on the way or arrived can be
		// confirmed, and confirmed can be rated once.
		if (OrderShoplist.ORDER_STATUS_ORDERED.equals(status) || OrderShoplist.ORDER_STATUS_WAIT_DISTRIBUTION.equals(status)) {
			button.setText("取消订单");
		} else if (OrderShoplist.ORDER_STATUS_ONWAY.equals(status) || OrderShoplist.ORDER_STATUS_ARRIVED.equals(status)) {
			button.setText("确认收货");
		} else if (OrderShoplist.ORDER_STATUS_CONFIRM.equals(status) && !"1".equals(order.getAppraised())) {
			button.setText("去评价");
		} else {
			// Any other status, and a confirmed order that is already rated, offers no action, so
			// the button is hidden.
			button.setVisibility(View.GONE);
		}
	}

	/**
	 * Picks the action from the current status by the same rules as updateButtonState, falling
	 * back to cancel; the button is hidden for statuses not listed there, so they never reach this
	 * method.
	 */
	private void onAction() {
		String status = order.getStatus().toString();
		if (OrderShoplist.ORDER_STATUS_CONFIRM.equals(status)) {
			Intent intent = new Intent(this, EvaluateActivity.class);
			intent.putExtra("Order", order);
			// onActivityResult matches request code 2 to mark the order as rated.
			startActivityForResult(intent, 2);
		} else if (OrderShoplist.ORDER_STATUS_ONWAY.equals(status) || OrderShoplist.ORDER_STATUS_ARRIVED.equals(status)) {
			AlertDialogUtil.alertDialog(this, "确认收货", "是否已收到商品？", "确定", new OrderReceiptConfirmListener(this), "取消", null);
		} else {
			AlertDialogUtil.alertDialog(this, "取消订单", "是否取消订单？", "确定", new OrderCancelConfirmListener(this), "取消", null);
		}
	}

	/**
	 * Request body shared by cancel and confirm: the order id and the token of AppState.user.
	 */
	private HashMap<String, String> orderParams() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("id", order.getId().toString());
		params.put("accesstoken", AppState.user.getToken());
		return params;
	}

	/**
	 * The answer reaches handler with the flag URL_FLAG_CANCEL_ORDER; confirmOrder sends the same
	 * body under its own flag.
	 */
	void cancelOrder() {
		new VolleyRequester().sendPostRequestWithDialog(this, handler,
				"https://api.shop.example/apimber.php?s=Order/cancelOrder/", "URL_FLAG_CANCEL_ORDER", orderParams());
	}

	void confirmOrder() {
		new VolleyRequester().sendPostRequestWithDialog(this, handler,
				"https://api.shop.example/apimber.php?s=Order/confirmOrder/", "URL_FLAG_CONFIRM_ORDER", orderParams());
	}

	/**
	 * Both the action-bar back button and the system back key end here.
	 */
	void backWithResult() {
		// Otherwise the result stays as set: cancelled, or OK after a payment.
		if (orderChanged) {
			setResult(RESULT_OK);
		}
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A rated order comes back appraised: the list reloads when this screen closes.
		if (requestCode == 2 && resultCode == RESULT_OK) {
			// Set locally so that updateButtonState hides the rate button without reloading the
			// order.
			order.setAppraised("1");
			orderChanged = true;
			updateButtonState(cancelButton, order);
		}
	}

	@Override
	public void onBackPressed() {
		backWithResult();
	}
}
