/*
 * Builds a shopping cart list from OrderItemShopcard entries of three kinds, chosen by flag. Flag
 * 1 is a store header showing the store name or id. Flag 2 is a goods row with picture, name,
 * price, unit, count, and add and remove buttons. Flag 3 is a row for adding goods. Goods rows
 * wire click listeners that open the picture full screen and change the count. Three callbacks are
 * set from outside through setters and kept in package-visible fields beside the context and list,
 * where listeners given this adapter can reach them.
 */
package com.belvivo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvivo.bean.OrderItemShopcard;
import com.belvivo.common.ImageLoaderHelper;
import com.almeren.user.R;

import java.util.ArrayList;
import java.util.List;

/*
 * 购物车列表的适配器
 */
public class ShopcardAdapter extends BaseAdapter {
	Context context;
	private LayoutInflater inflater;
	List shopcards = new ArrayList();
	ListRefreshCallback refreshListener;
	GoodsUpdateCallback updateListener;
	GoodsChangeCallback removeListener;

	/**
	 * Copies the entries into the adapter's own list, so later changes to the caller's list do not
	 * show here; cards must be non-null and hold only OrderItemShopcard objects.
	 */
	public ShopcardAdapter(Context ctx, List cards) {
		context = ctx;
		inflater = LayoutInflater.from(ctx);
		for (OrderItemShopcard card : (List<OrderItemShopcard>) cards) {
			shopcards.add(card);
		}
	}

	public void setRefreshListener(ListRefreshCallback listener) {
		refreshListener = listener;
	}

	public void setUpdateListener(GoodsUpdateCallback listener) {
		updateListener = listener;
	}

	public void setRemoveListener(GoodsChangeCallback listener) {
		removeListener = listener;
	}

	@Override
	public int getCount() {
		return shopcards != null ? shopcards.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return shopcards.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("CutPasteId")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Neither holder is saved as a view tag, so each row's widgets are looked up again on
		// every bind.
		ShopcardStateViewHolder stateView = new ShopcardStateViewHolder(this);
		ShopcardGoodsViewHolder goodsView = new ShopcardGoodsViewHolder(this);

		// flag：1 店铺行，2 商品行，3 添加商品行
		OrderItemShopcard card = (OrderItemShopcard) shopcards.get(position);
		// A new view is inflated for every row and convertView is not reused, since the three
		// kinds use different layouts and a recycled view may be of another kind.
		if (((OrderItemShopcard) shopcards.get(position)).getFlag() == 1) {
			convertView = inflater
					.inflate(R.layout.activity_shopcard_demo1, null);
			stateView.state = (TextView) convertView
					.findViewById(R.id.shopcard_demo1_state);
			stateView.state.setText(card.getStroeNameOrId());
		} else if (((OrderItemShopcard) shopcards.get(position)).getFlag() == 2) {
			convertView = inflater
					.inflate(R.layout.activity_shopcard_demo2, null);
			goodsView.pic = (ImageView) convertView
					.findViewById(R.id.shopcard_demo_Pic);
			goodsView.name = (TextView) convertView
					.findViewById(R.id.shopcard_demo_Name);
			goodsView.cost = (TextView) convertView
					.findViewById(R.id.shopcard_demo_cost);
			goodsView.unit = (TextView) convertView
					.findViewById(R.id.shopcard_demo_Unit);
			goodsView.count = (TextView) convertView
					.findViewById(R.id.shopcard_demo_Count);

			goodsView.subButton = (Button) convertView
					.findViewById(R.id.shopcard_demo_button_goodsSub);
			goodsView.addButton = (Button) convertView
					.findViewById(R.id.shopcard_demo_button_goodsAdd);

			goodsView.name.setText(card.getGoods().getGoodsNames());
			// Price gets a ￥ prefix and count a × prefix, e.g. count 3 shows ×3.
			goodsView.cost.setText("￥" + card.getGoods().getGoodsCost());
			goodsView.unit.setText(card.getGoods().getGoodsUnit());
			goodsView.count.setText("×" + card.getGoods().getGoodsCont());

			// The same URL is loaded into the picture and handed to its click listener.
			String picUrl = "http://api.example/" + card.getGoods().getGoodspicUrl();
			ImageLoaderHelper.getInstance().displayImage(goodsView.pic,
					R.drawable.shop_pinguo,
					R.drawable.shop_pinguo,
					context, picUrl);
			goodsView.pic.setOnClickListener(new ShopcardImageClickListener(
					this, picUrl));

			goodsView.addButton.setOnClickListener(new AddGoodsClickListener(
					this, card));

			// The remove listener receives the holder, the row view, its position and the parent
			// along with the entry.
			goodsView.subButton.setOnClickListener(new RemoveGoodsClickListener(
					this, card, goodsView, convertView, position, parent));
		} else if (((OrderItemShopcard) shopcards.get(position)).getFlag() == 3) {
			convertView = inflater
					.inflate(R.layout.activity_shopcard_demo3, null);
			ShopcardAddViewHolder addView = new ShopcardAddViewHolder(this);

			((RelativeLayout) convertView
					.findViewById(R.id.shopcard_relativeLayout_addgoods))
					.setOnClickListener(new ShopcardAddClickListener(this, addView));
		}
		// For a flag other than 1, 2 or 3, the convertView passed in is returned unchanged, and it
		// may be null.
		return convertView;

	}

}
