/*
 * Binds a list of AppriseList review entries to rows showing reviewer avatar, nickname, grade as
 * text and as a RatingBar, review body and update time. Rows are reused through a ViewHolder kept
 * in each row's tag, and tapping the avatar opens MyImagePagerActivity on that single image. Every
 * entry field is read through toString(), so a null field throws when its row is drawn.
 */
package com.belvivo.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.belvivo.activity.MyImagePagerActivity;
import com.belvivo.bean.AppriseList;
import com.belvivo.utils.NumberUtil;
import com.belvivo.utils.ShowImage;
import com.almeren.user.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AppriseAdapter extends BaseAdapter {

	private LayoutInflater layoutInflater;
	/**
	 * Replaced in the constructor by the caller's list itself, not a copy, so later changes to
	 * that list show after notifyDataSetChanged.
	 */
	List<AppriseList> list = new ArrayList<AppriseList>();
	Context context;

	public AppriseAdapter(Context context,
			List<AppriseList> AppriseList) {
		this.context = context;
		list = AppriseList;
		layoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {

		// A fresh holder is made on each call but used only for a newly inflated row; a recycled
		// row supplies its own holder from the tag.
		ViewHolder viewHolder = new ViewHolder();
		if (view == null) {
			view = layoutInflater.inflate(R.layout.activity_shopgrade_demo,
					parent, false);
			viewHolder.shopgrade_demo_imageView = (ImageView) view
					.findViewById(R.id.shopgrade_demo_imageView);
			viewHolder.shopgrade_demo_textView_UserName = (TextView) view
					.findViewById(R.id.shopgrade_demo_textView_UserName);
			viewHolder.shopgrade_demo_ratingBar_text = (TextView) view
					.findViewById(R.id.shopgrade_demo_ratingBar_text);
			viewHolder.shopgrade_ratingBar_Cont_demo = (RatingBar) view
					.findViewById(R.id.shopgrade_ratingBar_Cont_demo);
			viewHolder.shopgrade_demo_textView_body = (TextView) view
					.findViewById(R.id.shopgrade_demo_textView_body);
			viewHolder.shopgrade_demo_textView_Time = (TextView) view
					.findViewById(R.id.shopgrade_demo_textView_Time);
			// 将holder绑定到convertView
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}

		// Final so the click listener can capture it. A picture path of a/b.jpg, for example,
		// gives the API base followed by a/b.jpg.
		final String imageUrl =  "http://api.shop.example/"
				+ list.get(position).getPicture_path().toString();
		ShowImage
				.getIntance()
				.set(viewHolder.shopgrade_demo_imageView,
						com.baidu.navisdk.R.drawable.nsdk_drawable_rg_assist_uneven,
						com.baidu.navisdk.R.drawable.nsdk_drawable_rg_assist_uneven,
						context, imageUrl);
		viewHolder.shopgrade_demo_imageView
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The pager gets a one-element list and starts at index 0.
						// FLAG_ACTIVITY_NEW_TASK lets the start work when context is not an
						// Activity.
						ArrayList<String> imgeList = new ArrayList<String>();
						imgeList.add(imageUrl);
						
						Intent intent2 = new Intent(context,
								MyImagePagerActivity.class);
						intent2.putExtra("image_urls",
								imgeList);
						intent2.putExtra("image_index",
								0);
						intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(intent2);
						
					}
				});
		viewHolder.shopgrade_demo_textView_UserName.setText(list.get(position)
				.getNickname().toString());
		// The grade string is parsed twice: as a double for the text, passed to
		// NumberUtil.radixpoint with 1 and followed by 分, and as a float for the RatingBar. A
		// non-numeric grade throws NumberFormatException here.
		viewHolder.shopgrade_demo_ratingBar_text
				.setText(NumberUtil.radixpoint(
						((double) Double.parseDouble(list.get(position)
								.getGrade().toString())), 1)
						+ "分");
		Float rating = Float.parseFloat(list.get(position).getGrade()
				.toString());
		viewHolder.shopgrade_ratingBar_Cont_demo.setRating(rating);
		viewHolder.shopgrade_demo_textView_body.setText(list.get(position).getContent().toString());
		SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// update_time is in seconds while Date takes milliseconds, so 1500000000 becomes
		// 1500000000000. The time is formatted in the device's default time zone.
		String str = sdr.format(new Date(
				Long.parseLong(list.get(position).getUpdate_time().toString()) * 1000L));
		viewHolder.shopgrade_demo_textView_Time.setText(str);
		return view;

	}

	/**
	 * Caches the six child views of one row so findViewById runs only when that row is first
	 * inflated.
	 */
	private class ViewHolder {
		ImageView shopgrade_demo_imageView;
		TextView shopgrade_demo_textView_UserName;
		TextView shopgrade_demo_ratingBar_text;
		RatingBar shopgrade_ratingBar_Cont_demo;
		TextView shopgrade_demo_textView_body;
		TextView shopgrade_demo_textView_Time;

	}

}
