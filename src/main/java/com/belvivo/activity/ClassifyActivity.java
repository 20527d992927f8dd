/*
 * Shows a shop's product categories. onCreate reads the shop from the intent and requests its
 * category tree through the handler. showCategories then lists the top-level titles on the left
 * and draws the first category's children. addCategory turns one child into either a single-cell
 * grid or a title plus a grid of its own children. Each grid is appended to contentLayout and then
 * resized by adjustGridHeight, so it shows every row inside the scroll view. setStoreVisible
 * switches between the category content and a no-store image.
 */
package com.belvivo.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.belvivo.adapter.ClassifyAdapter;
import com.belvivo.base.ManagedActivity;
import com.belvivo.bean.Supermarket;
import com.belvivo.common.DensityUtil;
import com.belvivo.common.JsonUtils;
import com.belvivo.common.StatusBarTinter;
import com.belvivo.common.VolleyRequester;
import com.almeren.user.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ClassifyActivity 选择分类
 * 
 */
public class ClassifyActivity extends ManagedActivity {
	private ListView categoryList;
	LinearLayout contentLayout;
	/**
	 * One requester, reused for the category request in onCreate.
	 */
	VolleyRequester request = new VolleyRequester();
	/**
	 * Stays empty until onCreate copies the shop id.
	 */
	String shopId = "";
	Supermarket shop;
	@SuppressLint("HandlerLeak")
	Handler handler = new ClassifyHandler(ClassifyActivity.this);

	/**
	 * Both the category list and the scroll view have their vertical scrollbars hidden.
	 */
	private void bindViews() {
		categoryList = (ListView) findViewById(R.id.classify_listView_classify);
		categoryList.setVerticalScrollBarEnabled(false);
		contentLayout = (LinearLayout) findViewById(R.id.classify_linearlayout);
		ScrollView scrollView = (ScrollView)findViewById(R.id.classify_scrollView);
		scrollView.setVerticalScrollBarEnabled(false);
	}

	@SuppressLint("ResourceAsColor")
	void addCategory(Object category) {
		Object[] subcategories = JsonUtils.parseJsonArray(JsonUtils.getJsonValue(category
				.toString(), "_child"));
		if (subcategories.length == 0) {
			GridView gridView = new GridView(getApplicationContext());
			gridView.setNumColumns(3);
			gridView.setColumnWidth(0);

			List<Map<String, String>> classifys = new ArrayList<Map<String, String>>();

			Map<String, String> map = new HashMap<String, String>();
			map.put("strings",
					new String(JsonUtils.getJsonValue(category.toString(), "title")));
			classifys.add(map);
			String[] from = new String[] { "strings" };
			// 配置适配器
			int[] to = new int[] { R.id.classify_griddemo_textView };
			SimpleAdapter adapter = new SimpleAdapter(this, classifys,
					R.layout.activity_classify_griddemo, from, to);
			gridView.setAdapter(adapter);
			// The grid is added to contentLayout before adjustGridHeight, because that method
			// reads and casts the layout params the parent assigns.
			contentLayout.addView(gridView);
			gridView.setOnItemClickListener(new ClassifyStoreItemClickListener(
					ClassifyActivity.this, category));
			adjustGridHeight(gridView);

		} else {
			TextView textView = new TextView(getApplicationContext());
			// Padding is converted from 5 dp and 2 dp to pixels so the title offset is the same
			// across screen densities.
			textView.setPadding(DensityUtil.dp2px(getApplicationContext(), 5),
					DensityUtil.dp2px(getApplicationContext(), 2), 0, 0);
			textView.setText(JsonUtils.getJsonValue(category.toString(), "title"));
			textView.setTextSize(14);
			textView.setTextColor(getResources().getColor(R.color.yujingtext));
			contentLayout.addView(textView);
			GridView gridView = new GridView(getApplicationContext());
			gridView.setNumColumns(3);
			gridView.setColumnWidth(0);

			List<Map<String, String>> classifys = new ArrayList<Map<String, String>>();
			Object[] children = JsonUtils.parseJsonArray(JsonUtils.getJsonValue(
					category.toString(), "_child"));

			for (int i = 0; i < children.length; i++) {
				Map<String, String> map = new HashMap<String, String>();
				map.put("strings", new String(JsonUtils.getJsonValue(children[i]
						.toString(), "title")));
				classifys.add(map);
			}
			String[] from = new String[] { "strings" };
			// 配置适配器
			int[] to = new int[] { R.id.classify_griddemo_textView };
			SimpleAdapter adapter = new SimpleAdapter(this, classifys,
					R.layout.activity_classify_griddemo, from, to);
			gridView.setAdapter(adapter);
			contentLayout.addView(gridView);
			// The listener gets the whole children array, so a tapped position can be matched to
			// its child.
			gridView.setOnItemClickListener(new ClassifyShopItemClickListener(
					ClassifyActivity.this, children));
			adjustGridHeight(gridView);

		}
	}

	/**
	 * 设置商店的可见性
	 * 
	 * @param visible
	 */
	void setStoreVisible(boolean visible) {
		// Looked up on every call instead of being stored in a field.
		LinearLayout yesstore = (LinearLayout) findViewById(R.id.classify_LinearLayout_yesstore);
		ImageView nostore = (ImageView) findViewById(R.id.classify_imageView_nostore);
		if (visible) {
			yesstore.setVisibility(View.VISIBLE);
			nostore.setVisibility(View.GONE);
		} else {
			yesstore.setVisibility(View.GONE);
			nostore.setVisibility(View.VISIBLE);
		}
	}

	@SuppressLint("ShowToast")
	void showCategories(Object[] categories) {
		List<String> list = new ArrayList<String>();
		for (int i = 0; i < categories.length; i++) {
			String str = JsonUtils.getJsonValue(categories[i].toString(), "title");
			list.add(str.toString());
		}
		ClassifyAdapter adapter = new ClassifyAdapter(getApplicationContext(),
				list);
		categoryList.setAdapter(adapter);
		categoryList
				.setOnItemClickListener(new ClassifyCategoryItemClickListener(
						ClassifyActivity.this, categories));

		// 默认显示第一个分类的子分类
		Object[] child = JsonUtils.parseJsonArray(JsonUtils.getJsonValue(
				categories[0].toString(), "_child"));
		// Only the first category's children are drawn at start; categories must be non-empty
		// because index 0 is read above, otherwise an exception is thrown.
		if (child.length > 0) {
			for (int i = 0; i < child.length; i++) {
				addCategory(child[i]);
			}
		}
	}

	/**
	 * 初始化标题栏
	 */
	private void setupActionBar() {
		RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.actionbar);
		mainLayout.setBackgroundColor(getResources().getColor(
				R.color.yujingtop));
		TextView titleText = (TextView) this
				.findViewById(R.id.action2_textView_title);
		titleText.setVisibility(View.VISIBLE);
		titleText.setText("选择分类");
		titleText.setTextColor(getResources().getColor(R.color.yujingtext));
		ImageButton returnButton = (ImageButton) this
				.findViewById(R.id.action2_imageButtonReturn);
		returnButton.setImageDrawable(getResources().getDrawable(
				R.drawable.actionbarreturn));
		returnButton
				.setOnClickListener(new ClassifyBackClickListener(
						ClassifyActivity.this));

		((ImageView) this.findViewById(R.id.actionbar2_ImageViewLine))
				.setBackgroundColor(getResources().getColor(R.color.yujingbtn1));

		((RelativeLayout) this
				.findViewById(R.id.actionbar2_centerRelativeLayout_text))
				.setVisibility(View.GONE);
	}

	/**
	 * Sets the grid's height to the sum of its row heights, so a grid inside the scroll view shows
	 * all rows without scrolling on its own. The step of 3 matches the three columns set in
	 * addCategory: with 7 items, positions 0, 3 and 6 are measured, giving three rows. A grid
	 * without an adapter is left unchanged.
	 */
	public void adjustGridHeight(GridView gridView) {
		int totalHeight = 0;
		ListAdapter listAdapter = gridView.getAdapter();
		if (listAdapter != null) {
			for (int i = 0; i < listAdapter.getCount(); i = i + 3) {
				// 获取GridView中每行的第一个item
				View listItem = listAdapter.getView(i, null, gridView);
				// 测量该item的高度
				listItem.measure(0, 0);
				// measure(0, 0) passes unspecified specs, so each first item reports its natural
				// height, which stands in for its whole row.
				totalHeight += listItem.getMeasuredHeight();

			}

			// The grid's parent is a LinearLayout, so its params are margin params and the cast
			// below holds.
			ViewGroup.LayoutParams params = gridView.getLayoutParams();
			params.height = totalHeight;
			// 设置margin
			((ViewGroup.MarginLayoutParams) params).setMargins(0, 0, 0, 0);
			gridView.setLayoutParams(params);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_classify);

		new StatusBarTinter(ClassifyActivity.this);
		// Keeps the soft keyboard hidden when this screen opens.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setupActionBar();
		bindViews();

		Intent intent = ClassifyActivity.this.getIntent();
		shop = (Supermarket) intent.getSerializableExtra("obj");
		// The shop extra obj must be present; its id is concatenated into the request path.
		shopId = shop.getId().toString();
		// 请求分类列表
		String url = "http://api.shop.example/apimber.php?s=Product/getDepotCategory/shopIds/"
				+ shopId;
		// The reply is tagged classify and delivered through handler.
		request.sendGetRequest(ClassifyActivity.this, handler, url, "classify");
	}
}
