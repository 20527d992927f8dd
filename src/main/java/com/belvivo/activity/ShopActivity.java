/*
 * Shows one shop's goods in a paged pull-to-refresh list, with a category side list, a keyword
 * search and a cart footer. onCreate reads the shop from the launching intent, then sends two GET
 * requests whose responses reach the handler tagged "getgoods" and "classify". Later pages are
 * tagged "refreshgoods". Quantities move between the displayed goodsList and this shop's cartGoods
 * in both directions. refreshCartTotals then saves the cart under cartKey through AppState and
 * recomputes the badge, total price and service fee.
 */
package com.belvivo.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belvivo.adapter.CategoryAdapter;
import com.belvivo.adapter.ShopGoodsAdapter;
import com.belvivo.base.ManagedActivity;
import com.belvivo.bean.Goods;
import com.belvivo.bean.Supermarket;
import com.belvivo.bean.TreeElement;
import com.belvivo.common.AppState;
import com.belvivo.common.CartBadge;
import com.belvivo.common.DraggableImageTouchListener;
import com.belvivo.common.JsonUtils;
import com.belvivo.common.MathUtils;
import com.belvivo.common.ScreenInfo;
import com.belvivo.common.StatusBarTinter;
import com.belvivo.common.VolleyRequester;
import com.almeren.user.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class ShopActivity extends ManagedActivity{
	private ImageView cartButton;
	ImageView backToTopButton;
	private PullToRefreshListView classifyListView;
	PullToRefreshListView goodsListView;
	private TextView titleText,footMoneyText,serviceFeeText;
	private ImageView noGoodsImage;
	private Button checkoutButton,titleRightButton,chatButton;
	private ImageView classifyToggleView;
	private RelativeLayout footLayout,classifyLayout,flyLayout,indexLayout;
	private LinearLayout centerLayout;
	int position;
	Supermarket shop;
	ShopGoodsAdapter goodsAdapter;
	List classList=new ArrayList();
	/**
	 * Goods currently displayed; setupGoodsList hands this same list to the adapter, so changes
	 * here show after notifyDataSetChanged.
	 */
	List goodsList=new ArrayList();
	/**
	 * Set to the shop id in readIntentExtras; this is the key AppState saves and loads this shop's
	 * cart under.
	 */
	String cartKey="";
	/**
	 * This shop's cart entries; mergeCartIntoGoods can add the very Goods objects held in
	 * goodsList, so both lists may share instances.
	 */
	List cartGoods=new ArrayList();
	/**
	 * page is 1-based: loadGoodsList and reloadGoodsList reset it to 1, and loadNextPage
	 * increments it before building its URL.
	 */
	private int pageSize=20, page=1;
	/**
	 * A null categoryId or searchTitle leaves that filter segment out of the product URL.
	 */
	String shopId,categoryId=null;
	/**
	 * Holds the keyword already URL-encoded, because it is pasted straight into the URL path.
	 */
	private String searchTitle=null;	
	private EditText searchEditText;
	private CartBadge cartBadge;
	private Intent intent;
	private ScreenInfo dataHelper = new ScreenInfo();
	@SuppressLint("HandlerLeak")
	private Handler handler=new ShopMessageHandler(this);
	/**
	 * Lets onStart skip the totals refresh on the first start and run it on every later one.
	 */
	boolean firstStart=true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new StatusBarTinter(this);	
		setContentView(R.layout.activity_shop);
		setupActionBar();
		findViews();	
		readIntentExtras();
		
		loadGoodsList();
		loadClassifies();	
	}
	/**
	 * 加载导航栏样式，定义点击事件
	 */
	@SuppressLint("NewApi")
	private void setupActionBar() {
		RelativeLayout actionBar=(RelativeLayout) findViewById(R.id.actionbar);
		actionBar.setBackgroundColor(getResources().getColor(R.color.yujingtop));
		
		TextView titleView = (TextView) findViewById(R.id.action2_textView_title);
		titleView.setText("商铺列表");
		titleView.setTextColor(getResources().getColor(R.color.yujingtext));
		ImageButton returnButton=(ImageButton) findViewById(R.id.action2_imageButtonReturn);
		returnButton.setImageDrawable(getResources().getDrawable(R.drawable.actionbarreturn));
		returnButton.setOnClickListener(new ShopCloseListener(ShopActivity.this));
		titleRightButton=(Button) findViewById(R.id.action2_Button_titleRight);
		titleRightButton.setText("商铺信息");
		titleRightButton.setOnClickListener(new ShopStoreInfoListener(ShopActivity.this));
		ImageView line=(ImageView) findViewById(R.id.actionbar2_ImageViewLine);
		line.setBackgroundColor(getResources().getColor(R.color.yujingbtn1));
	}
	public void findViews(){
		noGoodsImage = (ImageView) findViewById(R.id.shop_imageView_nogoods);
		// This is the same view setupActionBar already titled; readIntentExtras later replaces
		// that text with the shop's title.
		titleText = (TextView) findViewById(R.id.action2_textView_title);
		goodsListView = (PullToRefreshListView) findViewById(R.id.shopListViewGoods);
		footMoneyText = (TextView) findViewById(R.id.shoptextViewFootMoney);
		classifyListView = (PullToRefreshListView) findViewById(R.id.shopListViewClassfi);
		cartButton = (ImageView) findViewById(R.id.imageViewshopcar);
		footLayout = (RelativeLayout) findViewById(R.id.shop_foot_Relativelayout_image);
		classifyToggleView = (ImageView) findViewById(R.id.shop_imageView_gotoclassfi);
		classifyLayout = (RelativeLayout) findViewById(R.id.shop_RelativeLayout_Classfi);
		checkoutButton = (Button) findViewById(R.id.shop_shopcar_btn_js);
		serviceFeeText=(TextView)findViewById(R.id.shoptextViewServiceFee);
		flyLayout=(RelativeLayout)findViewById(R.id.parent_RelativeLayout_fly);
		indexLayout=(RelativeLayout)findViewById(R.id.shopIndexRelativeLayout);
		centerLayout=(LinearLayout)findViewById(R.id.shop_linearLayoutcenter);
	}
	private void readIntentExtras(){
		intent = getIntent();
        // The "obj" extra is required: without it shop is null and the next lines throw a
        // NullPointerException.
        shop = (Supermarket)intent.getSerializableExtra("obj");
        titleText.setVisibility(View.VISIBLE);
        titleText.setText(shop.getTitle().toString());
        shopId=shop.getId().toString();
        cartKey = shop.getId().toString(); //获取购物车键名
        categoryId=intent.getStringExtra("classid");
        // The category toggle stays hidden until showGoodsPanel(true) reveals it.
        classifyToggleView.setVisibility(View.GONE);
        // The toggle can be dragged; its click action is passed in through setListener rather than
        // setOnClickListener.
        DraggableImageTouchListener dragListener=new DraggableImageTouchListener(ShopActivity.this, classifyToggleView);
	    classifyToggleView.setOnTouchListener(dragListener);
        dragListener.setListener(new ShopClassifyListener(ShopActivity.this));
        backToTopButton=(ImageView) findViewById(R.id.shop_imageView_backtop);
        backToTopButton.setVisibility(View.GONE);
        backToTopButton.setOnClickListener(new ShopScrollTopListener(ShopActivity.this));
        chatButton=(Button) findViewById(R.id.store_Supermarket_btn_chat);
        chatButton.setOnClickListener(new ShopToastListener(ShopActivity.this));
        cartBadge = new CartBadge(this, footLayout);
        // The cart icon and the checkout button each get their own ShopCardClickListener instance.
        cartButton.setOnClickListener(new ShopCardClickListener(this));
        checkoutButton.setOnClickListener(new ShopCardClickListener(this));
        searchEditText = (EditText)findViewById(R.id.goodseditTextGoodsScreen);
        searchEditText.setOnClickListener(new ShopSeekClickListener(this)); 
	}
	public void setupGoodsList(){
		goodsAdapter = new ShopGoodsAdapter(this, goodsList);
		goodsListView.setAdapter(goodsAdapter);
		goodsListView.setOnRefreshListener(new ShopRefreshListener(this));
		// BOTH enables pull-down and pull-up gestures, both handled by ShopRefreshListener;
		// gestures are blocked while a refresh is running.
		goodsListView.setMode(PullToRefreshBase.Mode.BOTH);
		goodsListView.setScrollingWhileRefreshingEnabled(false);
		goodsListView.setOnScrollListener(new ShopScrollListener(ShopActivity.this));
		goodsAdapter.setListener(new ShopCartUpdateListener(this));
		goodsListView.setOnItemClickListener(new ShopGoodsClickListener(this));		
	}
    /***
     * 更新商品分类列表
     * @param elements
     */
    void setupClassifyList(List elements){
        List shown=new ArrayList();
        for (int i = 0; i < elements.size(); i++) {
           if(((TreeElement) elements.get(i)).isHasChild()){
        	  for (int j = 0; j < ((TreeElement) elements.get(i)).getChildList().size(); j++) {
				shown.add(((TreeElement) elements.get(i)).getChildList().get(j));
			}
           }else{
        	   shown.add((TreeElement) elements.get(i));
           }
        }
        CategoryAdapter classAdapter =new CategoryAdapter(getApplicationContext(), shown);
        classifyListView.setAdapter(classAdapter);
        classAdapter.setCallback(new ShopCategorySelectListener(this));
        classifyListView.setOnRefreshListener(new ShopEmptyRefreshListener(this));
        // DISABLED turns off pull gestures on the category list, so its refresh listener is never
        // triggered by a pull.
        classifyListView.setMode(PullToRefreshBase.Mode.DISABLED);
        classifyListView.setScrollingWhileRefreshingEnabled(false);
	}
    /**
     *  解析分类JSON，递归构建分类树
     * @param json
     * @param base
     */
    final void parseCategoryTree(String json, TreeElement base){
        Object[] arr = JsonUtils.parseJsonArray(json);
        if (arr == null) return;
        for(Object obj: arr){
            String itemJson = JsonUtils.toJson(obj);
            String id = JsonUtils.getJsonValue(itemJson, "id");
            String title = JsonUtils.getJsonValue(itemJson, "title");
            TreeElement e = new TreeElement(id, title);
            base.addChild(e);
            String childJson = JsonUtils.getJsonValue(itemJson, "_child");
            if(childJson!= null && !childJson.isEmpty())
            {
                parseCategoryTree(childJson, e);
            }
        }
    }
		
	/**
	 * Builds the first-page URL and sends it tagged "getgoods". For example, shopId 7, categoryId
	 * 3 and no search give .../shopIds/7/categoryId/3/pageSize/20/page/1.
	 */
	final void loadGoodsList(){
		page=1;
		String cate= "";
		if(categoryId != null) cate = "/categoryId/" + categoryId;
		String typetitle= "";
		if(searchTitle != null) typetitle = "/title/" + searchTitle;
        String url="http://api.shop.example/apimber.php?s=/Product/getProductList/shopIds/" + shopId + cate + typetitle + "/pageSize/"+ pageSize + "/page/" + page;
      	new VolleyRequester().sendGetRequest(ShopActivity.this,handler,url,"getgoods");
	}
	/**
	 * Builds the same first-page URL as loadGoodsList and uses the same "getgoods" tag, but sends
	 * it through the requester's silent variant.
	 */
	final void reloadGoodsList(){
        page=1;
		String cate= "";
		if(categoryId != null) cate = "/categoryId/" + categoryId;
		String typetitle= "";
		if(searchTitle != null) typetitle = "/title/" + searchTitle;
        String url="http://api.shop.example/apimber.php?s=/Product/getProductList/shopIds/" + shopId + cate + typetitle + "/pageSize/"+ pageSize + "/page/" + page;
      new VolleyRequester().sendGetRequestSilently(ShopActivity.this,handler,url,"getgoods");
	}
	/**
	 * Increments page before building the URL, so the first call after a load asks for page 2. It
	 * uses the "refreshgoods" tag, unlike the first-page loads.
	 */
	final void loadNextPage(){
		page=page+1;
        String cate= "";
		if(categoryId != null) cate = "/categoryId/" + categoryId;
		String typetitle= "";
		if(searchTitle != null) typetitle = "/title/" + searchTitle;
        String url="http://api.shop.example/apimber.php?s=/Product/getProductList/shopIds/"+ shopId + cate + typetitle + "/pageSize/"+ pageSize + "/page/" + page;
        new VolleyRequester().sendGetRequest(ShopActivity.this,handler,url,"refreshgoods");
	}
	private void loadClassifies(){
		VolleyRequester requester=new VolleyRequester();
		String url="http://api.shop.example/apimber.php?s=Product/getDepotCategory/shopIds/"+shop.getId();
		requester.sendGetRequest(ShopActivity.this,handler,url,"classify");				
	}
	
	/**
	 * For each displayed good, every cart entry with the same product id takes the list's
	 * quantity, and an entry whose quantity becomes 0 is removed. If no cart entry matched and the
	 * list quantity is non-zero, the good itself is added. For example, X at quantity 2 that is
	 * not in the cart gets added.
	 */
	final void mergeCartIntoGoods(){
		for (int i = 0; i < goodsList.size(); i++) {
			int count=0;
			for (int j = 0; j < cartGoods.size(); j++) {
				if (((Goods) cartGoods.get(j)).getGoodsproduct_id().equals(((Goods) goodsList.get(i)).getGoodsproduct_id())) {
					((Goods) cartGoods.get(j)).setGoodsCont(((Goods) goodsList.get(i)).getGoodsCont());
					count+=1;
					if(((Goods) cartGoods.get(j)).getGoodsCont()==0) cartGoods.remove(j);
				}			     
			}
			if(count==0&&((Goods) goodsList.get(i)).getGoodsCont()!=0){
				cartGoods.add((Goods) goodsList.get(i));
			}		                      	
		}
	}
	/**
	 * Copies quantities the other way, from the cart to the list. Goods with no cart entry keep
	 * their current count, so callers reset the counts to 0 first.
	 */
	final void syncGoodsFromCart(){
		/*刷新数据，将现有商品列表中的数量和购物车中数量对应赋值*/
    	for (int i = 0; i < goodsList.size(); i++) {
    		for (int j = 0; j < cartGoods.size(); j++) {
    			if(((Goods) goodsList.get(i)).getGoodsproduct_id().equals(((Goods) cartGoods.get(j)).getGoodsproduct_id()))
    				((Goods) goodsList.get(i)).setGoodsCont(((Goods) cartGoods.get(j)).getGoodsCont());
    			}
	    	}
    }
   /**
    * Saves this shop's cart first so the reload includes it. It then sums cost times count over
    * every good AppState.loadAllGoods returns. For example, 2 at 3.5 plus 1 at 10 gives 17.0 and a
    * count of 3.
    */
   final void refreshCartTotals(){
	  AppState.saveShopCard(getApplicationContext(), cartKey, cartGoods);
      AppState.shopCard.setShopcard(AppState.loadAllGoods(getApplicationContext()));
      double money = 0;
      int count = 0;
      for(int i = 0; i < AppState.shopCard.getShopcard().size(); i++){
        money = money + ((Goods) AppState.shopCard.getShopcard().get(i)).getGoodsCost() * ((Goods) AppState.shopCard.getShopcard().get(i)).getGoodsCont();
        count = count + ((Goods) AppState.shopCard.getShopcard().get(i)).getGoodsCont();
      }
   	  updateCartBadge(count);
      footMoneyText.setText("￥"+MathUtils.truncate2(money));
      serviceFeeText.setText("服务费："+AppState.calculateDeliveryFee(getApplicationContext()) + "元");
	}
   /**
    * The badge is shown only for a positive count; zero or less hides it.
    */
   private void updateCartBadge(int count){
		if(count>0){
			   if(cartBadge.isShown()) cartBadge.setText(count+"");
			   else{
				   cartBadge.setText(count+"");
				   cartBadge.show();
			   }
		   }else {
				cartBadge.hide();
			}
	}
   /**
    * Switches between the goods list with its category panel and the no-goods image.
    */
   void showGoodsPanel(boolean visible) {
        if (visible) {
            classifyToggleView.setVisibility(View.VISIBLE);
            classifyLayout.setVisibility(View.VISIBLE);
            noGoodsImage.setVisibility(View.GONE);
            goodsListView.setVisibility(View.VISIBLE);
        } else {
            classifyToggleView.setVisibility(View.GONE);
            classifyLayout.setVisibility(View.GONE);
            noGoodsImage.setVisibility(View.VISIBLE);
            goodsListView.setVisibility(View.GONE);
        }
    }
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {    	
		super.onActivityResult(requestCode, resultCode, data);
		// Counts are zeroed so goods dropped from the stored cart show 0 after the sync. The whole
		// reload and refresh sits inside the loop, so nothing runs when goodsList is empty.
		if (requestCode == 1 && resultCode == RESULT_OK){
			int size =goodsList.size();
			for(int i=0; i<size; i++) {
				/*数量恢复初始值*/
				((Goods) goodsList.get(i)).setGoodsCont(0);
				/*刷新数据，将现有商品列表中的数量和购物车中数量对应赋值*/
				cartGoods=AppState.loadShopCard(getApplicationContext(), cartKey);
			    syncGoodsFromCart();
			    goodsAdapter.notifyDataSetChanged();
			    refreshCartTotals();
	     	}
		}
		// Only a "finish" event triggers a search. The keyword is shown with two leading spaces,
		// encoded as UTF-8 for the URL path, and loaded from page 1.
		if (requestCode == 5 && resultCode == RESULT_OK){
			if("finish".equals(data.getStringExtra("event"))){
				String keyword = data.getStringExtra("content");
				searchEditText.setText("  "+keyword);
				try {
					searchTitle = URLEncoder.encode(keyword,"utf-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				loadGoodsList();
			}
		}
	}
	
	@Override
	protected void onStart() {
		// Only starts after the first one recompute the totals, so cart changes made on other
		// screens show when returning here.
		if(!firstStart) {
			refreshCartTotals();
		}else firstStart=false;
		super.onStart();
	}
}
