/*
 * Binds a list of WashingPerson records to list-view rows. A row layout is inflated only for new
 * rows, and its child views are cached in a ViewHolder stored as the view's tag, so recycled rows
 * skip the lookups. getView fills each row from the record at its position: photo, name, grade (as
 * stars and as a formatted figure), number, order count and distance. It also wires the picture
 * area to open WorkerdetailsActivity with that record's id. addItems appends to the same list the
 * constructor received and then asks the view to redraw.
 */
package com.belvivo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvivo.activity.WorkerdetailsActivity;
import com.belvivo.bean.WashingPerson;
import com.belvivo.utils.NumberUtil;
import com.belvivo.utils.ShowImage;
import com.almeren.user.R;

import java.util.ArrayList;
import java.util.List;

public class ChooseWashAdapter extends BaseAdapter{
	/**
	 * The constructor replaces this initial list with its argument, so the adapter and the caller
	 * share one list object, which may be null; getCount treats null as empty.
	 */
	private List<WashingPerson> list=new ArrayList<WashingPerson>();
	private Context context;
	private LayoutInflater layoutInflater;

	public ChooseWashAdapter(Context context,List<WashingPerson> washingPerson) {
		super();
		this.context = context;
		layoutInflater = LayoutInflater.from(context);
		list=washingPerson;
	}
	@Override
	public int getCount() {
		return list!=null? list.size() : 0;
	}

	@Override
	public Object getItem(int position) {

		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is the position, so an item's id changes when entries are inserted before it.
		return position;
	}
	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder = new ViewHolder();
		final WashingPerson washingPerson=list.get(position);

		if (convertView == null) {
			// Passing a null root means the parent's layout parameters are not applied to the
			// inflated row's root.
			convertView = layoutInflater.inflate(R.layout.activity_choosewashingperson_demo, null,false);
			viewHolder.choosewash_relativeLayout_pic=(RelativeLayout) convertView.findViewById(R.id.choosewash_relativeLayout_pic);
			viewHolder.choosewash_imageView_pic=(ImageView) convertView.findViewById(R.id.choosewash_imageView_pic);
			viewHolder.choosewash_textView_name=(TextView) convertView.findViewById(R.id.choosewash_textView_name);
			viewHolder.choosewash_ratingBar=(RatingBar) convertView.findViewById(R.id.choosewash_ratingBar);
			viewHolder.choosewash_textView_ratingbar=(TextView) convertView.findViewById(R.id.choosewash_textView_ratingbar);
			viewHolder.choosewash_textView_Number=(TextView) convertView.findViewById(R.id.choosewash_textView_Number);
			viewHolder.choosewash_textView_ordercount=(TextView) convertView.findViewById(R.id.choosewash_textView_ordercount);
			viewHolder.choosewash_textView_distance=(TextView) convertView.findViewById(R.id.choosewash_textView_distance);
			// Storing the holder as the tag is what lets the else branch recover the child views
			// of a recycled row.
			convertView.setTag(viewHolder);
		}else {
			viewHolder=(ViewHolder) convertView.getTag();
		}
		// No image load is started when the photo path is null; the row shows the placeholder.
		if (washingPerson.getPhoto_path()!=null) {
			String url="http://api.service.example/"+washingPerson.getPhoto_path().toString();
			// Both drawable arguments are the same resource that the null-path branch sets
			// directly.
			ShowImage.getIntance().set(viewHolder.choosewash_imageView_pic ,
					com.baidu.navisdk.R.drawable.nsdk_drawable_rg_assist_uneven,
					com.baidu.navisdk.R.drawable.nsdk_drawable_rg_assist_uneven,
					context, url);
		} else {
			// Setting the image explicitly matters for recycled rows, which would otherwise keep
			// the previous person's photo.
			viewHolder.choosewash_imageView_pic.setImageResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_assist_uneven);
		}
		viewHolder.choosewash_textView_name.setText(washingPerson.getReal_name().toString());
		// The grade must be numeric text: Float.parseFloat throws NumberFormatException otherwise,
		// and a null grade fails on toString; a grade of "4.5" gives the bar a rating of 4.5.
		float f=Float.parseFloat(washingPerson.getGrade().toString());
		viewHolder.choosewash_ratingBar.setRating(f);
		// The same grade text is parsed again as a double and passed to NumberUtil.radixpoint with
		// 1 as its second argument.
		viewHolder.choosewash_textView_ratingbar.setText(NumberUtil.radixpoint(Double.parseDouble(washingPerson.getGrade().toString()),1)+"分");
		viewHolder.choosewash_textView_Number.setText("No."+washingPerson.getNumber().toString());
		viewHolder.choosewash_textView_ordercount.setText("已经预约的订单"+washingPerson.getTotal_orders().toString());
		viewHolder.choosewash_textView_distance.setText("距离"+washingPerson.getDistance().toString()+"m");
		// A new listener is attached on every bind so a recycled row opens the person it currently
		// shows; washingPerson is final so the anonymous class can capture it.
		viewHolder.choosewash_relativeLayout_pic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent();
				intent.setClass(context, WorkerdetailsActivity.class);
				// FLAG_ACTIVITY_NEW_TASK is required when startActivity is called on a Context
				// that is not an Activity.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("washingPersonId", washingPerson.getId().toString());
				intent.putExtra("activity", "chooseWash");
				context.startActivity(intent);
			}
		});
		return convertView;
	}
	/**
	 * Null entries are skipped; the list must be non-null and modifiable, since adding to a null
	 * or unmodifiable list throws.
	 */
	public void addItems(List<WashingPerson> tmp) {
		for (WashingPerson tmp1 : tmp) {
			if (tmp1 != null) {
				list.add(tmp1);
			}
		}
		notifyDataSetChanged();
	}

	/**
	 * Holds a row's child views so findViewById runs only when the row is first inflated.
	 */
	private class ViewHolder {
		RelativeLayout choosewash_relativeLayout_pic;
		ImageView choosewash_imageView_pic;
		TextView choosewash_textView_name;
		RatingBar choosewash_ratingBar;
		TextView choosewash_textView_ratingbar;
		TextView choosewash_textView_Number;
		TextView choosewash_textView_ordercount;
		TextView choosewash_textView_distance;
	}
}
