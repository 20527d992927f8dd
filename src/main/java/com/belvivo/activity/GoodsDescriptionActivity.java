/*
 * Product detail screen that changes how many of one product sit in a local cart kept per goods
 * type. onCreate reads the product and its type from the intent, loads that type's cart list,
 * builds the views and runs updateCart once so the badge and totals show at start. The plus and
 * minus buttons change the product's count, then updateCart merges the count into the list.
 * refreshCartTotal saves the list, reloads AppState.shopCard and recomputes the badge count, the
 * total money and the service fee. When request code 1 returns RESULT_OK, the cart is read again
 * and the product's count is taken from it. finish always reports RESULT_OK.
 */
package com.belvivo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvivo.base.ManagedActivity;
import com.belvivo.bean.Goods;
import com.belvivo.common.AppState;
import com.belvivo.common.CartBadge;
import com.belvivo.common.ImageLoaderHelper;
import com.belvivo.common.MathUtils;
import com.belvivo.common.StatusBarTinter;
import com.almeren.user.R;

import java.util.ArrayList;
import java.util.List;

public class GoodsDescriptionActivity extends ManagedActivity {
	private TextView totalTextView;            //折合成人民币后的总金额
	private Goods goods ;                // 商品对象
	private TextView nameTextView;             // 商品名称文本框
	private TextView costTextView;             // 商品价格文本框
	private TextView countTextView;            // 商品数量文本框
	private ImageView backImageView;           // 返回图标图像框
	private TextView descriptionTextView;      // 描述信息文本框
	private ImageView cartImageView;           // 购物车图标图像框
	private RelativeLayout footLayout;         // 底部徽章布局
	private CartBadge cartBadge;               // 底部徽章
	private ImageView pictureImageView;        // 商品图片图像框
	private TextView serviceFeeTextView;       // 服务费用文本框
	/**
	 * Used as the key for loading and saving this screen's cart list.
	 */
	private String goodsType = "";             // 商品类型
	/**
	 * A raw List whose entries are cast to Goods each time they are read.
	 */
	private List goodsList = new ArrayList(); // 购物车商品列表
	
	/**
	 * 显示购物车中商品的总件数
	 * 
	 * @param number 个数的值
	 */
	private void updateCartBadge(int number){
		// Positive counts show the badge with the number, e.g. 3 shows "3"; zero or less hides it.
		if(number>0){
			if(cartBadge.isShown()){
				cartBadge.setText(number+"");
			}else {
				cartBadge.setText(number+"");
				cartBadge.show();
			}
		}else {
			cartBadge.hide();
		}
	}
	
	private void showGoodsInfo()
	{
		nameTextView.setText(goods.getGoodsNames());
    	costTextView.setText("￥"+goods.getGoodsCost());
    	countTextView.setText(goods.getGoodsCont()+"");
	}

	/**
	 * 本地购物车同步商品信息
	 */
	private void updateCart()
	{
		// Counts the cart entries whose product id matches this product.
		int matches = 0;
		for (int i = 0; i < goodsList.size(); i++) 
		{
	    	if(((Goods) goodsList.get(i)).getGoodsproduct_id().equals(goods.getGoodsproduct_id()))
	    	{
	    		((Goods)goodsList.get(i)).setGoodsCont(goods.getGoodsCont());
	    		matches++;
	    		if(((Goods)goodsList.get(i)).getGoodsCont()==0)
	    		{
	    			// An entry whose count has reached 0 is removed from the cart.
	    			goodsList.remove(i);
	    		}
	    	}
	    }
	    // The product is appended only when it is not already listed and its count is not zero, so
	    // pressing minus on an absent product never adds it.
	    if(matches == 0&&goods.getGoodsCont()!=0)
	    {
	    	goodsList.add(goods);
	    }
	    
	    refreshCartTotal();
	}
	
	/**
	 * 本地购物车同步商品数量和折合成人民币的总金额
	 */
	private void refreshCartTotal()
	{
	    //保存本地购物车
	    AppState.saveShopCard(getApplicationContext(), goodsType,goodsList);
	    // The totals come from the list that loadAllGoods returns, not from goodsList, so they can
	    // include goods saved under other types.
	    AppState.shopCard.setShopcard(AppState.loadAllGoods(getApplicationContext()));
	    double totalMoney = 0.0f;
	    int goodsCount = 0;
	    for (int i = 0; i <AppState.shopCard.getShopcard().size(); i++) 
	    {
	    	// Price times count, summed: entries 2.5×4 and 10×1 give a total of 20.0 and a badge
	    	// count of 5.
	    	totalMoney += ((Goods) AppState.shopCard.getShopcard().get(i)).getGoodsCost()*((Goods) AppState.shopCard.getShopcard().get(i)).getGoodsCont();
	    	goodsCount += ((Goods) AppState.shopCard.getShopcard().get(i)).getGoodsCont();
	    }
	    updateCartBadge(goodsCount);
	    totalTextView.setText("￥"+MathUtils.truncate2(totalMoney));
	    serviceFeeTextView.setText("服务费："+AppState.calculateDeliveryFee(getApplicationContext())+"元");
	}
	
	/**
	 * 初始化界面中的布局
	 */
	protected void initViews() {
		totalTextView = (TextView)findViewById(R.id.shoptextViewFootMoney);
		nameTextView = (TextView) findViewById(R.id.goodsDesTextViewGoodsname);
		costTextView = (TextView) findViewById(R.id.goodsDesTextViewGoodsCost);
		countTextView = (TextView) findViewById(R.id.goodsDesTextViewGoodsCont);
		descriptionTextView = (TextView)findViewById(R.id.goodsdecription_textView_description);
		// A description of one character or less is replaced by "暂无描述".
		descriptionTextView.setText(goods.getDescription().toString().length()>1?goods.getDescription().toString():"暂无描述");
		pictureImageView = (ImageView)findViewById(R.id.goodsDes_ImageView_ico);
		footLayout = (RelativeLayout)findViewById(R.id.shop_foot_Relativelayout_image);
		backImageView = (ImageView)findViewById(R.id.goodsDes_imageView_back);
		serviceFeeTextView = (TextView)findViewById(R.id.shoptextViewServiceFee);
		
		//new一个购物车徽章对象
        cartBadge = new CartBadge(GoodsDescriptionActivity.this,footLayout);
        String url = "http://api.shop.example/"+goods.getPicture_hd();
		// The same drawable is passed for both fallback image slots.
		ImageLoaderHelper.getInstance().displayImage(pictureImageView, R.drawable.shop_pinguo, R.drawable.shop_pinguo, getApplicationContext(), url);
		
		//添加监听事件
		backImageView.setOnClickListener(new GoodsDescriptionCloseListener(this));
		
		//添加购物车监听器事件
		cartImageView = (ImageView)findViewById(R.id.imageViewshopcar);
		cartImageView.setOnClickListener(new GoodsCartClickListener(this));
		
		Button payBtn = (Button) findViewById(R.id.shop_shopcar_btn_js);
		// The cart icon and the pay button use the same listener class.
		payBtn.setOnClickListener(new GoodsCartClickListener(this));
	}

	/**
	 * Activity销毁前设置状态
	 * 
	 */
	@Override
	public void finish() {
		// Every exit reports RESULT_OK with an empty Intent, whether or not the cart changed.
		Intent intent = new Intent();
		setResult(RESULT_OK,intent);
		super.finish();
	}
	
	/**
	 * 商品数量加减事件
	 * 
	 * @param view
	 */
	public void goodsDesbtnOnClick(View view){
		
		switch (view.getId()) {
		case R.id.goodsDesbtnGoodsAdd:
		goods.setGoodsCont(goods.getGoodsCont()+1);
		showGoodsInfo();
		updateCart();
			break;
		
		case R.id.goodsDesbtnGoodsSub:
		// Minus does nothing at 0, so the count never goes below zero.
		if (goods.getGoodsCont()>0){
			goods.setGoodsCont(goods.getGoodsCont()-1);
		showGoodsInfo();
		updateCart();
		}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Only request code 1 with RESULT_OK is handled; other results leave the screen as it was.
		switch (requestCode) {
		case 1:
			switch (resultCode) {
			case RESULT_OK:
				goodsList = AppState.loadShopCard(getApplicationContext(), goodsType);
				// Goods no longer in the cart count 0.
				goods.setGoodsCont(0);
				for (int i = 0; i < goodsList.size(); i++) 
				{
			    	if(((Goods) goodsList.get(i)).getGoodsproduct_id().equals(goods.getGoodsproduct_id()))
			    	{
			    		// If several entries match, the last one's count wins.
			    		goods.setGoodsCont(((Goods)goodsList.get(i)).getGoodsCont());
			    	}
			    }
				if(goodsList.size()==0)
				{
					goods.setGoodsCont(0);
				}
				countTextView.setText(goods.getGoodsCont()+"");
				// Saves the reloaded list back and recomputes the badge and totals.
				updateCart();
				break;
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		new StatusBarTinter(this,R.color.yujingtouming);
		setContentView(R.layout.activity_goodsdescription);
		
		Intent intent = getIntent();
		Bundle bundle = intent.getBundleExtra("shopbundle");
		// The intent must carry the "shopbundle" bundle, because it is dereferenced with no null
		// check.
		goods = (Goods) bundle.getSerializable("onegoods");
		goodsType = intent.getStringExtra("goodstype");
		goodsList = AppState.loadShopCard(getApplicationContext(), goodsType);
		// Views must exist before updateCart, which writes to the badge and total views.
		initViews();
		showGoodsInfo();
		updateCart();
	}
}
