/*
 * Lets the user book a car wash by choosing a car, a parking address and a time window before
 * confirming an order. onCreate binds the views and, for a logged-in user, asks the server for the
 * default car and address through VolleyRequester, with WashCarHandler receiving the responses.
 * onStart either requests the price list or shows the cached fee text. Row clicks launch pickers
 * with request codes 111, 222, 333 and 2. onActivityResult reads the chosen car or address back
 * from AppState.user, or turns the picker's text into startTime and endTime.
 */
package com.belvivo.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvivo.base.ManagedActivity;
import com.belvivo.bean.Car;
import com.belvivo.bean.CarAddress;
import com.belvivo.bean.CarServiceFee;
import com.belvivo.dialog.DeliveryPickerViewCarWashActivity;
import com.belvivo.common.AppState;
import com.belvivo.common.ImageLoaderHelper;
import com.belvivo.common.StatusBarTinter;
import com.belvivo.common.VolleyRequester;
import com.almeren.user.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 洗车服务
 */
public class WashCarActivity extends ManagedActivity {

	private ImageView carPicture;
	private TextView carNameText;
	private TextView plateNumberText;
	private TextView carModelText;
	private TextView carTypeText;
	
	private TextView addressText;
	
	private TextView timeText;
	
	TextView hintText;
	
	/**
	 * Wash window in epoch seconds. Both are 0 when the user picked "不指定" for the day.
	 */
	long startTime = 0;
	long endTime = 0;
	
	Car selectedCar = null;				// 选定的车辆
	CarAddress selectedAddress = null;	// 选定的洗车地址
	
	/**
	 * Static, so the fee is shared across instances and survives this screen; once it is set,
	 * onStart skips the network request.
	 */
	public static CarServiceFee carServiceFee;		// 洗车费用
	
	@SuppressLint("HandlerLeak")
	Handler handler = new WashCarHandler(this);
	
	/**
	 * Returns epoch seconds for a picker choice. It finds midnight of the adjusted current day and
	 * adds hour*3600, plus one day for "明天" or two for "后天". An hour of 0 adds one more day, so 0
	 * means the midnight that ends the chosen day. For example, "明天" with 9 gives today's midnight
	 * + 32400 + 86400, while "明天" with 0 gives today's midnight + 172800.
	 */
	private long toTimestamp(String day, Long hour) {
		
		SimpleDateFormat dayFormat = new SimpleDateFormat("yyyyMMdd"); 
		// Formatting to yyyyMMdd and parsing back drops the time of day, which leaves local
		// midnight. The current moment is first shifted back by AppState.startTime seconds.
		String today = dayFormat.format(new java.util.Date(System.currentTimeMillis() - AppState.startTime*1000));
		
		Date date = null;
		try {
			date = dayFormat.parse(today);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
	    Calendar calendar = Calendar.getInstance();
	    calendar.setTime(date);
	    
	    long timestamp = calendar.getTimeInMillis()/1000 + hour*3600;
	    
	    if ("明天".equals(day)) {
	    	timestamp += 86400;
	    } else if ("后天".equals(day)) {
	    	timestamp += 86400*2;
	    }
	    if (hour==0) {
	    	timestamp += 86400;
	    } 
	    
		return timestamp;
	}
	
	/**
	 * 获取车服务的默认车辆
	 */
	private void requestDefaultCar() {
		if (!AppState.isLoggedIn())
			return;
		// The user's token is appended as a trailing path segment after "accesstoken".
		String url = "https://api.service.example/apimber.php/Car/getDefault" + "/accesstoken" + "/" + AppState.user.getToken();
		new VolleyRequester().sendGetRequest(this, handler, url, "getcardefault");
	}
	
	/**
	 * 获取洗车地址
	 */
	private void requestDefaultAddress() {
		if (!AppState.isLoggedIn())
			return;
		String url = "https://api.service.example/apimber.php?s=/MemberAddressVehide/findDefault" + "/accesstoken" + "/" + AppState.user.getToken();
		new VolleyRequester().sendGetRequest(this, handler, url, "getaddressdefault");
	}
	
	/**
	 * 初始化视图
	 */
	private void initViews() {
		
		carPicture = (ImageView)findViewById(R.id.washcar_imageView_pic);
		carNameText = (TextView)findViewById(R.id.washcar_TextView_information1);
		plateNumberText = (TextView)findViewById(R.id.washcar_TextView_information2);
		carModelText = (TextView)findViewById(R.id.washcar_TextView_information3);
		carTypeText = (TextView)findViewById(R.id.washcar_TextView_information4);
		
		addressText = (TextView)findViewById(R.id.washcar_TextView_address);
		
		timeText = (TextView)findViewById(R.id.washcar_TextView_time);
		
		hintText = (TextView) findViewById(R.id.washcar_RelativeLayout_hint);
	}
	
	/**
	 * 显示选定的车辆信息
	 */
	final void updateCarInfo() {
		// With no car selected, it shows the placeholder photo and labels, so the card still
		// renders before the default-car response arrives.
		if (selectedCar == null) {
			ImageLoaderHelper.getInstance().displayImage(carPicture, R.drawable.carphoto, R.drawable.carphoto, getApplicationContext(), null);
			carNameText.setText("车辆名");
			plateNumberText.setText("车牌号");
			carModelText.setText("车辆型号");
			carTypeText.setText("车辆车型");
		} else {	
			// The photo is loaded, and the click listener attached, only when the car has a
			// picture path. The relative path is prefixed with the API host.
			if (selectedCar.getPicture_path() != null) {
				String pictureUrl = "http://api.service.example/" + selectedCar.getPicture_path().toString();
				ImageLoaderHelper.getInstance().displayImage(carPicture, R.drawable.carphoto, R.drawable.carphoto, getApplicationContext(), pictureUrl);
				carPicture.setOnClickListener(new WashCarImageClickListener(this, pictureUrl));
			}
			carNameText.setText(selectedCar.getTitle().toString());
			plateNumberText.setText(selectedCar.getNumber().toString());
			carModelText.setText(selectedCar.getSeries().toString());
			carTypeText.setText(AppState.carTypeName(selectedCar.getType().toString()));
		}
	}
	
	/**
	 * 显示选定的洗车地址信息
	 */
	final void updateAddressInfo() {
		if (selectedAddress == null) {
			addressText.setText("洗车地址");
		} else {
			// The three parts are joined with no separator between them.
			addressText.setText(selectedAddress.getStreet().toString() + selectedAddress.getCommunity().toString() + selectedAddress.getAddress().toString());
	        
		}
	}

	@SuppressLint("NewApi")
	private void initActionBar() {
	    RelativeLayout actionBar=(RelativeLayout) findViewById(R.id.actionbar);
	    actionBar.setBackgroundColor(getResources().getColor(R.color.yujingtop));
		
		TextView title=(TextView) findViewById(R.id.action2_textView_title);
		title.setText("洗车服务");
		title.setTextColor(getResources().getColor(R.color.yujingtext));
		
		ImageButton returnButton = (ImageButton) findViewById(R.id.action2_imageButtonReturn);
		returnButton.setImageDrawable(getResources().getDrawable(R.drawable.actionbarreturn));
		returnButton.setOnClickListener(new WashCarBackListener(this));
		 
		ImageView line=(ImageView) findViewById(R.id.actionbar2_ImageViewLine);
		line.setBackgroundColor(getResources().getColor(R.color.yujingbtn1));		
	}
	
	/**
	 * The neutral button runs WashCarLoginDialogListener, and the negative button only closes the
	 * dialog.
	 */
	public void showAlert(String info) {
		new AlertDialog.Builder(this)
		.setTitle("提示").setMessage(info)
		.setNeutralButton("确定", new WashCarLoginDialogListener(this))
		.setNegativeButton("取消", null)
		.create()
		.show();
	}
	
	@Override
	@SuppressLint("SimpleDateFormat")
	protected void onActivityResult(int requestCode,
			int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Codes 111 and 222 both re-read the car from AppState.user. The other screen is expected
		// to have stored it there.
		if (requestCode == 111 && RESULT_OK == resultCode ) {	// 返回从CarManagementActivity 选择了默认车辆
			selectedCar = AppState.user.getCar();
			updateCarInfo();
		}
		
		if (requestCode == 222 && RESULT_OK == resultCode ) {	// 返回从CarManageAddActivity 更新默认车辆
			selectedCar = AppState.user.getCar();
			updateCarInfo();
		}
		
		if (requestCode == 333 && RESULT_OK == resultCode ) {	// 返回从CarAddressManageActivity 更新默认地址
			selectedAddress = AppState.user.getCaraddress();
			updateAddressInfo();
		}
		if (requestCode == 2 && RESULT_OK == resultCode ) {
			String deliveryResult1=data.getStringExtra("deliveryResult1");  //时间
			String deliveryResult2=data.getStringExtra("deliveryResult2");  //开始时间
			String deliveryResult3=data.getStringExtra("deliveryResult3");	//结束时间
			
			// deliveryResult1 is the day, and results 2 and 3 are the start and end hour texts.
			// Any of them may be "不指定".
			if ("不指定".equals(deliveryResult1)) {
				startTime = 0;
				endTime = 0;
				timeText.setText("不指定");
			} else {
				if ("不指定".equals(deliveryResult2) && "不指定".equals(deliveryResult3)) {
					timeText.setText(deliveryResult1 + " " + "不指定时间");
				} else {
					if ("不指定".equals(deliveryResult2)) {
						timeText.setText(deliveryResult1 + " " + deliveryResult3 + "之前");
					} else if ("不指定".equals(deliveryResult3)) {
						timeText.setText(deliveryResult1 + " " + deliveryResult2 + "之后");
					} else {
						timeText.setText(deliveryResult1 + " " + deliveryResult2 + "-" + deliveryResult3);
					}
				}
				
				// With no start hour, "今天" starts now (adjusted by AppState.startTime). "明天" and
				// "后天" take toTimestamp(day, 0) minus 86400, which undoes the hour-0 extra day and
				// gives the start of that day.
				if ("不指定".contains(deliveryResult2)) {
					if ("今天".equals(deliveryResult1)) {
						startTime = System.currentTimeMillis()/1000 - AppState.startTime;
					} else if ("明天".equals(deliveryResult1)) {
						startTime = toTimestamp("明天", 0L) - 86400;
					} else if ("后天".equals(deliveryResult1)) {
						startTime = toTimestamp("后天", 0L) - 86400;
					}
				} else {
					// The first two characters must be digits, as in "09…" giving 9, or
					// Long.parseLong throws. For hour 0, the extra day that toTimestamp added is
					// subtracted back, so "00" starts at the beginning of the chosen day.
					startTime = toTimestamp(deliveryResult1, Long.parseLong(deliveryResult2.substring(0, 2)));
					if (Long.parseLong(deliveryResult2.substring(0, 2)) == 0) {
						startTime -= 86400;
					}
				}
				
				// With no end hour, the window ends at the midnight closing the chosen day. For
				// "今天", toTimestamp("明天", 0) minus 86400 yields today's closing midnight.
				if ("不指定".contains(deliveryResult3)) {
					if ("今天".equals(deliveryResult1)) {
						endTime = toTimestamp("明天", 0L) - 86400;
					} else if ("明天".equals(deliveryResult1)) {
						endTime = toTimestamp("明天", 0L);
					} else if ("后天".equals(deliveryResult1)) {
						endTime = toTimestamp("后天", 0L);
					}
				} else {
					// The hour-0 extra day is kept here, so an end of "00" means the midnight that
					// closes the chosen day.
					endTime = toTimestamp(deliveryResult1, Long.parseLong(deliveryResult3.substring(0, 2)));
				}
				
			}
			
		    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		    String start = format.format(new Date(startTime*1000));
		    String end = format.format(new Date(endTime*1000));
		    Log.i("洗车时间", start + "-------" + startTime);
		    Log.i("洗车时间2", end + "-------" + endTime);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_washcar);

		new StatusBarTinter(this);
		
		initActionBar();
		initViews();
		requestDefaultCar();
		requestDefaultAddress();
	}
	
	@Override
	protected void onStart() {
		// Only the first start in the process fetches prices. After carServiceFee is set, the hint
		// is filled straight from it.
		if (carServiceFee == null) {
			new VolleyRequester().sendGetRequest(WashCarActivity.this, handler,
					"http://api.service.example/apimber.php/OrderVehicle/priceList", "GET_CARSERVICEFEE");
		} else {
			hintText.setText(carServiceFee.getPriceDescription());
		}
		super.onStart();
	}
	
	/**
	 * 洗车服务按钮点击操作
	 */
	public void washcaronClick(View v) {
		
		// Every intent carries activity=WashCarActivity so the launched screen can tell who opened
		// it.
		Intent intent = new Intent();
		intent.putExtra("activity", "WashCarActivity");
		switch(v.getId()) {
		// Checks run in order (login, then car, then address). The first one that fails shows its
		// message and stops, and only when all pass is the confirmation dialog shown.
		case R.id.washcar_RelativeLayout_Orders:		// 确认提交订单
			// 登陆判断
			if (!AppState.isLoggedIn()) {
				showAlert("您还未登录，是否先登录");
				break;
			}
			// 选择默认车辆判断
			if (selectedCar == null) {
				AppState.showToast(getApplicationContext(), "您还没有选择车辆");
				break;
			}
			// 选择默认洗车地址
			if (selectedAddress == null) {
				AppState.showToast(getApplicationContext(), "您还没有选择停车地址");
				break;
			}
			
			new AlertDialog.Builder(this).setTitle("提示").setMessage("确认提交订单？")
			.setNeutralButton("确定", new WashCarOrderDialogListener(this))
			.setNegativeButton("取消", null)
			.create()
			.show();
			break;
		case R.id.washcar_RelativeLayout_Topcar:		// 编辑默认车辆
			// 登陆判断
			if (!AppState.isLoggedIn()) {
				showAlert("您还未登录，是否先登录");
				break;
			}
			
			// Both branches open CarManageAddActivity with code 222. The "event" extra picks add
			// or change, and the change case also passes the selected car.
			if (selectedCar == null) {	// 添加默认车辆
				intent.setClass(getApplicationContext(), CarManageAddActivity.class);
				intent.putExtra("event", "add");
				startActivityForResult(intent, 222);
			} else {					// 编辑默认车辆
				intent.setClass(getApplicationContext(), CarManageAddActivity.class);
				intent.putExtra("event","change");
				intent.putExtra("car",selectedCar);
				startActivityForResult(intent, 222);
			}
			
			break;
		case R.id.washcar_RelativeLayout_car:			// 调用车辆列表
			// 登陆判断
			if (!AppState.isLoggedIn()) {
				showAlert("您还未登录，是否先登录");
				break;
			}
			intent.setClass(getApplicationContext(), CarManagementActivity.class);
			startActivityForResult(intent, 111);
			break;
		case R.id.washcar_RelativeLayout_address:		// 调用停车地址列表
			// 登陆判断
			if (!AppState.isLoggedIn()) {
				showAlert("您还未登录，是否先登录");
				break;
			}
			intent.setClass(getApplicationContext(), CarAddressManageActivity.class);
			startActivityForResult(intent, 333);
			break;
		case R.id.washcar_RelativeLayout_time:			// 调用洗车时间选择器
		{
			// Unlike the other rows, choosing a time needs no login.
			intent.setClass(getApplicationContext(), DeliveryPickerViewCarWashActivity.class);
			startActivityForResult(intent,2);
		}
			break;
		default:
			break;
		}
	}
	
}
