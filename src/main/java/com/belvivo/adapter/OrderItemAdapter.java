/*
 * Turns a flat list of order rows into list-view rows picked by each item's flag: 1 is a store
 * header, 2 is one ordered goods item, and 3 is an order footer with totals and an action button.
 * The constructor copies the given rows into list, and showline filters them into list2, which is
 * what getCount, getItem and getView read. Each showline call alternates between a collapsed pass,
 * which keeps at most two goods rows per order, and a full pass. The footer's picture follows the
 * same isunfold flag. Taps on goods pictures open an image pager, and taps on footer controls go
 * to the Click1 and Click2 listeners.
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
import android.widget.TextView;

import com.belvivo.activity.MyImagePagerActivity;
import com.belvivo.bean.OrderItem;
import com.belvivo.utils.ShowImage;
import com.almeren.user.R;

import java.util.ArrayList;
import java.util.List;

public class OrderItemAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Every row given to the constructor, in order; showline only reads it.
	 */
	private List<OrderItem> list = new ArrayList<OrderItem>();
	/**
	 * The rows produced by the last showline pass; every position lookup in this adapter indexes
	 * this list, not list.
	 */
	private List<OrderItem> list2 = new ArrayList<OrderItem>();
	private LayoutInflater layoutInflater;
	private Click1 click1;
	private Click2 click2;
	/**
	 * Holds the mode of the next showline call, not the current one, because showline builds with
	 * the old value and then flips it; after the constructor it is true while the rows are
	 * collapsed.
	 */
	public boolean isunfold = false;
	View1 view1 = null;
	View2 view2 = null;
	View3 view3 = null;
	/**
	 * Goods rows counted since the last header or footer in a collapsed pass; as a field it keeps
	 * its value between calls, so goods met before any header start from 2 and are dropped.
	 */
	int line = 2;

	public OrderItemAdapter(Context context, List<OrderItem> lists2) {
		this.context = context;
		layoutInflater = LayoutInflater.from(context);
		for (OrderItem tmpOrderItem : lists2) {
			list.add(tmpOrderItem);
		}
		// Runs the first, collapsed pass, which fills list2 and leaves isunfold true.
		showline();
	}

	public int getCount() {
		return list2 != null ? list2.size() : 0;
	}

	public Object getItem(int position) {
		return list2.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("CutPasteId")
	public View getView(final int position, View convertView, ViewGroup parent) {
		final int index = position;
		final OrderItem tmpOrderItem = list2.get(position);
		if (list2.get(index).getFlag() == 1) {
			convertView = layoutInflater.inflate(
					R.layout.index_fragment2_demo1, null);
			view1 = new View1();
			view1.storeName = (TextView) convertView
					.findViewById(R.id.fragment2_demo1_textView_name);
			view1.storeState = (TextView) convertView
					.findViewById(R.id.fragment2_demo1_textView_state);
			view1.storeTime = (TextView) convertView
					.findViewById(R.id.fragment2_demo1_textView_time);
			view1.storeName.setText(tmpOrderItem.getStoreName());
			view1.storeState.setText(tmpOrderItem.getStoreState());
			view1.storeTime.setText(tmpOrderItem.getStoreTime());
		} else if (list2.get(index).getFlag() == 2) {
			convertView = layoutInflater.inflate(
					R.layout.index_fragment2_demo2, null);
			view2 = new View2();
			view2.goodspic = (ImageView) convertView
					.findViewById(R.id.fragment2_demo2_pic);
			view2.goodsNames = (TextView) convertView
					.findViewById(R.id.fragment2_demo2_Name);
			view2.goodsCost = (TextView) convertView
					.findViewById(R.id.fragment2_demo2_cost);
			view2.goodsUnit = (TextView) convertView
					.findViewById(R.id.fragment2_demo2_Unit);
			view2.goodsCont = (TextView) convertView
					.findViewById(R.id.fragment2_demo2_Count);
			view2.goodsNames.setText(tmpOrderItem.getOrderGoods().getTitle()
					.toString());
			view2.goodsCost.setText("￥"
					+ tmpOrderItem.getOrderGoods().getPrice().toString());
			view2.goodsUnit.setText("　"
					+ tmpOrderItem.getOrderGoods().getNorms().toString());
			view2.goodsCont.setText("×"
					+ tmpOrderItem.getOrderGoods().getTotal().toString());
			// The picture path is appended to the fixed API host; with no path, no image is
			// requested and no tap handler is set.
			if(view2.goodspic!=null&&tmpOrderItem.getOrderGoods()!=null&&tmpOrderItem.getOrderGoods().getPicture()!=null){
				final String imageUrl = "http://api.shop.example/"
					+ tmpOrderItem.getOrderGoods().getPicture().toString();
				ShowImage.getIntance().set(view2.goodspic,
						R.drawable.shop_pinguo, R.drawable.shop_pinguo,
						context, imageUrl);
				view2.goodspic.setOnClickListener(new View.OnClickListener() {
	
					@Override
					public void onClick(View v) {
						ArrayList<String> imgeList = new ArrayList<String>();
						imgeList.add(imageUrl);
						Intent intent2 = new Intent(context,
								MyImagePagerActivity.class);
						intent2.putExtra("image_urls", imgeList);
						intent2.putExtra("image_index", 0);
						// FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an
						// Activity.
						intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(intent2);
					}
				});
			}
		} else if (list2.get(index).getFlag() == 3) {
			convertView = layoutInflater.inflate(
					R.layout.index_fragment2_demo3, null);
			view3 = new View3();
			view3.goodspic = (ImageView) convertView
					.findViewById(R.id.fragment2_demo3_imageView_pic);
			view3.allGoodsCount = (TextView) convertView
					.findViewById(R.id.fragment2_demo3_textView_countgoods);
			view3.allGoodsmoney = (TextView) convertView
					.findViewById(R.id.fragment2_demo3_textView_money);
			view3.next = (Button) convertView
					.findViewById(R.id.fragment2_demo3_button_next);
			view3.allGoodsCount.setText("共"
					+ tmpOrderItem.getAllGoodsCount() + "件商品");
			view3.allGoodsmoney.setText("￥" + tmpOrderItem.getAllGoodsmoney());
			// Orders with fewer than three goods hide the expand picture; collapsing keeps at most
			// two goods rows.
			if (tmpOrderItem.getAllGoodsCount() < 3) {
				view3.goodspic.setVisibility(View.GONE);
			}
			// The four listed states show no action button; for the rating state the button shows
			// only while getAppraised() is "0"; any other state shows the button labelled with the
			// state itself.
			if ("已取消".equals(tmpOrderItem.getState())
					|| "待收货".equals(tmpOrderItem.getState())
					|| "申请退款".equals(tmpOrderItem.getState())
					|| "退款完成".equals(tmpOrderItem.getState())) {
				view3.next.setVisibility(View.GONE);
			} else if ("去评价".equals(tmpOrderItem.getState())) {
				if ("0".equals(tmpOrderItem.getAppraised())) {
					view3.next.setVisibility(View.VISIBLE);
					view3.next.setText(tmpOrderItem.getState());
				} else {
					view3.next.setVisibility(View.GONE);
					view3.next.setText(tmpOrderItem.getState());
				}
			} else {
				view3.next.setVisibility(View.VISIBLE);
				view3.next.setText(tmpOrderItem.getState());
			}
			// Because showline flips isunfold after building, true here means the rows are
			// currently collapsed; in the expanded mode the picture is turned upside down instead.
			if (isunfold == true) {
				view3.goodspic
						.setImageResource(com.baidu.navisdk.R.drawable.nsdk_drawable_rg_bg_assist_progress);
			} else {
				view3.goodspic.setRotation(180.0f);
			}
			view3.next.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Reads list2 at tap time, so click1 gets whatever row sits at that index when
					// tapped.
					OrderItem obj = list2.get(index);
					if (click1 != null) {
						click1.callback(obj);
					}
				}
			});
			view3.allGoodsCount.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Passes the tapped count text view itself rather than the order.
					click2.callback(v);
				}
			});
		}
		return convertView;
	}

	// Rebuilds the visible rows; when collapsed, only the first two goods of each order are shown
	public void showline() {
		// Example, collapsed: header, goods A, B, C, footer gives header, A, B, footer; the full
		// pass keeps all five.
		list2 = new ArrayList<OrderItem>();
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getFlag() == 1) {
				list2.add(list.get(i));
				// A header resets the goods count, so each order gets its own two-row limit.
				line = 0;
			}
			if (list.get(i).getFlag() == 2) {
				if (isunfold == true) {
					list2.add(list.get(i));
				} else {
					line++;
					if (line <= 2) {
						list2.add(list.get(i));
					}
				}
			}
			if (list.get(i).getFlag() == 3) {
				list2.add(list.get(i));
				// A footer also resets the count, ending this order's limit.
				line = 0;
			}
		}
		notifyDataSetChanged();
		isunfold = !isunfold;
	}

	private class View1 {
		TextView storeName;
		TextView storeState;
		TextView storeTime;
	}

	private class View2 {
		ImageView goodspic;
		TextView goodsNames;
		TextView goodsCost;
		TextView goodsUnit;
		TextView goodsCont;
	}

	private class View3 {
		ImageView goodspic;
		TextView allGoodsCount;
		TextView allGoodsmoney;
		Button next;
	}

	/**
	 * Footer button taps do nothing until a listener is set here.
	 */
	public void setclick1(Click1 click1) {
		this.click1 = click1;
	}

	public void setclick2(Click2 click2) {
		this.click2 = click2;
	}

	public interface Click1 {
		public void callback(OrderItem obj);
	}

	public interface Click2 {
		public void callback(View v);
	}
}
