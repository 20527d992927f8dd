/*
 * Shows the review-and-pay screen for a car wash order. The user rates three aspects and enters a
 * comment and an amount to pay, which must not be below the order price. While setting up its
 * views the screen requests the service price list, tagged "GET_CARSERVICEFEE", and the reply goes
 * to the handler. For that reason onCreate creates the handler before initViews. On submit,
 * submitEvaluation checks in order that the fee data is loaded, the comment is present, the amount
 * is present, well formed and at least the price. A zero amount goes straight to postEvaluation.
 * Any other amount starts a PayHelper payment whose callback receives this activity.
 * postEvaluation posts the review and disables the submit button. As in the store review, the back
 * key returns the order with RESULT_OK only when evaluated is true.
 */
package com.belvivo.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belvivo.base.ManagedActivity;
import com.belvivo.bean.CarServiceFee;
import com.belvivo.bean.OrderWashCar;
import com.belvivo.common.AppState;
import com.belvivo.common.PayHelper;
import com.belvivo.common.StatusBarTinter;
import com.belvivo.common.VolleyRequester;
import com.almeren.user.R;

import java.util.HashMap;
import java.util.regex.Pattern;

/**
 * 订单评价
 * 
 * 通过意图中携带的OrderWashCar获取订单对象，显示在界面里
 * */
public class EvaluateCarWashActivity extends ManagedActivity{
	/**
	 * Static, so a value loaded once is shared by every instance of this screen; submitEvaluation
	 * treats null as "not loaded yet".
	 */
	public static CarServiceFee serviceFee;
	private OrderWashCar order;
	private TextView titleView;
	private EditText contentEditText;
	RatingBar goodsRatingBar;
	RatingBar serverRatingBar;
	RatingBar speedRatingBar;
	TextView goodsTextView;
	TextView serverTextView;
	TextView speedTextView;
	private EditText costEditText;
	private CheckBox anonymityCheckBox;
	private Handler handler;
	TextView explainTextView;
	/**
	 * Starts false; it blocks resubmission and decides whether finishWithResult returns the order.
	 */
	boolean evaluated = false;
	
	/**
	 * 加载订单服务费信息
	 * 
	 * */
	private void loadServiceFee()
	{
		VolleyRequester requester = new VolleyRequester();
		// The reply is tagged "GET_CARSERVICEFEE" and goes to the handler field, so that field
		// must already be set when this runs.
		requester.sendGetRequest(this, handler, "http://api.shop.example/apimber.php/OrderVehicle/priceList", "GET_CARSERVICEFEE");
	}
	
	/**
	 * 加载布局，初始化控件及内容
	 * 
	 * */
	private void initViews()
	{
		explainTextView = (TextView) findViewById(R.id.evaluate_textView_explain);
		contentEditText = (EditText) findViewById(R.id.evaluate_editText);
		costEditText = (EditText) findViewById(R.id.evaluate_editText_cost);
		
		goodsRatingBar = (RatingBar) findViewById(R.id.evaluate_RatingBar_goods);
		
		// Requested as soon as the first rating bar is found, before the other widgets are set up.
		loadServiceFee();
		
		goodsRatingBar.setOnRatingBarChangeListener(new EvaluateCarWashServiceRatingListener(this));//设置商品评价监听器
		
		serverRatingBar = (RatingBar) findViewById(R.id.evaluate_RatingBar_server);
		serverRatingBar.setOnRatingBarChangeListener(new EvaluateCarWashSpeedRatingListener(this)); //设置服务评价监听器
		
		speedRatingBar = (RatingBar) findViewById(R.id.evaluate_RatingBar_speed);
		speedRatingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));        //设置速度评价监听器
		
		goodsTextView = (TextView) findViewById(R.id.evaluate_textView_goods);
		serverTextView = (TextView) findViewById(R.id.evaluate_TextView_server);
		speedTextView = (TextView) findViewById(R.id.evaluate_TextView_speed);
		
		// All bars start at 5, so untouched grades are sent as "5.0".
		goodsRatingBar.setRating(5);
		serverRatingBar.setRating(5);
		speedRatingBar.setRating(5);
		
		goodsTextView.setText("太棒了");
		serverTextView.setText("疾如闪电");
		speedTextView.setText("十分满意");
		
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
		btn.setOnClickListener(new EvaluateCloseListener(this));
		
		ImageView line = (ImageView)this.findViewById(R.id.actionbar2_ImageViewLine);
		line.setBackgroundColor(this.getResources().getColor(R.color.yujingbtn1));
	}
	
	/**
	 * 加载订单信息及设置界面内容
	 * 
	 * */
	private void loadOrder()
	{
		Intent intent = getIntent();
		order = (OrderWashCar) intent.getSerializableExtra("Order");
		if(null != order)
		{
			titleView.setText(order.getShop_title().toString());
		}
	}
	
	/**
	 * 完成评论返回时检测订单是否状态改变，如果改变则将改变后的order放在Intent中以便前一个Activity中重新设置状态，最后关闭该Activity。
	 */
	private void finishWithResult()
	{
		if(evaluated)
		{
			Intent intent = new Intent();
			intent.putExtra("Order", order);
			setResult(RESULT_OK,intent);
		}
		finish();
	}
	
	/**
	 * 检测并提交评论数据
	 * 
	 * */
	private void submitEvaluation()
	{
		// Without fee data, the method asks for it again and stops; the user has to tap submit
		// again once it arrives.
		if(null == serviceFee)
		{
			loadServiceFee();
			return ;
		}
		
		if(contentEditText.getText().toString().length() <= 0)
		{
			AppState.showToast(getApplicationContext(), "您还没有评论");
			return;
		}
		
		if(costEditText.getText().toString().length() <= 0)
		{
			AppState.showToast(getApplicationContext(), "您还没有输入金额");
			return ;
		}
		
		contentEditText.setText(contentEditText.getText().toString().isEmpty()?"":contentEditText.getText().toString());
		
		// Accepts digits with an optional dot and at most two decimals: "25", "25." and "25.50"
		// pass, while "25.505" and ".5" fail.
		Pattern pattern = Pattern.compile("^[0-9]+\\.?[0-9]{0,2}$");
		if(!pattern.matcher(costEditText.getText().toString()).matches() && !costEditText.getText().toString().isEmpty())
		{
			costEditText.setText("");
			Toast.makeText(getApplicationContext(), "金额格式错误", Toast.LENGTH_SHORT).show();
			
			return;
		}
		
		try {
			// Compares the typed amount with the order price: with a price of 20, "15" is rejected
			// with the toast "价格不能小于20", and "25.50" passes.
			if(Double.parseDouble(costEditText.getText().toString()) < Double.parseDouble(order.getPrice().toString()))
			{
				AppState.showToast(getApplicationContext(), "价格不能小于"+order.getPrice().toString());
				return;
			}
		}
		catch (Exception e) {
			costEditText.setText("");
			Toast.makeText(getApplicationContext(), "金额格式错误", Toast.LENGTH_SHORT).show();
			return;
		}
		
		// Because lower amounts were already rejected, this zero branch is reached only when the
		// order price is 0 or less.
		if(0 == Double.parseDouble(costEditText.getText().toString()))
		{
			postEvaluation();
		}
		else {
			PayHelper helper = new PayHelper(this);
			// The typed amount, e.g. 25.5, is charged against the order code; the review is not
			// posted here but left to the callback set next.
			helper.startPay(order.getOrder_code().toString(), "根据服务满意度付款", "洗车服务", Double.parseDouble(costEditText.getText().toString()), 0);
			helper.setPayCallback(new EvaluateResultListener(this));
		}
	}
	
	/**
	 * 初始化消息处理器
	 * 
	 * */
	private void initHandler()
	{
		if(null == handler)
		{
			handler = new EvaluateHandler(this);
		}
	}
	
	/**
	 * 提交评论信息
	 * 
	 * */
	final void postEvaluation()
	{
		HashMap<String, String> entity = new HashMap<String, String>();
		entity.put("orderId", order.getId().toString());
		// The amount is sent as the raw typed text, such as "25.50", not the parsed double.
		entity.put("charge", costEditText.getText().toString());
		entity.put("grade1", goodsRatingBar.getRating()+"");
		entity.put("grade2", serverRatingBar.getRating()+"");
		entity.put("grade3", speedRatingBar.getRating()+"");
		entity.put("anonymity", anonymityCheckBox.isChecked()?"1":"0");
		entity.put("content", contentEditText.getText().toString());
		entity.put("accesstoken", AppState.user.getToken());
		
		VolleyRequester requester = new VolleyRequester();
		requester.sendPostRequestWithDialog(this, handler, "https://api.shop.example/apimber.php?s=OrderVehicle/appraise/","URL_FLAG_EVALUATION", entity);
		// The submit button stops taking clicks once the request is queued, so repeated taps
		// cannot send it again.
		Button btn = (Button) findViewById(R.id.evaluate_button_issue);
		btn.setClickable(false);
	}
	
	/**
	 * 监听事件
	 * 
	 * @param view
	 */
	@SuppressWarnings("deprecation")
	public void evaluateonClick(View view)
	{
		switch (view.getId()) {
		case R.id.evaluate_RelativeLayout_anonymity:
			anonymityCheckBox.setChecked(!anonymityCheckBox.isChecked());
			break;
		case R.id.evaluate_button_issue:
			if(evaluated)
				Toast.makeText(getApplicationContext(), "评论已提交", Toast.LENGTH_LONG).show();
			else
				submitEvaluation();
			break;
		default:
			break;
		}
	}
	
	/***********************************************************************/
	/**
	 * 覆盖方法
	 * 
	 * */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		new StatusBarTinter(this);
		setContentView(R.layout.activity_evaluatecarwash);
		initActionBar();
		// The handler is created before initViews because initViews calls loadServiceFee, which
		// passes the handler along.
		initHandler();
		loadOrder();
		initViews();
	}

	/**
	 * 重新定义后退按键的功能
	 * 
	 * */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes the back key and ends the screen through finishWithResult, so the caller can
		// receive the updated order.
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			finishWithResult();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
