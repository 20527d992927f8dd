/*
 * Shows one water shop's detail screen from the Supermarket and goods list that arrive in the
 * launching intent's "bundle" extra, with three tabs for goods, service terms and reviews.
 * selectTab hides every panel and then shows the chosen one; reviews are fetched only the first
 * time their tab is opened. The cart is stored through AppState as groups, each an Object[] whose
 * element 1 is a List of Goods. reloadCart recounts those groups for the badge, syncGoodsCount
 * copies cart quantities onto the displayed goods, and updateCart writes a changed quantity back
 * and reloads. onCreate must set shop and goodsList before initViews and initGoodsAdapter, because
 * both read them.
 */
package com.belvivo.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belvivo.adapter.GoodsAdapter;
import com.belvivo.adapter.GradeAdapter;
import com.belvivo.base.ManagedActivity;
import com.belvivo.baidumap.BaiduMapActivity;
import com.belvivo.bean.Goods;
import com.belvivo.bean.Serializablegoodslist;
import com.belvivo.bean.Supermarket;
import com.belvivo.common.AppState;
import com.belvivo.common.CartBadge;
import com.belvivo.common.ImageLoaderHelper;
import com.belvivo.common.MathUtils;
import com.belvivo.common.ShopCallDialog;
import com.belvivo.common.StatusBarTinter;
import com.belvivo.common.VolleyRequester;
import com.almeren.user.R;

import java.util.ArrayList;
import java.util.List;

public class WaterCarriageActivity extends ManagedActivity {

	//商铺相关控件
	private ImageView shopImage;
	private TextView nameView, goodsCountView, serviceChargeView, gradeView;
	private TextView hoursView, introductionView, phoneView;
	private TextView addressView, scopeView, distanceView;
	private RelativeLayout shopImageLayout, layoutGoods, layoutService, layoutGrade, distanceLayout;
	private TextView starCostView, freeAmountView, timeCostView,deliveryDistanceView, deliveryCostView;
	private RatingBar avgRatingBar, serveRatingBar, speedRatingBar;
	private TextView avgScoreView, serveScoreView, speedScoreView;
	
	//商品相关控件
	PullToRefreshListView goodsListView;
	private GoodsAdapter adapter;
	private RelativeLayout goodsPanel;
	/**
	 * Set once in onCreate from the bundle's "obj" entry; initViews and the distance and phone
	 * clicks dereference it, so it must be non-null before any of them runs.
	 */
	private Supermarket shop;	//商铺信息
	/**
	 * Replaced in onCreate by the bundle's goods list; syncGoodsCount overwrites each item's
	 * goodsCont in place, so the adapter shows cart quantities.
	 */
	private List goodsList = new ArrayList(); //商品列表
	/**
	 * Each element is an Object[] whose index 1 holds a List of Goods; reloadCart replaces the
	 * whole list from storage rather than merging.
	 */
	private List cartGroups = new ArrayList();	//购物车列表
	private CartBadge cartBadge;	//消息提示
	
	//评论相关控件
	private RelativeLayout gradePanel;
	private ListView evaluateListView;
	List evaluates = new ArrayList();
	/**
	 * Null also means the reviews are not loaded yet: the review tab sends its request only while
	 * this is null, and refreshEvaluates assigns it.
	 */
	private GradeAdapter evaluateAdapter = null;
	
	/**
	 * Receives the responses of requests sent with this handler, such as the "GETAPPRISE" review
	 * request.
	 */
	private Handler handler = new WaterCarriageHandler(this);
	
	//界面响应
	public void WaterCarriageOnClick(View v) {
        // Dispatches on the clicked view's id: two ids only switch tabs, the review tab may also
        // start a fetch, and the other two open the map or the call dialog.
        switch (v.getId()) { 	  
            case R.id.watercarriage_RelativeLayout1:
            	selectTab(1);
                break;
            case R.id.watercarriage_RelativeLayout2:
            	selectTab(2);
            	break;  
            case R.id.watercarriage_RelativeLayout3:
            	if (evaluateAdapter == null) {
            		VolleyRequester requester = new VolleyRequester();
            		String url = "http://api.service.example/apimber.php?s=Product/getAppriseList/shopId/"+shop.getId();
            		// Sent under the "GETAPPRISE" tag so the handler can tell this response apart;
            		// selectTab(3) runs at once, so the panel shows before the data arrives.
            		requester.sendGetRequestSilently(this, handler, url, "GETAPPRISE");
            	}
            	selectTab(3);
            	break;
            case R.id.watercarriage_relativeLayout_distance:
            	Intent intent = new Intent();
            	intent.setClass(getApplicationContext(), BaiduMapActivity.class);
            	intent.putExtra("activity", "ShopActivity");
            	// Index 0 of getLnglat() is read as longitude and index 1 as latitude; a
            	// non-numeric entry makes parseDouble throw NumberFormatException.
            	intent.putExtra("longitude",Double.parseDouble(shop.getLnglat()[0].toString()));
            	intent.putExtra("latitude", Double.parseDouble(shop.getLnglat()[1].toString()));
                intent.putExtra("storename", shop.getTitle().toString());
            	startActivity(intent);
                break;
            case R.id.watercarriage_image_phone:
            	// Built only for its side effect; the dialog object is not kept.
            	new ShopCallDialog(this, shop.getPhone_number().toString());
            	break;
        }
    }
	
	@SuppressLint("NewApi")
	private void initActionBar() {
		RelativeLayout actionBar = (RelativeLayout) findViewById(R.id.actionbar);  
        actionBar.setBackgroundColor(getResources().getColor(R.color.yujingtop));
        
		//设置Title
		TextView title = (TextView) this.findViewById(R.id.action2_textView_title);
		title.setText("桶装饮用水");
		title.setTextColor(getResources().getColor(R.color.yujingtext));
		
		//设置左箭头
		ImageButton buttonReturn = (ImageButton) this.findViewById(R.id.action2_imageButtonReturn);
		buttonReturn.setImageDrawable(getResources().getDrawable(R.drawable.actionbarreturn));
		buttonReturn.setOnClickListener(new WaterCarriageBackListener(this));    
	}
	
	//初始化视图
	private void initViews() {
		//商家相关控件
		shopImage = (ImageView) findViewById(R.id.watercarriage_imageView_ico);
		nameView = (TextView) findViewById(R.id.watercarriage_textView_name);
		goodsCountView = (TextView) findViewById(R.id.watercarriage_TextView_goodscont);
		serviceChargeView = (TextView) findViewById(R.id.watercarriage_TextView_serviceCharge);
		gradeView = (TextView) findViewById(R.id.watercarriage_TextView_grade);
		layoutGoods = (RelativeLayout) findViewById(R.id.watercarriage_RelativeLayout1);
		layoutService = (RelativeLayout) findViewById(R.id.watercarriage_RelativeLayout2);
		layoutGrade = (RelativeLayout) findViewById(R.id.watercarriage_RelativeLayout3);
		
		//产品相关控件
		goodsListView = (PullToRefreshListView) findViewById(R.id.watercarriage_listView);
		goodsPanel = (RelativeLayout) findViewById(R.id.watercarriage_relativeLayout_bottom);
		gradePanel = (RelativeLayout) findViewById(R.id.watercarriage_relativeLayout_bottom2);
		//店铺公告、联系方式、地址、配送范围、距离
		hoursView = (TextView) findViewById(R.id.watercarriage_TextView_hours);
		introductionView = (TextView) findViewById(R.id.watercarriage_TextView_introduction);
		phoneView = (TextView) findViewById(R.id.watercarriage_TextView_phone);
		addressView = (TextView) findViewById(R.id.watercarriage_textView_address);
		scopeView = (TextView) findViewById(R.id.watercarriage_textView_scope);
		distanceView = (TextView) findViewById(R.id.watercarriage_textView_distance);
		distanceLayout = (RelativeLayout) findViewById(R.id.watercarriage_relativeLayout_distance);
		//设置商家信息
		starCostView = (TextView) findViewById(R.id.watercarriage_textView_starcost);
		freeAmountView = (TextView) findViewById(R.id.watercarriage_textView_Free_delivery_amount);
		timeCostView = (TextView) findViewById(R.id.watercarriage_textView_timecost);
		deliveryDistanceView = (TextView) findViewById(R.id.watercarriage_textView_delivery_distance);
		deliveryCostView = (TextView) findViewById(R.id.watercarriage_textView_delivery_cost);
		avgRatingBar = (RatingBar) findViewById(R.id.watercarriage_ratingBar_Avg);		
		avgScoreView = (TextView) findViewById(R.id.watercarriage_TextView1);
		serveRatingBar = (RatingBar) findViewById(R.id.watercarriage_ratingBar_Serve);		
		serveScoreView = (TextView) findViewById(R.id.watercarriage_TextView2);
		speedRatingBar = (RatingBar) findViewById(R.id.watercarriage_ratingBar_Speed);		
		speedScoreView = (TextView) findViewById(R.id.watercarriage_TextView3);

		//商家评价
		evaluateListView = (ListView) findViewById(R.id.watercarriage_listView_evaluate);
		
		
		shopImageLayout = (RelativeLayout) findViewById(R.id.waterlist_RelativeLayout_image);
		
		// The badge is attached to the shop image layout, and updateCartCount shows or hides it
		// there.
		cartBadge = new CartBadge(this.getApplicationContext(), shopImageLayout);
		
		shopImageLayout.setOnClickListener(new WaterCarriageShopClickListener(this));
		
		//设置商家信息
		String pictureUrl = "http://api.service.example/" + shop.getPicture_path().toString();
		ImageLoaderHelper.getInstance().displayImage(shopImage, R.drawable.shop_pinguo, R.drawable.shop_pinguo, getApplicationContext(), pictureUrl);

		nameView.setText(shop.getTitle().toString());
		
		// Both counts are fixed strings here and are not read from shop.
		goodsCountView.setText("1");
		serviceChargeView.setText("0");
		gradeView.setText(shop.getGrade().toString()+"分");// 店铺评分
		
		//店铺公告、联系方式、地址、配送范围、距离
		hoursView.setText(shop.getShophours());
		// Falls back to the "暂无数据" placeholder when the description is null or empty.
		introductionView.setText((shop.getDescription() != null && shop.getDescription().length() >= 1) ? shop.getDescription()
				: "暂无数据");
		phoneView.setText("联系电话：" + shop.getPhone_number().toString());
		addressView.setText("店铺地址：" + shop.getAddress());
		// max_distance is divided by 10000 before "公里" is appended; for example "30000" displays
		// as "配送范围：3.0公里".
		scopeView.setText("配送范围：" + Double.parseDouble(shop.getMax_distance().toString()) / 10000 + "公里");
		distanceView.setText("距离" + shop.getDistance());
		
		//设置商家信息
		float avgRating = Float.parseFloat(shop.getGrade_1());
		avgRatingBar.setRating(avgRating);
		avgScoreView.setText(MathUtils.truncate(Double.parseDouble(shop.getGrade_1()), 1)+"分");
		float serveRating = Float.parseFloat(shop.getGrade_2());
		serveRatingBar.setRating(serveRating);
		serveScoreView.setText(MathUtils.truncate(Double.parseDouble(shop.getGrade_2()), 1)+"分");
		float speedRating = Float.parseFloat(shop.getGrade_3());
		speedRatingBar.setRating(speedRating);
		speedScoreView.setText(MathUtils.truncate(Double.parseDouble(shop.getGrade_3()), 1)+"分");
	}
	
	//初始化商品列表
	private void initGoodsAdapter(){
		// Runs from onCreate and again from onActivityResult, so each call builds a fresh adapter
		// over the current goodsList and registers the refresh and add-to-cart listeners again.
		adapter = new GoodsAdapter(this.getApplicationContext(), goodsList);
		goodsListView.setAdapter(adapter);
		goodsListView.setOnRefreshListener(new WaterCarriageRefreshListener(this));
		// Pull-to-refresh only from the top, and scrolling is blocked while a refresh runs.
		goodsListView.setMode(Mode.PULL_FROM_START);
		goodsListView.setScrollingWhileRefreshingEnabled(false);
		//商品添加到购物车回调
		adapter.setCallback(new WaterCarriageGoodsListener(this));
	}
	
	//同步商品数量
	private void syncGoodsCount() {
		// Every count is reset to 0 first, so a product no longer in any cart group shows 0
		// instead of a stale number.
		for (int i = 0; i < goodsList.size(); i++) {
			((Goods) goodsList.get(i)).setGoodsCont(0);
		}
		
		// Matches by product id across every group; if the same id appears in two groups, the
		// later group's count wins.
		for (int i = 0; i < cartGroups.size(); i++) {
			List carts = (List) ((Object[]) cartGroups.get(i))[1];
			
			if (carts.size() > 0) {
				for (int j = 0; j < carts.size(); j++) {
					for (int k = 0; k < goodsList.size(); k++) {
						if (((Goods) carts.get(j)).getGoodsproduct_id().equals(((Goods) goodsList.get(k)).getGoodsproduct_id())) {
							((Goods) goodsList.get(k)).setGoodsCont(((Goods) carts.get(j)).getGoodsCont());
						}
					}
				}
			}
		}
	}
	
	//重新加载购物车
	private void reloadCart() {
		// Sums the counts of every stored group, not only this shop's; for example, counts 2 and 1
		// in one group and 3 in another give a badge of "6".
		cartGroups = AppState.loadShopCartGroups(this.getApplicationContext());
		int totalGoodsCont = 0;
		for (int i = 0; i < cartGroups.size(); i++) {
			List carts = (List) ((Object[]) cartGroups.get(i))[1];

			if (carts.size() > 0) {
				for (int j = 0; j < carts.size(); j++) {
					totalGoodsCont += ((Goods) carts.get(j)).getGoodsCont();
				}
			}
		}
		
		updateCartCount(totalGoodsCont);
	}
	
	//更新购物车数量提示
	private void updateCartCount(int count) {
		// A zero or negative total hides the badge instead of showing "0".
		if (count > 0)
		{
			// Both branches set the text; show() is called only when the badge is hidden.
			if (cartBadge.isShown())
			{
				cartBadge.setText(""+count);
			}
			else
			{
				cartBadge.setText(""+count);
				cartBadge.show();
			}
		}
		else
		{
			cartBadge.hide();
		}
	}
	
	//更新购物车
	void updateCart(Goods goods) {
		boolean found = false;
		// Both loops also stop on found, so at most one cart entry changes, and the later loop
		// does not run on an index that shifted after remove(j).
		for (int i = 0; i < cartGroups.size() && !found; i++) {
			List carts = (List) ((Object[]) cartGroups.get(i))[1];
			
			if (carts.size() > 0) {
				for (int j = 0; j < carts.size() && !found; j++) {
					if (((Goods) carts.get(j)).getGoodsproduct_id().equals(goods.getGoodsproduct_id())) {
						// A count of 0 means the item was removed; the shortened list is saved
						// under goods.getShopId().
						if (goods.getGoodsCont() == 0) {		//移除项目
							carts.remove(j);
							AppState.saveShopCard(getApplicationContext(), goods.getShopId(), carts);
							found = true;
						} else {								//更新数量
							((Goods) carts.get(j)).setGoodsCont(goods.getGoodsCont());
							AppState.saveShopCard(getApplicationContext(), goods.getShopId(), carts);
							found = true;
						}
					}
				}
			}
		}

		// No entry matched and the count is positive, so a one-item list is saved under the goods'
		// shop id; with no match and a count of 0 nothing is saved. reloadCart then runs in every
		// case to update the badge.
		if (!found && goods.getGoodsCont() > 0) {
			List newcarts = new ArrayList();
			newcarts.add(goods);
			AppState.saveShopCard(getApplicationContext(), goods.getShopId(), newcarts);
		}
		
		//更新购物车数量
		reloadCart();
	}
	
	//选择tab
	private void selectTab(int index) {
		// Every panel is hidden and every tab label greyed first; an index other than 1 to 3
		// leaves them all that way.
		goodsListView.setVisibility(View.GONE);
		goodsPanel.setVisibility(View.GONE);
		gradePanel.setVisibility(View.GONE);
		TextView goodTV1 = (TextView) findViewById(R.id.watercarriage_TextView_goodscont1);
		TextView serviceTV1 = (TextView) findViewById(R.id.watercarriage_TextView_serviceCharge1);
		TextView serviceTV2 = (TextView) findViewById(R.id.watercarriage_TextView_serviceCharge2);
		TextView serviceTV3 = (TextView) findViewById(R.id.watercarriage_TextView_serviceCharge3);
		TextView gradeTV1 = (TextView) findViewById(R.id.watercarriage_TextView_grade1);
		goodTV1.setTextColor(this.getResources().getColor(R.color.yujinghui2));
		goodsCountView.setTextColor(this.getResources().getColor(R.color.yujinghui2));
		serviceTV1.setTextColor(this.getResources().getColor(R.color.yujinghui2));
		serviceTV2.setTextColor(this.getResources().getColor(R.color.yujinghui2));
		serviceTV3.setTextColor(this.getResources().getColor(R.color.yujinghui2));
		gradeTV1.setTextColor(this.getResources().getColor(R.color.yujinghui2));
		switch (index) {
		case 1:
			goodsListView.setVisibility(View.VISIBLE);
			goodTV1.setTextColor(this.getResources().getColor(R.color.yujingtext));
			goodsCountView.setTextColor(this.getResources().getColor(R.color.yujingtext));
			break;
		case 2:
			goodsPanel.setVisibility(View.VISIBLE);
			serviceTV1.setTextColor(this.getResources().getColor(R.color.yujingtext));
			serviceTV2.setTextColor(this.getResources().getColor(R.color.yujingtext));
			serviceTV3.setTextColor(this.getResources().getColor(R.color.yujingtext));
			break;
		case 3:
			gradePanel.setVisibility(View.VISIBLE);
			gradeTV1.setTextColor(this.getResources().getColor(R.color.yujingtext));
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Runs for any request or result code; the cart is reloaded before syncGoodsCount so the
		// copied quantities come from the fresh cartGroups.
		super.onActivityResult(requestCode, resultCode, data);
		
		//更新购物车
		reloadCart();
		
		//同步商品数量
		syncGoodsCount();
		
		//更新商品列表
		initGoodsAdapter();
	}

	/** Create an instance of the Activity */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must precede initActionBar and initViews, whose findViewById calls need this layout.
		setContentView(R.layout.activity_watercarriage);

		/** Sets the statusbar available tint. */
		new StatusBarTinter(this);

		initActionBar();

		/** Store Shop Information from taskIntent. */
		Intent taskIntent = getIntent();
		// Throws NullPointerException if the "bundle" extra or its "goodslist" entry is missing;
		// both fields must be set before initViews.
		Bundle bundle = taskIntent.getBundleExtra("bundle");
		shop = (Supermarket) bundle.getSerializable("obj");
		goodsList = ((Serializablegoodslist) bundle.getSerializable("goodslist")).getGoodslist();
		
		/** Find View objects' IDs on the view XML */
		initViews();

		//初始化商品列表
		initGoodsAdapter();
		
		//选择tab
		String from_activity = taskIntent.getStringExtra("activity");
		// "waterliststre" opens the service tab and "waterlistgoods" the goods tab; any other
		// value leaves the layout's own visibility unchanged.
		if ("waterliststre".equals(from_activity)) {
			selectTab(2);
		} else if ("waterlistgoods".equals(from_activity)) {
			selectTab(1);
		}
		
		//更新购物车
		reloadCart();
		
		//同步商品数量
		syncGoodsCount();
	}
	
	/**
	 * Wraps the current evaluates list in a new adapter; assigning evaluateAdapter also stops the
	 * review tab from fetching again.
	 */
	public void refreshEvaluates() {
		evaluateAdapter = new GradeAdapter(getApplicationContext(), evaluates);
		evaluateListView.setAdapter(evaluateAdapter);
	}
}
