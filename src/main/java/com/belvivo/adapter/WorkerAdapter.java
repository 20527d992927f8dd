/*
 * Binds WashingPerson beans to rows showing a photo, name, rating, number, booked order count and
 * distance, reusing views through a WorkerViewHolder tag. A tap on the photo area opens that
 * worker's details through WorkerClickListener. addPersons appends more workers to the held list
 * and refreshes the view.
 */
package com.belvivo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvivo.bean.WashingPerson;
import com.belvivo.common.ImageLoaderHelper;
import com.belvivo.common.MathUtils;
import com.almeren.user.R;

import java.util.ArrayList;
import java.util.List;

/*
 * 洗车员列表界面的适配器
 */
public class WorkerAdapter extends BaseAdapter {
	/**
	 * Package-visible so WorkerClickListener can start activities from this context.
	 */
	Context context;
	private LayoutInflater inflater;
	private List workers = new ArrayList();

	public WorkerAdapter(Context ctx, List workers) {
		context = ctx;
		inflater = LayoutInflater.from(ctx);
		// Held by reference, so addPersons adds into this same list, which must then be mutable
		// and non-null.
		this.workers = workers;
	}

	/**
	 * Null entries are skipped; every other entry must be a WashingPerson, or the loop's cast
	 * throws.
	 */
	public void addPersons(List persons) {
		for (WashingPerson person : (List<WashingPerson>) persons) {
			if (person != null) {
				workers.add(person);
			}
		}
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return workers != null ? workers.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return workers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// This holder is filled only when a view is inflated; for a recycled view the tag's holder
		// replaces it.
		WorkerViewHolder holder = new WorkerViewHolder();
		WashingPerson worker = (WashingPerson) workers.get(position);

		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.activity_choosewashingperson_demo, null, false);

			holder.layout = (RelativeLayout) convertView
					.findViewById(R.id.choosewash_relativeLayout_pic);
			holder.photo = (ImageView) convertView
					.findViewById(R.id.choosewash_imageView_pic);
			holder.name = (TextView) convertView
					.findViewById(R.id.choosewash_textView_name);
			holder.ratingBar = (RatingBar) convertView
					.findViewById(R.id.choosewash_ratingBar);
			holder.grade = (TextView) convertView
					.findViewById(R.id.choosewash_textView_ratingbar);
			holder.number = (TextView) convertView
					.findViewById(R.id.choosewash_textView_Number);
			holder.orders = (TextView) convertView
					.findViewById(R.id.choosewash_textView_ordercount);
			holder.distance = (TextView) convertView
					.findViewById(R.id.choosewash_textView_distance);
			convertView.setTag(holder);
		} else {
			holder = (WorkerViewHolder) convertView.getTag();
		}

		// When the photo path is null, the row shows the placeholder.
		if (worker.getPhoto_path() != null) {
			String url = "http://api.example/" + worker.getPhoto_path().toString();
			ImageLoaderHelper.getInstance().displayImage(holder.photo,
					R.drawable.defaultphoto,
					R.drawable.defaultphoto,
					context, url);
		} else {
			holder.photo.setImageResource(R.drawable.defaultphoto);
		}

		// Name, grade, number, order count and distance must all be non-null, since each is read
		// with toString.
		holder.name.setText(worker.getReal_name().toString());
		// Grade must be a numeric string, or parsing throws NumberFormatException. It is parsed as
		// a float for the stars and again as a double for the text. That text is
		// MathUtils.truncate's result with 1, followed by 分.
		float rating = Float.parseFloat(worker.getGrade().toString());
		holder.ratingBar.setRating(rating);
		holder.grade.setText(MathUtils.truncate(
				Double.parseDouble(worker.getGrade().toString()), 1)
				+ "分");
		holder.number.setText("No." + worker.getNumber().toString());
		holder.orders.setText("已经预约的订单" + worker.getTotal_orders().toString());
		// Distance is shown as given with an m suffix, e.g. 350 shows 距离350m.
		holder.distance.setText("距离" + worker.getDistance().toString() + "m");
		// A new listener is set on each bind, so a recycled row opens the worker it now shows.
		holder.layout.setOnClickListener(new WorkerClickListener(this, worker));

		return convertView;
	}

}
