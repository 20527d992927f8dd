/*
 * Shows the goods of one order as list rows with picture, name, unit price, spec, quantity and
 * line total, and tapping a picture opens it in the image pager. Rows are recycled: a new view and
 * ViewHolder are created only when convertView is null, and later calls reuse the holder kept in
 * the view's tag.
 */
package com.belvivo.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvivo.activity.MyImagePagerActivity;
import com.belvivo.bean.OrderGoods;
import com.belvivo.common.ImageLoaderHelper;
import com.almeren.user.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ProductAdapter extends BaseAdapter {

	class ViewHolder {
		ImageView icon;
		TextView name;
		TextView price;
		TextView norm;
		TextView count;
		TextView totalPrice;
	}

	/**
	 * Replaced in the constructor by the caller's list itself, not a copy, so changes there are
	 * seen on the next refresh; a null list makes getCount throw.
	 */
	private List<OrderGoods> list = new ArrayList<OrderGoods>();
	private Context context;


	public ProductAdapter(Context context, List<OrderGoods> orderGoodsList) {
		this.context = context;
		this.list = orderGoodsList;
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
		ViewHolder holder = null;
		if (convertView == null) {
			// Inflated with no parent and attachToRoot false; the holder caches the six lookups so
			// reused rows skip findViewById.
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_orderdetails_demo, null, false);
			holder = new ViewHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.orderdetails_demo_pic);
			holder.name = (TextView) convertView.findViewById(R.id.orderdetails_demo_name);
			holder.price = (TextView) convertView.findViewById(R.id.orderdetails_demo_cost);
			holder.norm = (TextView) convertView.findViewById(R.id.orderdetails_demo_Unit);
			holder.count = (TextView) convertView.findViewById(R.id.orderdetails_demo_Count);
			holder.totalPrice = (TextView) convertView.findViewById(R.id.orderdetails_demo_goodsMoney);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		OrderGoods orderGoods = list.get(position);
		// Price and quantity are numeric strings parsed for the line total below, so a non-numeric
		// value throws.
		if (orderGoods != null) {
			holder.name.setText(orderGoods.getTitle().toString());
			holder.price.setText("￥" + orderGoods.getPrice().toString());
			holder.norm.setText(orderGoods.getNorms().toString());
			holder.count.setText("x" + orderGoods.getTotal().toString());

			Double d_count = Double.parseDouble(orderGoods.getTotal().toString());
			Double d_price = Double.parseDouble(orderGoods.getPrice().toString());
			// Multiplied in decimal, not rounded; e.g. count 3 and price 2.5 give ￥7.5.
			String total = new BigDecimal(orderGoods.getTotal().toString()).multiply(new BigDecimal(orderGoods.getPrice().toString())).toPlainString();
			holder.totalPrice.setText("￥" + total);
			// The picture path is appended to the fixed server base address, and the same drawable
			// is passed for both placeholder arguments of displayImage.
			final String url = "http://api.shop.example/" + orderGoods.getPicture().toString();
			ImageLoaderHelper.getInstance().displayImage(holder.icon, R.drawable.shop_pinguo, R.drawable.shop_pinguo, context, url);
			// The listener is replaced on each bind, so a reused row opens the current item's
			// picture.
			holder.icon.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					ArrayList<String> imageUrls = new ArrayList<String>();
					imageUrls.add(url);
					Intent intent = new Intent(context, MyImagePagerActivity.class);
					intent.putExtra("image_urls", imageUrls);
					intent.putExtra("image_index", 0);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				}
			});

		}
		return convertView;
	}

}
