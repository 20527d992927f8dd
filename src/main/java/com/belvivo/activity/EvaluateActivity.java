/*
 * Shows the review screen for a store order and sends the review to the server. onCreate builds
 * the title bar first, because loadOrder later overwrites that bar's title with the shop title
 * taken from the "Order" extra. It then sets three rating bars to 5 with default captions and
 * creates the handler. The submit button posts the ratings, text, anonymity flag and user token
 * through VolleyRequester, with the response going to that handler. The back key or the return
 * button ends the screen through finishWithResult, which hands the order back with RESULT_OK only
 * when the evaluated flag is set.
 */
package com.belvivo.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvivo.base.ManagedActivity;
import com.belvivo.bean.OrderShoplist;
import com.belvivo.common.AppState;
import com.belvivo.common.StatusBarTinter;
import com.belvivo.common.VolleyRequester;
import com.almeren.user.R;

import java.util.HashMap;

/**
 * 超市评价页面
 * */
public class EvaluateActivity extends ManagedActivity{
	/**
	 * initActionBar assigns this view, and loadOrder then replaces its text with the order's shop
	 * title.
	 */
	private TextView titleView;  //标题
	/**
	 * Stays null when the "Order" extra is absent; submitEvaluation reads its id, so submitting
	 * assumes the extra was supplied.
	 */
	OrderShoplist order;         //订单对象
	RatingBar goodsRatingBar;    //商品评分
	RatingBar serverRatingBar;   //服务评分
	private RatingBar speedRatingBar;    //配送速度评分
	TextView goodsTextView;    //商品评价文字
	TextView serverTextView;   //服务评价文字
	TextView speedTextView;    //配送速度评价文字
	private EditText contentEditText;   //评论内容
	private CheckBox anonymityCheckBox; //是否匿名
	private Handler handler;    //消息处理对象
	/**
	 * Starts false; it blocks a second submit in evaluateonClick and decides whether
	 * finishWithResult returns a result.
	 */
	boolean evaluated = false;  //是否已经评价
	
	/**
	 * 初始化评分
	 * 
	 * */
	private void initRatingViews()
	{
		contentEditText = (EditText) findViewById(R.id.evaluate_editText);
		
		goodsRatingBar = (RatingBar) findViewById(R.id.evaluate_RatingBar_goods);
		// Each rating bar gets its own listener class, built with a reference to this activity.
		goodsRatingBar.setOnRatingBarChangeListener(new EvaluateSatisfactionRatingListener(this));
		
		serverRatingBar = (RatingBar) findViewById(R.id.evaluate_RatingBar_server);
		serverRatingBar.setOnRatingBarChangeListener(new EvaluateQualityRatingListener(this));
		
		speedRatingBar = (RatingBar) findViewById(R.id.evaluate_RatingBar_speed);
		speedRatingBar.setOnRatingBarChangeListener(new EvaluateSpeedRatingListener(this));
		
		goodsTextView = (TextView) findViewById(R.id.evaluate_textView_goods);
		serverTextView = (TextView) findViewById(R.id.evaluate_TextView_server);
		speedTextView = (TextView) findViewById(R.id.evaluate_TextView_speed);
		
		// All three bars start at the full 5, so an untouched form sends "5.0" for each grade.
		goodsRatingBar.setRating(5);
		serverRatingBar.setRating(5);
		speedRatingBar.setRating(5);
		
		//初始化文字
		goodsTextView.setText("十分满意");
		serverTextView.setText("太棒了");
		speedTextView.setText("疾如闪电");
		
		anonymityCheckBox = (CheckBox) findViewById(R.id.evaluate_imageView_anonymity);
	}
	
	/**
	 * 初始化标题栏
	 * 
	 * */
	@SuppressLint("NewApi")
	private void initActionBar()
	{
		RelativeLayout layout = (RelativeLayout)this.findViewById(R.id.actionbar);
		layout.setBackgroundColor(this.getResources().getColor(R.color.yujingtop));
		
		titleView = (TextView)this.findViewById(R.id.action2_textView_title);
		titleView.setText("AA超市");
		titleView.setTextColor(this.getResources().getColor(R.color.yujingtext));
		
		ImageButton btn = (ImageButton)this.findViewById(R.id.action2_imageButtonReturn);
		btn.setImageDrawable(this.getResources().getDrawable(R.drawable.actionbarreturn));
		btn.setOnClickListener(new EvaluateBackClickListener(this));
		
		ImageView line = (ImageView)this.findViewById(R.id.actionbar2_ImageViewLine);
		line.setBackgroundColor(this.getResources().getColor(R.color.yujingbtn1));
	}
	
	/**
	 * 获取评价的订单信息，设置标题栏内容
	 * 
	 * */
	private void loadOrder()
	{
		Intent intent = getIntent();
		// getSerializableExtra returns null when the key is missing, and the title then keeps the
		// text set in initActionBar.
		order = (OrderShoplist) intent.getSerializableExtra("Order");
		if(null != order)
		{
			titleView.setText(order.getShop_title().toString());
		}
	}
	
	/**
	 * 评论完成返回上一页时，如果已评价则把订单放回Intent，最后关闭该Activity
	 * 
	 * */
	private void finishWithResult()
	{
		// When nothing was evaluated, no result is set, so the caller receives Android's default
		// RESULT_CANCELED.
		if(evaluated)
		{
			Intent intent = new Intent();
			// The order goes back under the same "Order" key it arrived with.
			intent.putExtra("Order", order);
			setResult(RESULT_OK,intent);
		}
		finish();
	}
	
	/**
	 * 发送评论请求
	 * 
	 * */
	private void submitEvaluation()
	{
		HashMap<String, String> entity = new HashMap<String, String>();
		entity.put("orderId", order.getId().toString());
		// The float rating is joined to an empty string, so a half-star rating such as 4.5 is sent
		// as "4.5"; grade1 to grade3 are goods, service and speed.
		entity.put("grade1", goodsRatingBar.getRating()+"");
		entity.put("grade2", serverRatingBar.getRating()+"");
		entity.put("grade3", speedRatingBar.getRating()+"");
		// The checkbox state is sent as "1" for anonymous and "0" otherwise.
		entity.put("anonymity", anonymityCheckBox.isChecked()?"1":"0");
		entity.put("content", contentEditText.getText().toString());
		// AppState.user must already be set, because its token is read with no null check.
		entity.put("accesstoken", AppState.user.getToken());
		
		VolleyRequester requester = new VolleyRequester();
		// The reply reaches the handler tagged "URL_FLAG_EVALUATION", so the handler must exist
		// before the first submit.
		requester.sendPostRequestWithDialog(this, handler, "https://api.shop.example/apimber.php?s=Product/appraise/","URL_FLAG_EVALUATION", entity);
	}
	
	/**
	 * 初始化消息处理器
	 * 
	 * */
	private void initHandler()
	{
		// Creates the handler only once, so repeated calls keep the same instance.
		if(null == handler)
		{
			handler = new EvaluateResultHandler(this);
		}
	}
	
	/**
	 * 评论页的事件监听器
	 * 
	 * @param v
	 */
	@SuppressWarnings("deprecation")
	public void evaluateonClick(View v)
	{
		switch (v.getId()) {
		/*
		 * 是否匿名的按钮 
		 * */
		case R.id.evaluate_RelativeLayout_anonymity:
			// Tapping the whole anonymity row flips the checkbox, so the user does not have to hit
			// the box itself.
			anonymityCheckBox.setChecked(!anonymityCheckBox.isChecked());
			break;
			
			/*
			 * 提交的按钮
			 * */
		case R.id.evaluate_button_issue:
			// After a successful evaluation, further taps only show a toast and send nothing.
			if(evaluated)
				AppState.showToast(getApplicationContext(), "评论已提交");
			else
				submitEvaluation();
			break;
		}
	}
	
	/*********************************************************/
	/**
	 * 覆盖方法
	 * 
	 * */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		new StatusBarTinter(this);
		setContentView(R.layout.activity_evaluate);
		// Must run before loadOrder, which writes to titleView.
		initActionBar();
		
		loadOrder();
		initRatingViews();
		initHandler();
	}

	/**
	 * 监听返回按键跳转回上一个Activity
	 * 
	 * 
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key; finishWithResult calls finish itself after setting
		// the result.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishWithResult();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
