/*
 * Each row shows a Goods item's name, price, unit, picture and cart count, and gets add and
 * subtract listeners built for that row. Those listeners change the count on the Goods object
 * itself, tell the optional GoodsCountListener, and call notifyDataSetChanged, so the row is drawn
 * again from the object. The list passed to the constructor is the one used, and addGoods appends
 * to it.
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

import com.belvivo.bean.Goods;
import com.belvivo.common.ImageLoaderHelper;
import com.almeren.user.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 商品列表的适配器
 */
public class ShopGoodsAdapter extends BaseAdapter {
	Context context;
	private LayoutInflater inflater;
	/**
	 * This empty list is replaced by the constructor's, which may be null; getCount then reports
	 * 0.
	 */
	private List goods = new ArrayList();
	private Map countMap = new HashMap();
	/**
	 * Optional. When it is null, count changes only update the Goods objects and redraw the list.
	 */
	GoodsCountListener listener;

	public ShopGoodsAdapter(Context ctx, List goods) {
		context = ctx;
		inflater = LayoutInflater.from(ctx);
		this.goods = goods;
	}

	public void setListener(GoodsCountListener listener) {
		this.listener = listener;
	}

	/**
	 * Appends to the constructor's list, skipping null entries. An element that is not a Goods
	 * throws ClassCastException.
	 */
	public void addGoods(List goodss) {
		for (Goods goods : (List<Goods>) goodss) {
			if (goods != null) {
				this.goods.add(goods);
			}
		}
		// One redraw after the whole batch, not one per item.
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return goods != null ? goods.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return goods.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new holder is made on every call; for a recycled row it is dropped in favour of the
		// tagged one.
		ShopGoodsViewHolder holder = new ShopGoodsViewHolder();
		Goods g = (Goods) goods.get(position);
		if (convertView == null) {
			// The parent is passed so its layout params apply. attachToRoot false leaves adding
			// the row to the ListView.
			convertView = inflater.inflate(R.layout.xlistview_shop_demo,
					parent, false);
			holder.pic = (ImageView) convertView
					.findViewById(R.id.goods_ImageView_pic);
			holder.name = (TextView) convertView
					.findViewById(R.id.goods_demo_Name);
			holder.cost = (TextView) convertView
					.findViewById(R.id.goods_demo_cost);
			holder.unit = (TextView) convertView
					.findViewById(R.id.shop_textView_goodsUnit);
			holder.count = (TextView) convertView
					.findViewById(R.id.shop_textView_goodsCount);
			convertView.setTag(holder);
		} else {
			// The tag set at inflation holds the row's views, so a recycled row skips the view
			// lookups.
			holder = (ShopGoodsViewHolder) convertView.getTag();
		}
		holder.name.setText(g.getGoodsNames());
		holder.cost.setText("￥" + g.getGoodsCost());
		holder.unit.setText(g.getGoodsUnit());
		// The count is prefixed with a full-width space.
		holder.count.setText("　" + g.getGoodsCont());

		// The row shows the normal picture, and a tap opens the HD one. A null path becomes the
		// text "null" in the URL.
		String picUrl = "http://api.example/" + g.getGoodspicUrl();
		String hdPicUrl = "http://api.example/" + g.getPicture_hd();
		ImageLoaderHelper.getInstance().displayImage(holder.pic,
				R.drawable.shop_pinguo,
				R.drawable.shop_pinguo,
				context, picUrl);
		// A new listener on each bind, so a recycled row opens the HD picture of its current
		// goods.
		holder.pic.setOnClickListener(new ShopGoodsImageClickListener(this, hdPicUrl));

		// 设置购买数量的显示
		if (g.getGoodsCont() == 0) {
			holder.count.setVisibility(View.GONE);
		} else {
			holder.count.setVisibility(View.VISIBLE);
		}

		// These three layouts are looked up on every bind, not kept in the holder.
		RelativeLayout addLayout = (RelativeLayout) convertView
				.findViewById(R.id.shop_relativeLayout_goodsAdd);
		RelativeLayout subLayout = (RelativeLayout) convertView
				.findViewById(R.id.shop_relativeLayout_goodsSub);
		RelativeLayout layout = (RelativeLayout) convertView
				.findViewById(R.id.goods_RelativeLayout_parent);

		// The listeners are rebuilt on every bind, so a recycled row acts on its current goods and
		// position.
		addLayout.setOnClickListener(new ShopGoodsAddClickListener(this, g, addLayout,
				layout, position));
		subLayout.setOnClickListener(new ShopGoodsSubClickListener(this, g, subLayout,
				layout, position));
		return convertView;
	}

}
