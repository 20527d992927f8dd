/*
 * Shows one car-wash order. onCreate takes the serialized order from the launching intent,
 * setupActionBar styles the title bar, and showOrderDetail binds every view and fills it from that
 * order. requestDetail then asks the server for the same order's detail through the activity's
 * handler. The order field and the bound views are shared state, so showOrderDetail must run
 * before anything writes to them, such as setWorkerName. When a screen started with request code 1
 * reports a finish event, the action row is hidden and RESULT_OK is passed back to this activity's
 * caller.
 */
package com.belvivo.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvivo.base.ManagedActivity;
import com.belvivo.bean.OrderWashCar;
import com.belvivo.common.AppState;
import com.belvivo.common.ImageLoaderHelper;
import com.belvivo.common.StatusBarTinter;
import com.belvivo.common.VolleyRequester;
import com.almeren.user.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * CarWashDetailActivity 洗车订单详情
 * 
 */
@SuppressLint("SimpleDateFormat")
public class CarWashDetailActivity extends ManagedActivity {
	/**
	 * Order passed in through the intent; it supplies the id for the detail request and every
	 * value shown on screen.
	 */
	OrderWashCar order;
	/**
	 * Bottom button whose label is chosen from the order status; bound in showOrderDetail.
	 */
	Button actionButton;
	/**
	 * Handler built with this activity and passed along with the detail request in requestDetail.
	 */
	Handler handler = new CarWashDetailHandler(this);
	/**
	 * Row that holds the action button; hidden when the status has no action or after a finish
	 * result.
	 */
	RelativeLayout okLayout;

	/**
	 * The URL is built from the order id and the current user's token, so both order and
	 * AppState.user must be set before this runs. The request goes out silently, tagged
	 * GETVEHICLEORDERDETAIL, together with this activity's handler.
	 */
	private void requestDetail() {
		VolleyRequester request = new VolleyRequester();
		String url = "https://api.shop.example/apimber.php?s=/orderVehicle/vehicleOrderDetail/id/"
				+ order.getId() + "/accesstoken/" + AppState.user.getToken();
		request.sendGetRequestSilently(CarWashDetailActivity.this, handler,
				url, "GETVEHICLEORDERDETAIL");
	}

	/**
	 * workerNameText is null until showOrderDetail binds it, so this must only be called after
	 * onCreate has run showOrderDetail.
	 */
	final void setWorkerName(String name) {
		workerNameText.setText(name);
	}

	/**
	 * All view fields below are assigned in showOrderDetail, not in onCreate itself.
	 */
	private TextView finishTimeText;
	private TextView orderNumberText;
	private TextView workerNameText;
	private ImageView workerPhotoView;
	private TextView shopNameText;
	private TextView addressText;
	private TextView carNumberText;
	private TextView userPhoneText;
	private ImageView carPhotoView;
	private TextView statusText;
	private RelativeLayout workerLayout;
	private RelativeLayout finishLayout;
	private ImageView finishPhoto1;
	private ImageView finishPhoto2;
	private ImageView finishPhoto3;
	private ImageView finishPhoto4;
	private TextView payStatusText;
	private TextView cost1Text;
	private TextView cost2Text;
	private Button phoneButton;
	private TextView presetTimeText;
	private Button workerPhoneButton;

	/**
	 * Binds the views and fills them from order in a single pass. Every getter followed by
	 * toString must return non-null, apart from the ones checked here: the expected begin time,
	 * the picture arrays and the worker photo. The status must also parse to a number from 0 to 6.
	 */
	private void showOrderDetail() {

		// 初始化
		actionButton = (Button) findViewById(R.id.carwashdetail_Button_OK);
		okLayout =(RelativeLayout) findViewById(R.id.carwashdetail_RelativeLayout_OK);
		finishTimeText = (TextView) findViewById(R.id.carwashdetail_TextView_oederfinishtime);
		orderNumberText = (TextView) findViewById(R.id.carwashdetail_TextView_ordernumber);
		workerNameText = (TextView) findViewById(R.id.carwashdetail_TextView_workerName);
		workerPhotoView = (ImageView) findViewById(R.id.carwashdetail_imageView_workerPhoto);
		shopNameText = (TextView) findViewById(R.id.carwashdetail_TextView_shopName);
		addressText = (TextView) findViewById(R.id.carwashdetail_TextView_address);
		carNumberText = (TextView) findViewById(R.id.carwashdetail_TextView_carNumber);
		userPhoneText = (TextView) findViewById(R.id.carwashdetail_TextView_UserPhone);
		carPhotoView = (ImageView) findViewById(R.id.carwashdetail_imageView_CarPhoto);
		statusText = (TextView) findViewById(R.id.carwashdetail_TextView_status);
		payStatusText = (TextView) findViewById(R.id.carwashdetail_TextView_pay_status);
		cost1Text = (TextView) findViewById(R.id.carwashdetail_TextView_cost1);
		cost2Text = (TextView) findViewById(R.id.carwashdetail_TextView_cost2);
		phoneButton = (Button) findViewById(R.id.carwashdetail_button_phone);
		presetTimeText = (TextView) findViewById(R.id.carwashdetail_TextView_preset_time);
		workerLayout = (RelativeLayout) findViewById(R.id.carwashdetail_RelativeLayout_worker);
		finishLayout = (RelativeLayout) findViewById(R.id.carwashdetail_RelativeLayout_finish);
		finishPhoto1 = (ImageView) findViewById(R.id.carwashdetail_ImageView_finish1);
		finishPhoto2 = (ImageView) findViewById(R.id.carwashdetail_ImageView_finish2);
		finishPhoto3 = (ImageView) findViewById(R.id.carwashdetail_ImageView_finish3);
		finishPhoto4 = (ImageView) findViewById(R.id.carwashdetail_ImageView_finish4);
		workerPhoneButton = (Button) findViewById(R.id.carwashdetail_button_phone_worker);

		// 赋值
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Times are treated as seconds since the epoch and multiplied by 1000 for Date; for
		// example 90 becomes 90000 ms. A non-numeric value makes parseLong throw.
		String updateTime = dateFormat.format(new Date(Long.parseLong(order
				.getUpdate_time().toString()) * 1000));
		finishTimeText.setText("订单更新时间：" + updateTime);
		orderNumberText.setText("订单编号：" + order.getOrder_code().toString());
		workerNameText.setText(order.getWorker_name().toString());
		shopNameText.setText(order.getShop_title().toString());
		// Street, community and address are joined with no separator between them.
		addressText.setText(order.getStreet().toString()
				+ order.getCommunity().toString()
				+ order.getAddress().toString());
		carNumberText.setText(order.getCar_number().toString());
		userPhoneText.setText(order.getMobile().toString());
		// The status indexes this seven-entry array, so it must parse to 0 through 6; for example
		// status 2 shows the third label.
		String[] statusNames = new String[] { "未分配", "已分配", "已接单", "处理中", "处理完",
				"订单结束", "订单取消" };
		statusText.setText(statusNames[Integer.parseInt(order.getStatus()
				.toString())]);
		// Only the exact string 1 counts as paid; any other value shows the unpaid label.
		payStatusText
				.setText("1".equals(order.getPay_status().toString()) ? "已支付"
						: "未支付");
		// The same price fills both cost fields, the first one with a total-amount prefix.
		cost1Text.setText("共计金额：￥" + order.getPrice().toString());
		cost2Text.setText("￥" + order.getPrice().toString());
		// A null expected begin time shows a placeholder text instead of a formatted date;
		// otherwise the same pattern and seconds-to-milliseconds step apply.
		if (order.getExpected_begin_time() == null) {
			presetTimeText.setText("无");
		} else {
			String presetTime = dateFormat.format(new Date(Long.parseLong(order
					.getExpected_begin_time().toString()) * 1000));

			presetTimeText.setText("预约时间：" + presetTime);
		}
		// 处理完或订单结束时显示完成照片
		if ("4".equals(order.getStatus().toString())
				|| "5".equals(order.getStatus().toString())) {
			finishLayout.setVisibility(View.VISIBLE);

			// Each thumbnail URL is the server prefix plus the entry at that index, or just the
			// prefix when the array is null, too short, or the entry is null or empty. For
			// example, with two pictures, slots 3 and 4 get the bare prefix.
			String finishImage1 = "http://api.shop.example/"
					+ (order.getWorker_pictures() != null
							&& order.getWorker_pictures().length >= 1
							&& order.getWorker_pictures()[0] != null
							&& !order.getWorker_pictures()[0].toString()
									.isEmpty() ? order.getWorker_pictures()[0]
							.toString() : "");
			String finishImage2 = "http://api.shop.example/"
					+ (order.getWorker_pictures() != null
							&& order.getWorker_pictures().length >= 2
							&& order.getWorker_pictures()[1] != null
							&& !order.getWorker_pictures()[1].toString()
									.isEmpty() ? order.getWorker_pictures()[1]
							.toString() : "");
			String finishImage3 = "http://api.shop.example/"
					+ (order.getWorker_pictures() != null
							&& order.getWorker_pictures().length >= 3
							&& order.getWorker_pictures()[2] != null
							&& !order.getWorker_pictures()[2].toString()
									.isEmpty() ? order.getWorker_pictures()[2]
							.toString() : "");
			String finishImage4 = "http://api.shop.example/"
					+ (order.getWorker_pictures() != null
							&& order.getWorker_pictures().length >= 4
							&& order.getWorker_pictures()[3] != null
							&& !order.getWorker_pictures()[3].toString()
									.isEmpty() ? order.getWorker_pictures()[3]
							.toString() : "");

			// HD URLs are built the same way from worker_pictures_hd and are used only by the
			// click listeners, never for the thumbnails.
			String finishImageLarger1 = "http://api.shop.example/"
					+ (order.getWorker_pictures_hd() != null
							&& order.getWorker_pictures_hd().length >= 1
							&& order.getWorker_pictures_hd()[0] != null
							&& !order.getWorker_pictures_hd()[0].toString()
									.isEmpty() ? order.getWorker_pictures_hd()[0]
							.toString() : "");
			String finishImageLarger2 = "http://api.shop.example/"
					+ (order.getWorker_pictures_hd() != null
							&& order.getWorker_pictures_hd().length >= 2
							&& order.getWorker_pictures_hd()[1] != null
							&& !order.getWorker_pictures_hd()[1].toString()
									.isEmpty() ? order.getWorker_pictures_hd()[1]
							.toString() : "");
			String finishImageLarger3 = "http://api.shop.example/"
					+ (order.getWorker_pictures_hd() != null
							&& order.getWorker_pictures_hd().length >= 3
							&& order.getWorker_pictures_hd()[2] != null
							&& !order.getWorker_pictures_hd()[2].toString()
									.isEmpty() ? order.getWorker_pictures_hd()[2]
							.toString() : "");
			String finishImageLarger4 = "http://api.shop.example/"
					+ (order.getWorker_pictures_hd() != null
							&& order.getWorker_pictures_hd().length >= 4
							&& order.getWorker_pictures_hd()[3] != null
							&& !order.getWorker_pictures_hd()[3].toString()
									.isEmpty() ? order.getWorker_pictures_hd()[3]
							.toString() : "");

			// All four slots are always handed to the image loader, with the carphoto drawable
			// passed for both drawable arguments.
			ImageLoaderHelper.getInstance().displayImage(finishPhoto1,
					R.drawable.carphoto, R.drawable.carphoto,
					getApplicationContext(), finishImage1);
			ImageLoaderHelper.getInstance().displayImage(finishPhoto2,
					R.drawable.carphoto, R.drawable.carphoto,
					getApplicationContext(), finishImage2);
			ImageLoaderHelper.getInstance().displayImage(finishPhoto3,
					R.drawable.carphoto, R.drawable.carphoto,
					getApplicationContext(), finishImage3);
			ImageLoaderHelper.getInstance().displayImage(finishPhoto4,
					R.drawable.carphoto, R.drawable.carphoto,
					getApplicationContext(), finishImage4);

			// Each photo listener receives all four HD URLs, so every tap has the full set and not
			// only its own picture.
			finishPhoto1.setOnClickListener(new CarWashPhotoOneListener(
					CarWashDetailActivity.this, finishImageLarger1,
					finishImageLarger2, finishImageLarger3, finishImageLarger4));
			finishPhoto2.setOnClickListener(new CarWashPhotoTwoListener(
					CarWashDetailActivity.this, finishImageLarger1,
					finishImageLarger2, finishImageLarger3, finishImageLarger4));
			finishPhoto3.setOnClickListener(new CarWashPhotoThreeListener(
					CarWashDetailActivity.this, finishImageLarger1,
					finishImageLarger2, finishImageLarger3, finishImageLarger4));
			finishPhoto4.setOnClickListener(new CarWashPhotoFourListener(
					CarWashDetailActivity.this, finishImageLarger1,
					finishImageLarger2, finishImageLarger3, finishImageLarger4));
		}

		// The worker photo is loaded only when its thumbnail path is non-empty; its HD path is
		// then read inside the same branch for the click listener.
		if (order.getWorker_photo() != null
				&& !order.getWorker_photo().toString().isEmpty()) {
			String workerPhoto = "http://api.shop.example/"
					+ order.getWorker_photo().toString();
			String workerPhotoLarger = "http://api.shop.example/"
					+ order.getWorker_photo_hd().toString();
			ImageLoaderHelper.getInstance().displayImage(workerPhotoView,
					R.drawable.carphoto, R.drawable.carphoto,
					getApplicationContext(), workerPhoto);
			workerPhotoView.setOnClickListener(new CarWashImageClickListener(
					CarWashDetailActivity.this, workerPhotoLarger));
		}
		// The worker row gets its listener whether or not a worker photo was shown.
		workerLayout
				.setOnClickListener(new CarWashWorkerDetailClickListener(
						CarWashDetailActivity.this));

		// The car photo needs both user picture arrays to be non-empty and the first thumbnail to
		// be non-empty; only index 0 of each is used.
		if (order.getUser_pictures() != null && order.getUser_pictures().length > 0
				&& order.getUser_pictures_hd() != null && order.getUser_pictures_hd().length > 0
				&& !order.getUser_pictures()[0].toString().isEmpty()) {
			String carPhoto = "http://api.shop.example/"
					+ order.getUser_pictures()[0].toString();
			String carPhotoLarger = "http://api.shop.example/"
					+ order.getUser_pictures_hd()[0].toString();
			ImageLoaderHelper.getInstance().displayImage(carPhotoView,
					R.drawable.carphoto, R.drawable.carphoto,
					getApplicationContext(), carPhoto);

			// 添加点击查看大图
			carPhotoView
					.setOnClickListener(new CarWashDetailImageListener(
							CarWashDetailActivity.this, carPhotoLarger));
		}

		// The two contact buttons use different listener classes, each given this activity.
		phoneButton.setOnClickListener(new CarWashContactDialogClickListener(
				CarWashDetailActivity.this));
		workerPhoneButton.setOnClickListener(new ContactDialogListener(
				CarWashDetailActivity.this));

		// Labels are indexed by the same status as statusNames: 0 and 1 give a cancel label, 4
		// gives a review label, and the rest are empty.
		String[] actionStrings = new String[] { "取消", "取消", "", "", "去评价", "",
				"" };
		actionButton.setText(actionStrings[Integer.parseInt(order.getStatus()
				.toString())]);
		// An empty label hides the whole action row; for example status 3 yields an empty string,
		// so okLayout becomes GONE while the listener below is still attached.
		if ("".equals(actionButton.getText().toString())) {
			okLayout.setVisibility(View.GONE);
		}
		actionButton.setOnClickListener(new CarWashActionListener(
				CarWashDetailActivity.this));
	}

	/**
	 * 初始化标题栏
	 */
	@SuppressLint("NewApi")
	private void setupActionBar() {
		// Title bar colors, title and return button are set on the shared action bar views of this
		// layout.
		RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.actionbar);
		mainLayout.setBackgroundColor(getResources().getColor(
				R.color.yujingtop));
		TextView titleText = (TextView) this
				.findViewById(R.id.action2_textView_title);
		titleText.setText("洗车订单详情");
		titleText.setTextColor(getResources().getColor(R.color.yujingtext));
		ImageButton returnButton = (ImageButton) this
				.findViewById(R.id.action2_imageButtonReturn);
		returnButton.setImageDrawable(getResources().getDrawable(
				R.drawable.actionbarreturn));
		returnButton
				.setOnClickListener(new CarWashCloseListener(
						CarWashDetailActivity.this));
		// The divider line under the title bar is tinted with the button color.
		ImageView view = (ImageView) this.findViewById(R.id.actionbar2_ImageViewLine);
		view.setBackgroundColor(getResources().getColor(R.color.yujingbtn1));
	}

	/**
	 * 返回传值
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1 with RESULT_OK and an event extra equal to finish is handled; the
		// empty intent passed to setResult carries no extras.
		if (requestCode == 1 && resultCode == Activity.RESULT_OK
				&& "finish".equals(data.getStringExtra("event"))) {
			// okLayout was bound in showOrderDetail during onCreate, so it is already set when a
			// result arrives.
			okLayout.setVisibility(View.GONE);
			Intent i = new Intent();
			setResult(Activity.RESULT_OK, i);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the tinter and any findViewById call.
		setContentView(R.layout.activity_carwashdetail);
		new StatusBarTinter(CarWashDetailActivity.this);

		Intent intent = getIntent();
		Bundle b = intent.getBundleExtra("bundle");
		// The order is read from the bundle stored under the key bundle, and then from its entry
		// obj; if the bundle is absent, this line throws.
		order = (OrderWashCar) b.getSerializable("obj");
		// Order matters: title bar first, then the views filled from the passed order, then the
		// server request, so the screen shows data before any reply.
		setupActionBar();
		showOrderDetail();
		requestDetail();
	}
}
