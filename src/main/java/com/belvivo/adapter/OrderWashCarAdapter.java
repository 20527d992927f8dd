/*
 * Binds car-wash orders to list rows, each showing plate, status label, creation time, address, an
 * optional booked time and a photo that opens a full-screen image pager. The constructor copies
 * the given orders into an internal list, and getView builds every row from it. The row's action
 * button depends on the order status: cancel posts a request through InterUtil and reports success
 * through a Handler to the Back listener, while evaluate hands the order to GotoEvalute. Both
 * listeners are set after construction with setBack and setGotoEvalute.
 */
package com.belvivo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvivo.activity.MyImagePagerActivity;
import com.belvivo.bean.OrderWashCar;
import com.belvivo.dialog.AlertDialogUtil;
import com.belvivo.utils.InterUtil;
import com.belvivo.utils.ShowImage;
import com.belvivo.utils.StaticData;
import com.almeren.user.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class OrderWashCarAdapter extends BaseAdapter {

	/**
	 * Filled by copying in the constructor, so later changes to the caller's list do not show
	 * here; it starts empty and is not reassigned.
	 */
	private List<OrderWashCar> orderWashCarList = new ArrayList<OrderWashCar>();
	private LayoutInflater layoutInflater;
	private Context context;
	private Back back;
	private GotoEvalute gotoEvalute;

	public OrderWashCarAdapter(Context context, List<OrderWashCar> orderWashCarList) {
		this.context = context;
		layoutInflater = LayoutInflater.from(context);
		for (OrderWashCar order : orderWashCarList) {
			this.orderWashCarList.add(order);
		}
	}

	@Override
	public int getCount() {
		return orderWashCarList != null ? orderWashCarList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return orderWashCarList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint({ "ViewHolder", "SimpleDateFormat" })
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final OrderWashCar orderWashCar = orderWashCarList.get(position);
		final ViewHolder viewHolder = new ViewHolder();
		// Each call inflates a new row and a new holder and does not reuse convertView, so every
		// row gets fresh listeners and a fresh image load; the tag set below is not read back in
		// this class.
		convertView = layoutInflater.inflate(R.layout.index_fragment2washcar, null);

		viewHolder.fragment2washcar_textView_CarNumber = (TextView) convertView.findViewById(R.id.fragment2washcar_textView_CarNumber);
		viewHolder.fragment2washcar_textView_state = (TextView) convertView.findViewById(R.id.fragment2washcar_textView_state);
		viewHolder.fragment2washcar_textView_time = (TextView) convertView.findViewById(R.id.fragment2washcar_textView_time);
		viewHolder.fragment2washcar_textView_address = (TextView) convertView.findViewById(R.id.fragment2washcar_textView_address);
		viewHolder.fragment2washcar_imageView_pic = (ImageView) convertView.findViewById(R.id.fragment2washcar_imageView_pic);
		viewHolder.fragment2washcar_textView_subscribeTime = (TextView) convertView.findViewById(R.id.fragment2washcar_textView_subscribeTime);
		viewHolder.fragment2washcar_button_next = (Button) convertView.findViewById(R.id.fragment2washcar_button_next);
		convertView.setTag(viewHolder);
		
		// Only the first picture path is shown and opened, and an empty array would throw at index
		// 0; with no picture array the image keeps its layout default and has no click listener.
		if(orderWashCar.getUser_pictures() != null){
			final String url = "http://api.shop.example/"+orderWashCar.getUser_pictures()[0].toString();
			ShowImage.getIntance().set(viewHolder.fragment2washcar_imageView_pic, com.baidu.navisdk.R.drawable.nsdk_drawable_rg_assist_blindbend_right, com.baidu.navisdk.R.drawable.nsdk_drawable_rg_assist_blindbend_right, context, url);
			viewHolder.fragment2washcar_imageView_pic.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
	               ArrayList<String> imgeList = new ArrayList<String>();
	               imgeList.add(url);
	               Intent intent2 = new Intent(context,
	               MyImagePagerActivity.class);
	               intent2.putExtra("image_urls",imgeList);
	               intent2.putExtra("image_index", 0);
	               intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	               context.startActivity(intent2);
				}
			});
		}
		viewHolder.fragment2washcar_textView_CarNumber.setText(orderWashCar.getCar_number().toString());

		String[] state = { "未分配", "已分配", "已接单", "处理中", "处理完", "订单结束", "订单取消" };
		// The status string is parsed as an integer and used as an index into the seven labels
		// above, so it must be 0 to 6; any other value throws.
		viewHolder.fragment2washcar_textView_state.setText(state[Integer.parseInt(orderWashCar.getStatus().toString())]);

		SimpleDateFormat dateFormat3 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// add_time is in seconds and is scaled to milliseconds for Date, for example 90 becomes
		// 90000 ms; formatting uses the device's default time zone.
		String str1 = dateFormat3.format(new Date(Long.parseLong(orderWashCar.getAdd_time().toString()) * 1000));
		viewHolder.fragment2washcar_textView_time.setText(str1);

		viewHolder.fragment2washcar_textView_address
				.setText((orderWashCar.getStreet().toString()) + (orderWashCar.getCommunity().toString()) + (orderWashCar.getAddress().toString()));

		// A null booked time shows a placeholder; otherwise it is formatted the same way as
		// add_time and prefixed with a label.
		if (orderWashCar.getExpected_begin_time() == null) {
			viewHolder.fragment2washcar_textView_subscribeTime.setText("无");
		} else {
			String str2 = dateFormat3.format(new Date(Long.parseLong(orderWashCar.getExpected_begin_time().toString()) * 1000));
			viewHolder.fragment2washcar_textView_subscribeTime.setText("预约时间：" + str2);
		}

		// Labels by the same status index: 0 and 1 get the cancel label, 4 the evaluate label, and
		// the rest an empty label that hides the button. The click handler branches on this text,
		// so these labels and the strings it compares against must match.
		String[] btn = { "取消", "取消", "", "", "去评价", "", "" };
		viewHolder.fragment2washcar_button_next.setText(btn[Integer.parseInt(orderWashCar.getStatus().toString())]);
		if ("".equals(viewHolder.fragment2washcar_button_next.getText().toString())) {
			viewHolder.fragment2washcar_button_next.setVisibility(View.GONE);
		}
		viewHolder.fragment2washcar_button_next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A Handler made per click receives the cancel request's result; only messages
				// whose what is 8 are acted on, first re-enabling the button that was disabled
				// when the request was sent.
				final Handler mHandler = new Handler() {
					@SuppressLint("HandlerLeak")
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						switch (msg.what) {
						case 8:
							viewHolder.fragment2washcar_button_next.setClickable(true);

							if (InterUtil.InterIsNormal(context, msg)) {
								// The first element of msg.obj, read as an Object array, must
								// equal the tag passed to volley_post below for the toast and Back
								// callback to run; back is called without a null check, so setBack
								// must come first.
								String flag = ((Object[]) (msg.obj))[0].toString();
								if ("URL_CANCELRDER".equals(flag)) {
									StaticData.showToast(context, "取消订单成功");
									back.callback();
								}
							}
							break;
						default:
							break;
						}
					}
				};
				if ("取消".equals(viewHolder.fragment2washcar_button_next.getText().toString())) {
					// The request is sent only from the dialog's confirm button and carries the
					// order id and the logged-in user's token.
					AlertDialogUtil.alertDialog(context, "取消订单", "是否取消订单？", "确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							String url = "https://api.shop.example/apimber.php?s=OrderVehicle/cancel/";
							HashMap<String, String> values = new HashMap<String, String>();
							values.put("id", orderWashCar.getId().toString());
							values.put("accesstoken", StaticData.user.getToken());
							InterUtil interUtil = new InterUtil();
							interUtil.volley_post(context, mHandler, url, "URL_CANCELRDER", values);
							// Disabling the button blocks repeat requests until the handler gets
							// its reply.
							viewHolder.fragment2washcar_button_next.setClickable(false);
						}
					}, "取消", null);
				} else if ("去评价".equals(viewHolder.fragment2washcar_button_next.getText().toString())) {
					// gotoEvalute has no null check, so setGotoEvalute must be called before an
					// evaluate label can be tapped.
					gotoEvalute.callback(orderWashCar);
				}
			}
		});

		return convertView;
	}

	private class ViewHolder {
		TextView fragment2washcar_textView_CarNumber;
		TextView fragment2washcar_textView_state;
		TextView fragment2washcar_textView_time;
		TextView fragment2washcar_textView_address;
		ImageView fragment2washcar_imageView_pic;
		TextView fragment2washcar_textView_subscribeTime;
		Button fragment2washcar_button_next;
	}

	public void setBack(Back back) {
		this.back = back;
	}

	public void setGotoEvalute(GotoEvalute gotoEvalute) {
		this.gotoEvalute = gotoEvalute;
	}

	public interface Back {
		public void callback();
	}

	/**
	 * Called when the evaluate button is tapped, with the row's order.
	 */
	public interface GotoEvalute {
		public void callback(OrderWashCar orderWashCar);
	}
}
