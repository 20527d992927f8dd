/*
 * List adapter over TreeElement items: each row is the platform's one-line text item showing the
 * element's title, and a tap passes that element to the callback set by setCallback.
 */
package com.belvivo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvivo.bean.TreeElement;

import java.util.List;

/**
 * A shop's goods categories; tapping one tells the callback.
 */
public class CategoryAdapter extends BaseAdapter {
	/**
	 * Raw list; every element must be a TreeElement, or getView throws ClassCastException.
	 */
	private final List list;
	private TreeElementCallback callback;

	public CategoryAdapter(Context context, List list) {
		this.list = list;
	}

	public void setCallback(TreeElementCallback callback) {
		this.callback = callback;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The root of the platform layout is itself a TextView, which is why the row can be
			// cast directly.
			convertView = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		final TreeElement element = (TreeElement) list.get(position);
		((TextView) convertView).setText(element.getTitle());
		// A new listener is set on each bind, so a recycled row reports its current element; with
		// no callback set, a tap does nothing.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (callback != null) {
					callback.onSelected(element);
				}
			}
		});
		return convertView;
	}
}
