/*
 * Binds Order beans to rows that show a date, a type icon, user and order details, and a product
 * picture. Rows are grouped by year: a row shows its year only when it is first or its year
 * differs from the row above. The year headers therefore read correctly only when each year's
 * orders sit together. addOrders appends further orders to the same list and refreshes the view.
 */
package com.belvivo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvivo.bean.Order;
import com.belvivo.common.ImageLoaderHelper;
import com.almeren.user.R;

import java.util.ArrayList;
import java.util.List;

/*
 * 订单列表界面的适配器
 */
public class OrderAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List orders = new ArrayList();
	private List pendingOrders = new ArrayList();

	/**
	 * The list is kept by reference, so addOrders also adds to the caller's list; for that it must
	 * be mutable and non-null.
	 */
	public OrderAdapter(Context ctx, List orders) {
		context = ctx;
		inflater = LayoutInflater.from(ctx);

		this.orders = orders;
	}

	/**
	 * Null entries are skipped; every other entry must be an Order, or the loop's cast throws.
	 */
	public void addOrders(List orders) {
		for (Order order : (List<Order>) orders) {
			if (order != null) {
				this.orders.add(order);
			}
		}
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return orders != null ? orders.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint({ "ViewHolder", "SimpleDateFormat" })
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final Order order = (Order) orders.get(position);
		// This holder is filled only when a view is inflated; for a recycled view the tag's holder
		// replaces it.
		OrderViewHolder holder = new OrderViewHolder();
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.index_fragment2_item, null);
			holder.day = (TextView) convertView.findViewById(R.id.day);
			holder.month = (TextView) convertView.findViewById(R.id.month);
			holder.year = (TextView) convertView.findViewById(R.id.year);
			holder.userPic = (ImageView) convertView
					.findViewById(R.id.content_user_pic);
			holder.userName = (TextView) convertView
					.findViewById(R.id.content_user_name);
			holder.money = (TextView) convertView
					.findViewById(R.id.content_infos_money);
			holder.count = (TextView) convertView
					.findViewById(R.id.content_infos_count);
			holder.state = (TextView) convertView
					.findViewById(R.id.content_infos_state);
			holder.time = (TextView) convertView
					.findViewById(R.id.content_infos_time);
			holder.productPic = (ImageView) convertView
					.findViewById(R.id.content_product_pic);
			convertView.setTag(holder);
		} else {
			holder = (OrderViewHolder) convertView.getTag();
		}
		if (position == 0) {
			holder.year.setVisibility(View.VISIBLE);
		} else {
			// getYear must be non-null here; e.g. years A, A, B show the year on rows 0 and 2 and
			// hide it on row 1.
			if (order.getYear().equals(
					((Order) orders.get(position - 1)).getYear())) {
				holder.year.setVisibility(View.GONE);
			} else {
				holder.year.setVisibility(View.VISIBLE);
			}
		}

		holder.day.setText(order.getDay());
		// The month number gets the suffix 月, e.g. 5 shows 5月.
		holder.month.setText(order.getMonth() + "月");
		holder.userPic.setImageDrawable(context.getResources().getDrawable(
				"1".equals(order.getType()) ? R.drawable.market : R.drawable.car));
		holder.userName.setText(order.getUser_name());
		holder.money.setText(order.getInfos_money());
		holder.count.setText(order.getInfos_count());
		holder.state.setText(order.getInfos_state());
		holder.time.setText(order.getInfos_time());

		// The picture path is appended to a fixed base URL, and store_shop is passed as both
		// fallback images.
		String url = "http://api.example/" + order.getProduct_pic();
		ImageLoaderHelper.getInstance().displayImage(holder.productPic,
				R.drawable.store_shop, R.drawable.store_shop, context, url);
		return convertView;
	}

}
