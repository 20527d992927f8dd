/*
 * Shows a list of Goods as shop rows with name, price, unit, count and picture, and lets the user
 * change each item's count with add and subtract areas. A tap on either area changes the count on
 * the Goods object itself, reports it through the OnItemBtnOnclicklistening callback, then redraws
 * the list. The listener must therefore be set before any tap. Tapping the picture opens
 * MyImagePagerActivity with that single image. addItems, update and updateItem edit the list the
 * constructor received, and getGoods hands that list back.
 */
package com.belvivo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvivo.activity.MyImagePagerActivity;
import com.belvivo.bean.Goods;
import com.belvivo.common.ImageLoaderHelper;
import com.almeren.user.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsListAdapter extends BaseAdapter {

	private LayoutInflater layoutInflater;
	private Context context;
	/**
	 * The constructor replaces this with its argument, so edits made through the adapter also show
	 * in the caller's list.
	 */
	private List<Goods> list = new ArrayList<Goods>();
	private Map<String, Bitmap> goodsPic = new HashMap<String, Bitmap>();
	// 加减控件回调接口
	private OnItemBtnOnclicklistening onItemBtnOnclicklistening;


	public GoodsListAdapter(Context context, List<Goods> goods) {
		this.context = context;
		layoutInflater = LayoutInflater.from(context);
		list = goods;
	}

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

	@SuppressLint("ViewHolder") @Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = new ViewHolder();
		final Goods goods = list.get(position);
		if (convertView == null) {
			// Inflating against the parent with attachToRoot false applies the parent's layout
			// params without adding the row to it; the list view adds the row itself.
			convertView = layoutInflater.inflate(R.layout.xlistview_shop_demo,
					parent, false);
			viewHolder.goodspic = (ImageView) convertView.findViewById(R.id.goods_ImageView_pic);
			viewHolder.goodsNames = (TextView) convertView.findViewById(R.id.goods_demo_Name);
			viewHolder.goodsCost = (TextView) convertView.findViewById(R.id.goods_demo_cost);
			viewHolder.goodsUnit = (TextView) convertView.findViewById(R.id.shop_textView_goodsUnit);
			viewHolder.goodsCont = (TextView) convertView.findViewById(R.id.shop_textView_goodsCount);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.goodsNames.setText(goods.getGoodsNames());
		viewHolder.goodsCost.setText("￥"+goods.getGoodsCost());
		viewHolder.goodsUnit.setText(goods.getGoodsUnit());
		// The count is concatenated after a leading ideographic space that pads the text.
		viewHolder.goodsCont.setText("　"+goods.getGoodsCont());
		// The picture path is appended to a fixed base, and the final string is captured by the
		// click listener below.
		final String imageUrl="http://api.service.example/" + goods.getGoodspicUrl();
		ImageLoaderHelper.getInstance().displayImage(viewHolder.goodspic, R.drawable.shop_pinguo,
				R.drawable.shop_pinguo, context, imageUrl);

		viewHolder.goodspic.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				//点击看大图
				ArrayList<String> imageUrls = new ArrayList<String>();
				imageUrls.add(imageUrl);
				Intent intent = new Intent(context, MyImagePagerActivity.class);
				intent.putExtra("image_urls", imageUrls);
				intent.putExtra("image_index", 0);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);

			}
		});

		// The else branch must reset the view to VISIBLE because a recycled row may have been
		// hidden for an earlier item.
		if(goods.getGoodsCont()==0){
			viewHolder.goodsCont.setVisibility(View.GONE);
		}else {
			viewHolder.goodsCont.setVisibility(View.VISIBLE);
		}

		//加和减
		RelativeLayout buttonAdd=(RelativeLayout) convertView.findViewById(R.id.shop_relativeLayout_goodsAdd);
		buttonAdd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
					// The count changes on the shared Goods object, so the redraw's getView reads
					// the new value.
					goods.setGoodsCont(goods.getGoodsCont()+1);
					// onItemBtnOnclicklistening must be set before the user taps, or this call
					// throws NullPointerException.
					onItemBtnOnclicklistening.callback(goods);
					notifyDataSetChanged();

			}

		});

		RelativeLayout buttonSub=(RelativeLayout) convertView.findViewById(R.id.shop_relativeLayout_goodsSub);
		buttonSub.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int i = goods.getGoodsCont();
				// The count never drops below zero: a tap at 0 leaves 0, yet the callback and
				// redraw still run.
				i = i > 0 ? i - 1 : 0;
				goods.setGoodsCont(i);
				onItemBtnOnclicklistening.callback(goods);
				notifyDataSetChanged();
			}
		});
		return convertView;
	}

	// 加减回调接口
	public void setOnItemBtnOnclicklistening(
			OnItemBtnOnclicklistening onItemBtnOnclicklistening) {
		this.onItemBtnOnclicklistening = onItemBtnOnclicklistening;
	}

	/**
	 * The owner implements this to hear of each count change; it receives the Goods object already
	 * updated.
	 */
	public interface OnItemBtnOnclicklistening {
		void callback(Goods goods);
	}

	public void addItems(List<Goods> items) {
		for (Goods item : items) {
			if (item != null) {
				list.add(item);
			}
		}
		notifyDataSetChanged();
	}

	/**
	 * Returns the live list rather than a copy, so caller edits appear after the next
	 * notifyDataSetChanged.
	 */
	public List<Goods> getGoods() {

		return list;
	}

	/**
	 * Refills the existing list in place, keeping null entries, unlike addItems. Passing the
	 * adapter's own list, for example from getGoods, clears it before the loop and leaves it
	 * empty.
	 */
	public void update(List<Goods> src) {
		list.clear();
		for (Goods item : src) {
			list.add(item);
		}
		notifyDataSetChanged();
	}

	public void updateItem(int position, Goods good) {
		// Remove then add at the same index replaces the entry; position must be in 0..size-1 or
		// remove throws IndexOutOfBoundsException.
		list.remove(position);
		list.add(position, good);
		notifyDataSetChanged();
	}

	private class ViewHolder {
		TextView goodsNames;
		TextView goodsCost;
		TextView goodsUnit;
		ImageView goodspic;
		TextView goodsState;
		Button plus;
		Button sub;
		TextView goodsCont;

	}
	public void setpic(Map<String, Bitmap> goodsPic) {
		this.goodsPic = goodsPic;
	}
}
