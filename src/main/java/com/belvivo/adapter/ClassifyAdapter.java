/*
 * Shows a list of category name strings and highlights the first row once. A static flag is shared
 * by every instance and reset by each constructor; it marks that the first row still needs its
 * highlight. The first time row 0 is drawn, it gets a white background, orange text and a visible
 * icon, and the flag is cleared. Every other row is drawn plain, which also undoes any highlight
 * left on a recycled view.
 */
package com.belvivo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.almeren.user.R;

import java.util.ArrayList;
import java.util.List;

/*
 * 分类列表的适配器
 */
public class ClassifyAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List items = new ArrayList();
	/**
	 * Public and static, so outside code can set it to bring the highlight back; it is not tied to
	 * one adapter.
	 */
	public static boolean firstItemHighlight = true;

	public ClassifyAdapter(Context ctx, List items) {
		firstItemHighlight = true;
		context = ctx;
		inflater = LayoutInflater.from(ctx);

		this.items = items;
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Items must be Strings, or this cast throws ClassCastException.
		String name = (String) items.get(position);
		ClassifyViewHolder holder = null;
		if (convertView == null) {
			holder = new ClassifyViewHolder();
			convertView = inflater.inflate(R.layout.activity_classify_listdemo,
					null, false);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.classify_demo_imageView_left);
			holder.layout = (RelativeLayout) convertView
					.findViewById(R.id.classify_demo_relativeLayout);
			holder.name = (TextView) convertView
					.findViewById(R.id.classify_demo_textView);
			convertView.setTag(holder);
		} else {
			holder = (ClassifyViewHolder) convertView.getTag();
		}
		holder.name.setText(name);
		// Once the flag is cleared, later draws of row 0 change no styling, so row 0 keeps the
		// look its view last had; e.g. if row 0 is redrawn into a recycled view that showed row 5,
		// it stays plain.
		if (firstItemHighlight && position == 0) {
			holder.layout.setBackgroundColor(context.getResources().getColor(
					R.color.white));
			holder.name.setTextColor(context.getResources().getColor(
					R.color.indexorange));
			holder.icon.setVisibility(View.VISIBLE);
			firstItemHighlight = false;
		} else if (position != 0) {
			// A recycled view drops the highlight of the row it showed before.
			holder.layout.setBackgroundColor(context.getResources().getColor(
					R.color.background));
			holder.name.setTextColor(context.getResources().getColorStateList(
					R.color.yujingtext));
			holder.icon.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}

}
