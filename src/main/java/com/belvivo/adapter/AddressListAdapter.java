/*
 * SimpleAdapter turns each bound value into a string and hands it to setViewImage, which this
 * subclass intercepts for Boolean values.
 */
package com.belvivo.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

/**
 * A SimpleAdapter that also binds a Boolean to an ImageView: true shows the image, false hides it.
 */
public class AddressListAdapter extends SimpleAdapter {

	public AddressListAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {
		super(context, data, resource, from, to);
	}

	@Override
	public void setViewImage(ImageView v, String value) {
		// False gives INVISIBLE, not GONE, so the row keeps the image's space; any other value,
		// such as a drawable id, goes to SimpleAdapter.
		if ("true".equals(value) || "false".equals(value)) {
			v.setVisibility("true".equals(value) ? View.VISIBLE : View.INVISIBLE);
		} else {
			super.setViewImage(v, value);
		}
	}
}
