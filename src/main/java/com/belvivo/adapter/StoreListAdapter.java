/*
 * Lists stores with picture, name, distance, hours, address, average delivery time and grade, and
 * wires each row's controls: the picture opens the image pager, the distance text and its icon
 * open BaiduMapActivity with the store's coordinates and name, the phone button forwards the store
 * to an external listener, and the chat button opens a private RongIM conversation with the
 * store's add_uid. Rows are recycled through a ViewHolder kept in the view tag. addItems appends
 * further stores to the same list and refreshes the view.
 */
package com.belvivo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.belvivo.activity.MyImagePagerActivity;
import com.belvivo.baidumap.BaiduMapActivity;
import com.belvivo.bean.Supermarket;
import com.belvivo.utils.RongYunLoginUtil;
import com.belvivo.utils.ShowImage;
import com.belvivo.utils.StaticData;
import com.almeren.user.R;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class StoreListAdapter extends BaseAdapter {

	/**
	 * The constructor replaces this with the caller's list, not a copy, so addItems also appends
	 * to the caller's list.
	 */
	private List<Supermarket> list = new ArrayList<Supermarket>();
	/**
	 * Shared field overwritten by each getView call with the holder of the row being bound; the
	 * listeners read stores by position, not through this field.
	 */
	ViewHolder viewHolder = null;
	private LayoutInflater layoutInflater;
	private Context context;
	private OnItemBtnOnclickAttention calBtnOnclickAttention;
	private OnItemBtnOnclickPhone calBtnOnclickPhone;
	private OnItemBtnOnclickChat calBtnOnclickChat;

	public StoreListAdapter(Context context, List<Supermarket> list) {
		this.context = context;
		layoutInflater = LayoutInflater.from(context);
		this.list = list;
	}

	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("CutPasteId")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new view and holder are made only when convertView is null; otherwise the holder from
		// the tag is reused, so every field and listener must be rebound below.
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.xlistview_store_demo, null);
			viewHolder = new ViewHolder();
			viewHolder.supermarketpic = (ImageView) convertView.findViewById(R.id.store_Supermarket_Pic);
			viewHolder.supermarketName = (TextView) convertView.findViewById(R.id.store_Supermarket_Name);
			viewHolder.supermarketdistance = (TextView) convertView.findViewById(R.id.store_Supermarket_Distance);
			viewHolder.supermarketshophours = (TextView) convertView.findViewById(R.id.store_Supermarket_Shophours);
			viewHolder.supermarketaddress = (TextView) convertView.findViewById(R.id.store_Supermarket_Address);
			viewHolder.supermarketmeanTime = (TextView) convertView.findViewById(R.id.store_Supermarket_MeanTime);
			viewHolder.supermarketgrade = (TextView) convertView.findViewById(R.id.store_Supermarket_text_grade);

			viewHolder.supermarketRatingBar = (RatingBar) convertView.findViewById(R.id.store_Supermarket_RatingBar);
			viewHolder.supermarkeDistanceImageView = (ImageView) convertView.findViewById(R.id.store_Supermarket_Distance_imageview);

			viewHolder.phone = (Button) convertView.findViewById(R.id.store_Supermarket_btn_phone);
			viewHolder.store_Supermarket_btn_chat = (Button) convertView.findViewById(R.id.store_Supermarket_btn_chat);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		Supermarket supermarket = list.get(position);
		// The picture path is appended to the fixed server base address, and this same URL is what
		// the pager receives on tap.
		final String url = ("http://api.shop.example/" + supermarket.getPicture_path().toString());
		ShowImage.getIntance().set(viewHolder.supermarketpic, R.drawable.shop_pinguo, R.drawable.shop_pinguo, context, url);
		viewHolder.supermarketpic.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ArrayList<String> imgeList = new ArrayList<String>();
				imgeList.add(url);
				Intent intent2 = new Intent(context, MyImagePagerActivity.class);
				intent2.putExtra("image_urls", imgeList);
				intent2.putExtra("image_index", 0);
				intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent2);
			}
		});
		viewHolder.supermarketName.setText(supermarket.getTitle().toString());
		// Distance, hours, mean time and grade are concatenated as they come, so any of them that
		// is null shows as the text null.
		viewHolder.supermarketdistance.setText("距离" + supermarket.getDistance() + "m");

		viewHolder.supermarketshophours.setText("营业时间：" + supermarket.getShophours());
		viewHolder.supermarketaddress.setText(supermarket.getStreet().toString() + supermarket.getCommunity().toString() + supermarket.getAddress());

		viewHolder.supermarketmeanTime.setText("平均" + supermarket.getMeanTime() + "分送达");
		viewHolder.supermarketgrade.setText(supermarket.getGrade() + "分");

		// The grade string is parsed as a float for the rating bar, e.g. "4.5" gives
		// setRating(4.5f); a non-numeric grade throws here.
		float mark = Float.parseFloat(supermarket.getGrade());
		viewHolder.supermarketRatingBar.setRating(mark);

		// Listeners capture the position and fetch the store from the list at click time, so they
		// act on whatever sits at that index when tapped.
		final int index = position;
		viewHolder.phone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Supermarket supermarket = list.get(index);
				if (calBtnOnclickPhone != null) {
					calBtnOnclickPhone.callback(supermarket);
				}
			}
		});
		viewHolder.supermarketdistance.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Supermarket supermarket = list.get(index);
				Intent intent = new Intent();
				intent.setClass(context, BaiduMapActivity.class);
				intent.putExtra("activity", "ShopActivity");
				// getLnglat() is read as longitude at index 0 and latitude at index 1, both parsed
				// as doubles; the icon listener below repeats the same steps.
				intent.putExtra("longitude", Double.parseDouble(supermarket.getLnglat()[0].toString()));
				intent.putExtra("latitude", Double.parseDouble(supermarket.getLnglat()[1].toString()));
				intent.putExtra("storename", supermarket.getTitle().toString());
				context.startActivity(intent);

			}
		});
		viewHolder.supermarkeDistanceImageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Supermarket supermarket = list.get(index);
				Intent intent = new Intent();
				intent.setClass(context, BaiduMapActivity.class);
				intent.putExtra("activity", "ShopActivity");
				intent.putExtra("longitude", Double.parseDouble(supermarket.getLnglat()[0].toString()));
				intent.putExtra("latitude", Double.parseDouble(supermarket.getLnglat()[1].toString()));
				intent.putExtra("storename", supermarket.getTitle().toString());
				context.startActivity(intent);
			}
		});
		viewHolder.store_Supermarket_btn_chat.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// A logged-out user only gets a toast. When the chat connection flag is false, a
				// RongYunLoginUtil gets a listener that stores the reported state in
				// StaticData.rongYunisLogin and opens the conversation only if connected.
				if (StaticData.islogin()) {
					if (StaticData.rongYunisLogin) {
						Supermarket supermarket = list.get(index);
						// The conversation target id is the store's add_uid and its title is the
						// store name.
						RongIM.getInstance().startConversation(context, Conversation.ConversationType.PRIVATE, supermarket.getAdd_uid().toString(), supermarket.getTitle().toString());
					} else {
						StaticData.showToast(context, "连接聊天服务器失败，正在重试");
						RongYunLoginUtil rongYunLoginUtil = new RongYunLoginUtil(context);
						rongYunLoginUtil.setConnectListener(new RongYunLoginUtil.ConnectListener() {
							@Override
							public void IsConnect(boolean isconnect) {
								StaticData.rongYunisLogin = isconnect;
								if (isconnect) {
									Supermarket supermarket = list.get(index);
									RongIM.getInstance().startConversation(context, Conversation.ConversationType.PRIVATE, supermarket.getAdd_uid().toString(), supermarket.getTitle().toString());
								} else {
									StaticData.showToast(context, "连接聊天服务器失败");
								}
							}
						});
					}
				} else {
					StaticData.showToast(context, "您还没有登录");
				}
			}
		});
		return convertView;
	}

	private class ViewHolder {
		ImageView supermarketpic;
		TextView supermarketName;
		TextView supermarketdistance;
		TextView supermarketshophours;
		TextView supermarketaddress;
		TextView supermarketmeanTime;
		TextView supermarketgrade;
		RatingBar supermarketRatingBar;
		ImageView supermarkeDistanceImageView;

		Button phone;
		Button store_Supermarket_btn_chat;
	}

	public OnItemBtnOnclickAttention getCalBtnOnclickAttention() {
		return calBtnOnclickAttention;
	}

	public void setCalBtnOnclickAttention(OnItemBtnOnclickAttention calBtnOnclickAttention) {
		this.calBtnOnclickAttention = calBtnOnclickAttention;

	}

	public OnItemBtnOnclickPhone getCalBtnOnclickPhone() {
		return calBtnOnclickPhone;
	}

	/**
	 * Stores the listener the phone button forwards its store to; until it is set, phone taps are
	 * ignored.
	 */
	public void setCalBtnOnclickPhone(OnItemBtnOnclickPhone calBtnOnclickPhone) {
		this.calBtnOnclickPhone = calBtnOnclickPhone;
	}

	public OnItemBtnOnclickChat getCalBtnOnclickChat() {
		return calBtnOnclickChat;
	}

	public void setCalBtnOnclickChat(OnItemBtnOnclickChat calBtnOnclickChat) {
		this.calBtnOnclickChat = calBtnOnclickChat;
	}

	/**
	 * 拨号按钮被点击
	 */

	public interface OnItemBtnOnclickPhone {
		public void callback(Supermarket person);
	}

	/**
	 * 关注按钮被点击
	 *
	 */
	public interface OnItemBtnOnclickAttention {
		public void callback(Supermarket person);
	}

	public interface OnItemBtnOnclickChat {
		public void callback(Supermarket supermarket);
	}

	/**
	 * Null entries are skipped, and the refresh call makes the list view rebind its rows; a null
	 * argument throws.
	 */
	public void addItems(List<Supermarket> supermarket_list) {
		for (Supermarket supermarket : supermarket_list) {
			if (supermarket != null) {
				list.add(supermarket);
			}
		}
		notifyDataSetChanged();
	}

}
