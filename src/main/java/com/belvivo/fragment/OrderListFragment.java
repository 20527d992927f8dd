/*
 * Shows the user's orders under four status tabs, with pull-to-refresh at both ends. requestOrders
 * resets to page 1 and sends a request tagged GETORDER with a loading dialog; loadMoreOrders moves
 * to the next page and sends one tagged GETORDERFRESH. Replies go to OrderListHandler, and the tab
 * buttons, refresh widget, list items and MainActivity's tab callback are wired to helper classes
 * that share this fragment's package-visible state (status, selectedTab, orders, adapter,
 * contentLayout). initListView adds a ListView sized to show every row at once, and
 * onActivityResult reloads when certain screens return RESULT_OK.
 */
package com.belvivo.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.belvivo.adapter.OrderAdapter;
import com.belvivo.common.AppState;
import com.belvivo.common.BitmapUtil;
import com.belvivo.common.LocalDb;
import com.belvivo.common.VolleyRequester;
import com.belvivo.dialog.LoadingDialog;
import com.belvivo.ui.MainActivity;
import com.almeren.user.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表
 */
@SuppressWarnings("deprecation")
public class OrderListFragment extends Fragment {

	public static boolean autoLoad = true;

	/**
	 * 缓存的订单列表
	 */
	static Object[] cachedOrders = null;

	/**
	 * 根视图
	 */
	private View rootView;

	/**
	 * 订单列表“全部”
	 */
	private Button allOrdersButton;
	/**
	 * 订单列表“待付款”
	 */
	private Button pendingOrdersButton;
	/**
	 * 订单列表“配送中”
	 */
	private Button processingOrdersButton;
	/**
	 * 订单列表“已完成”
	 */
	private Button completedOrdersButton;
	/**
	 * 上下文
	 */
	Context context;
	LinearLayout contentLayout;
	PullToRefreshScrollView refreshLayout;
	/**
	 * Created anew by each initListView call and added to contentLayout; null until the first
	 * call.
	 */
	ListView listView;
	OrderAdapter adapter;

	/**
	 * 默认的订单列表页大小10
	 */
	private int pageSize = 10;
	/**
	 * 默认的订单列表当前页
	 */
	private int page = 1;
	/**
	 * 当前订单列表状态
	 */
	String status = "";
	/**
	 * 当前选中的标签页
	 */
	int selectedTab = 0;

	/**
	 * 订单列表
	 */
	List orders = new ArrayList();
	/**
	 * Both request paths send their replies here, under different tags.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new OrderListHandler(this);

	/**
	 * 请求数据
	 */
	final void requestOrders() {
		//每次加载或更新重置当前页为1
		page = 1;

		VolleyRequester httpClient = new VolleyRequester();
		String token = null;
		//优先获取已登录用户的token
		if (AppState.user.getToken() != null) {
			token = AppState.user.getToken();
		} else { // 否则尝试上次本地保存的用户
			LocalDb localDb = new LocalDb(context);
			String maxId = localDb.getLastId("User");
			token = localDb.queryValue("User", "id", maxId, "token");
		}
		// With no token, neither the request nor the loading dialog happens, and the shown list
		// stays as it is.
		if (null != token) {
			// page is always 1 here because of the reset at the top; status and pageSize come from
			// the fragment's current fields.
			final String url = "https://api.store.example/apimber.php?s="
					+ "/Product/getOrderList/status/" + status
					+ "/&accesstoken=" + token + "&pageSize=" + pageSize
					+ "&page=" + page;
			httpClient.sendGetRequestSilently(context, handler, url,
					"GETORDER");
			// Only full reloads show this dialog; loadMoreOrders does not.
			LoadingDialog.showLoading(context, "请稍后");
		}

	}

	// 没有可显示的订单时显示空视图
	void showEmptyView(boolean empty) {
		// Passing false does nothing: it neither adds views nor removes an earlier empty view.
		if (empty) {
			ImageView emptyImage = new ImageView(context);
			Drawable drawable = getResources().getDrawable(R.drawable.noorder);
			Bitmap bitmap = BitmapUtil.drawableToBitmap(drawable);
			emptyImage.setImageBitmap(bitmap);
			// Padding values are raw pixels, so the gap above the image and the text varies with
			// screen density.
			emptyImage.setPadding(0, 200, 0, 0);

			contentLayout.addView(emptyImage);
			TextView emptyText = new TextView(context);
			emptyText.setText("暂无订单");
			emptyText.setPadding(0, 30, 0, 0);
			emptyText.setTextSize(20);
			emptyText.setGravity(Gravity.CENTER_HORIZONTAL);
			emptyText.setTextColor(getResources().getColor(
					R.color.yujinghui));
			contentLayout.addView(emptyText);
		}

	}

	/**
	 * 加载更多
	 */
	final void loadMoreOrders() {
		// Moves to the page after the last one requested; requestOrders sets it back to 1.
		page++;
		VolleyRequester httpClient = new VolleyRequester();
		String token = null;
		//优先获取已登录用户的token
		if (AppState.user.getToken() != null) {
			token = AppState.user.getToken();
		} else { // 否则尝试上次本地保存的用户
			LocalDb localDb = new LocalDb(context);
			String maxId = localDb.getLastId("User");
			token = localDb.queryValue("User", "id", maxId, "token");
		}
		if (null != token) {
			final String url = "https://api.store.example/apimber.php?s="
					+ "/Product/getOrderList/status/" + status
					+ "/&accesstoken=" + token + "&pageSize=" + pageSize
					+ "&page=" + page;
			// Tagged GETORDERFRESH so the reply can be told apart from a full reload.
			httpClient.sendGetRequestSilently(context, handler, url,
					"GETORDERFRESH");
		}
	}

	private void initViews() {
		contentLayout = (LinearLayout) rootView
				.findViewById(R.id.fragment2_LinearLayout);
		//初始化订单列表“全部”按钮
		allOrdersButton = (Button) rootView
				.findViewById(R.id.fragment2_Button_top1);
		//初始化订单列表“待付款”按钮
		pendingOrdersButton = (Button) rootView
				.findViewById(R.id.fragment2_Button_top2);
		//初始化订单列表“配送中”按钮
		processingOrdersButton = (Button) rootView
				.findViewById(R.id.fragment2_Button_top3);
		//初始化订单列表“已完成”按钮
		completedOrdersButton = (Button) rootView
				.findViewById(R.id.fragment2_Button_top4);

		// Mode.BOTH enables pulling at both the top and the bottom; OrderRefreshListener decides
		// what each end does.
		refreshLayout = (PullToRefreshScrollView) rootView
				.findViewById(R.id.fragment2_scrollView);

		// 给上方按钮添加tab页转换事件
		allOrdersButton.setOnClickListener(new AllOrdersClickListener(this));
		pendingOrdersButton.setOnClickListener(new PendingOrdersClickListener(this));
		processingOrdersButton.setOnClickListener(new ProcessingOrdersClickListener(this));
		completedOrdersButton.setOnClickListener(new CompletedOrdersClickListener(this));
		// 设置刷新模式
		refreshLayout.setMode(Mode.BOTH);
		// 设置订单列表刷新监听器
		refreshLayout
				.setOnRefreshListener(new OrderRefreshListener(
						this));
	}



	/**
	 * 创建并初始化Listview
	 */
	final synchronized ListView initListView() {
		// Each call builds a new adapter and ListView and appends them to contentLayout; an
		// existing list is not removed here.
		adapter = new OrderAdapter(context, orders);
		listView = new ListView(context);
		listView.setAdapter(adapter);
		listView.setDividerHeight(0);
		contentLayout.addView(listView);
		// Sized after addView, because adjustListViewHeight reads the layout params that addView
		// gives the list.
		adjustListViewHeight(listView);
		// 给listview绑定事件
		listView.setOnItemClickListener(new OrderItemClickListener(this));
		return listView;
	}

	// 调整ListView的高度和总页面高度
	public void adjustListViewHeight(ListView listview) {
		ListAdapter adapter = listview.getAdapter();// 得到listview的适配器
		if (adapter == null)
			return; // 如果没有为listview添加适配器则直接返回
		int totalHeight = 0; // 累计的总高度
		// Every row is built and measured with an unspecified size, so the sum is the rows'
		// natural height; for example 3 rows of 120 px give 360 px.
		for (int i = 0; i < adapter.getCount(); i++) {// 遍历listview里面的item
			View view = adapter.getView(i, null, listview);
			view.measure(0, 0);
			totalHeight += view.getMeasuredHeight();// 累加每个view的高度
		}
		// 获得listView高度
		ViewGroup.LayoutParams layoutParams = listview.getLayoutParams();
		// Adds the divider height once per gap; with the divider height set to 0 in initListView,
		// 3 rows of 120 px give 360 + 0 × 2 = 360 px.
		layoutParams.height = totalHeight
				+ (listview.getDividerHeight() * (adapter.getCount() - 1));// 设置listview的高度
		//重置边距
		((ViewGroup.MarginLayoutParams) layoutParams).setMargins(0,0,0,0);
		listview.setLayoutParams(layoutParams); // 设置layoutParams为listViewLp
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		//返回事件为cancel时刷新列表
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			// A missing intent or extra is read as an empty event, which matches neither cancel
			// nor finish.
			String event = data == null || data.getStringExtra("event") == null ? ""
					: data.getStringExtra("event");
			if ("cancel".equals(event)) {
				requestOrders();
			}

		}

		//返回事件为finish时刷新列表
		if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
			String event = data == null || data.getStringExtra("event") == null ? ""
					: data.getStringExtra("event");
			if ("finish".equals(event)) {
				requestOrders();
			}

		}

		// Request code 3 reloads on any RESULT_OK, without looking at the event.
		if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
			requestOrders();

		}
		// Any RESULT_OK under code 1 reloads here whatever the event is, so together with the
		// check above a cancel event leads to two reloads.
		if (requestCode == 1&& resultCode == Activity.RESULT_OK){
			requestOrders();
		}
		
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.index_fragment2, container, false);// 关联布局
		context = inflater.getContext();
		initViews();// 初始化控件
		// Passing false adds nothing, so the new view starts without the empty placeholder.
		showEmptyView(false);
		
		// Gives MainActivity a listener bound to this fragment and sets it again on every
		// onCreateView; no orders are requested here.
		MainActivity.setOrdersTabCallback(new OrderTabListener(this));
		return rootView;
	}

	@Override
	public void onStart() {
		super.onStart();
	}
}
