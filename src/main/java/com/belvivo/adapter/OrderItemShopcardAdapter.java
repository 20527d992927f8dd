/*
 * Backs a shopping-cart list in which each item's flag selects the row: 1 is a store header, 2 is
 * a goods line with plus and minus buttons, and 3 is a footer that leads to adding more goods. The
 * constructor copies the given rows into list. The buttons change goods counts in place, report
 * them through ClickAdd and ClickSub, and redraw. A count reaching zero fades its row out and
 * removes it, and when only two rows remain those go too, with Click1 told after each removal. The
 * footer either opens the category screen or fetches shop details through InterUtil and opens
 * ShopActivity from a Handler.
 */
package com.belvivo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.belvivo.activity.ClassifyActivity;
import com.belvivo.activity.MyImagePagerActivity;
import com.belvivo.activity.ShopActivity;
import com.belvivo.bean.Goods;
import com.belvivo.bean.OrderItemShopcard;
import com.belvivo.bean.Supermarket;
import com.belvivo.utils.FastjsonUtil;
import com.belvivo.utils.InterUtil;
import com.belvivo.utils.ShowImage;
import com.almeren.user.R;

import java.util.ArrayList;
import java.util.List;

public class OrderItemShopcardAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Own copy of the constructor's rows; removals after fade-outs change only this list.
	 */
	private List<OrderItemShopcard> list = new ArrayList<OrderItemShopcard>();
	private LayoutInflater layoutInflater;
	private Click1 click1;
	private Click2 click2;
	private ClickAdd clickAdd;
	private ClickSub clicksub;

	public OrderItemShopcardAdapter(Context context, List<OrderItemShopcard> listss) {
		this.context = context;
		layoutInflater = LayoutInflater.from(context);
		for (OrderItemShopcard orderItemShopcard : listss) {
			list.add(orderItemShopcard);
		}
	}

	public int getCount() {
		return list != null ? list.size() : 0;
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("CutPasteId")
	public View getView(final int position, View convertView, ViewGroup parent) {
		final int index = position;
		// New holders on each call; the click handlers capture them, so each row's listeners act
		// on that row's own buttons.
		View1 view1 = new View1();
		View2 view2 = new View2();
		final OrderItemShopcard tmpOrderItemShopcard = list.get(position);
		if (list.get(index).getFlag() == 1) {
			convertView = layoutInflater.inflate(R.layout.activity_shopcard_demo1, null);
			view1.storeName = (TextView) convertView.findViewById(R.id.shopcard_demo1_state);
			view1.storeName.setText(tmpOrderItemShopcard.getStroeNameOrId());
		} else if (list.get(index).getFlag() == 2) {
			convertView = layoutInflater.inflate(R.layout.activity_shopcard_demo2, null);
			view2.goodspic = (ImageView) convertView.findViewById(R.id.shopcard_demo_Pic);
			view2.goodsNames = (TextView) convertView.findViewById(R.id.shopcard_demo_Name);
			view2.goodsCost = (TextView) convertView.findViewById(R.id.shopcard_demo_cost);
			view2.goodsUnit = (TextView) convertView.findViewById(R.id.shopcard_demo_Unit);
			view2.goodsCont = (TextView) convertView.findViewById(R.id.shopcard_demo_Count);
			view2.goodsSub = (Button) convertView.findViewById(R.id.shopcard_demo_button_goodsSub);
			view2.goodsAdd = (Button) convertView.findViewById(R.id.shopcard_demo_button_goodsAdd);
			view2.goodsNames.setText(tmpOrderItemShopcard.getGoods().getGoodsNames());
			view2.goodsCost.setText("￥" + tmpOrderItemShopcard.getGoods().getGoodsCost());
			view2.goodsUnit.setText(tmpOrderItemShopcard.getGoods().getGoodsUnit());
			view2.goodsCont.setText("×" + tmpOrderItemShopcard.getGoods().getGoodsCont());
			// The same URL, picture path after the fixed API host, feeds both the thumbnail and
			// the pager.
			final String imageUrl = "http://api.shop.example/" + tmpOrderItemShopcard.getGoods().getGoodspicUrl();
			ShowImage.getIntance().set(view2.goodspic, R.drawable.shop_pinguo, R.drawable.shop_pinguo, context,
					imageUrl);
			view2.goodspic.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					ArrayList<String> imgeList = new ArrayList<String>();
					imgeList.add(imageUrl);
					Intent intent2 = new Intent(context, MyImagePagerActivity.class);
					intent2.putExtra("image_urls", imgeList);
					intent2.putExtra("image_index", 0);
					intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent2);
				}
			});
			// Raises the count with no upper limit and hands the same Goods object to clickAdd.
			view2.goodsAdd.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					tmpOrderItemShopcard.getGoods()
							.setGoodsCont(tmpOrderItemShopcard.getGoods().getGoodsCont() + 1);
					notifyDataSetChanged();
					clickAdd.callback(tmpOrderItemShopcard.getGoods());
					notifyDataSetChanged();
				}
			});
			// A final copy, so the minus listener can fade the row it was built with.
			final View convertView2 = convertView;
			view2.goodsSub.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Clamped at zero: 3 becomes 2, and 0 stays 0.
					int count = tmpOrderItemShopcard.getGoods().getGoodsCont();
					if (count > 0)
						count = count - 1;
					else
						count = 0;

					tmpOrderItemShopcard.getGoods().setGoodsCont(count);
					// clicksub hears the new count, including zero, before the row is faded and
					// removed.
					clicksub.callback(tmpOrderItemShopcard.getGoods());
					if (tmpOrderItemShopcard.getGoods().getGoodsCont() == 0) {
						// Fade the row out, then drop it; if only the header and footer remain, drop those too
						view2.goodsSub.setClickable(false);
						// Both buttons stop taking clicks so that taps during the fade cannot
						// change the count again.
						view2.goodsAdd.setClickable(false);
						Animation anim = AnimationUtils.loadAnimation(context,
								com.baidu.navisdk.R.anim.nsdk_anim_fade_out);
						anim.setAnimationListener(new Animation.AnimationListener() {

							@Override
							public void onAnimationStart(Animation animation) {
							}

							@Override
							public void onAnimationRepeat(Animation animation) {
							}

							@Override
							public void onAnimationEnd(Animation animation) {
								// The faded row itself is removed, wherever earlier removals
								// moved it.
								list.remove(tmpOrderItemShopcard);
								// The size test counts the whole list, so with several stores it
								// fires only once a single header and footer are all that is left.
								if (list.size() == 2) {
									Animation anim = AnimationUtils.loadAnimation(context,
											com.baidu.navisdk.R.anim.nsdk_anim_fade_out);
									anim.setAnimationListener(new Animation.AnimationListener() {
										@Override
										public void onAnimationStart(Animation animation) {
										}

										@Override
										public void onAnimationRepeat(Animation animation) {
										}

										@Override
										public void onAnimationEnd(Animation animation) {
											// With exactly two rows left, removing index 0 twice
											// empties the list.
											list.remove(0);
											list.remove(0);
											// Click1 fires here a second time; the first call came
											// right after the goods row was removed.
											click1.callback();
											notifyDataSetChanged();
										}
									});
									// The whole list view fades, since header and footer go
									// together.
									parent.startAnimation(anim);
								}
								notifyDataSetChanged();
								click1.callback();
								notifyDataSetChanged();
							}
						});
						convertView2.startAnimation(anim);
					} else {
						// Re-enables the minus button while the count is still above zero.
						view2.goodsSub.setClickable(true);
						notifyDataSetChanged();
					}

				}

			});

		} else if (list.get(index).getFlag() == 3) {
			convertView = layoutInflater.inflate(R.layout.activity_shopcard_demo3, null);

			// A new Handler per footer row; the no-argument constructor binds it to the calling
			// thread's looper, the UI thread during getView.
			Handler mHandler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					switch (msg.what) {
					case 8:
						if (InterUtil.InterIsNormal(context, msg)) {
							// msg.obj is read as an Object[] with the tag given to volley_get at
							// index 0 and the body at index 1.
							String flag = ((Object[]) msg.obj)[0].toString();
							if ("store".equals(flag)) {
								String data = ((Object[]) msg.obj)[1].toString();
								// Only the "data" field of the reply is parsed into a Supermarket.
								data = FastjsonUtil.jsonkey2string(data, "data");
								Supermarket supermarket = JSON.parseObject(data, Supermarket.class);
								Intent intent = new Intent();
								intent.setClass(context, ShopActivity.class);
								Bundle bundle = new Bundle();
								// ShopActivity receives the store in a bundle under "obj", its id
								// separately, and "Order" as the calling screen.
								bundle.putSerializable("obj", supermarket);
								intent.putExtra("bundle", bundle);
								intent.putExtra("storeid", supermarket.getId());
								intent.putExtra("activity", "Order");
								context.startActivity(intent);
							}
						}
						break;

					}
				}
			};

			RelativeLayout layout = (RelativeLayout) convertView.findViewById(R.id.shopcard_relativeLayout_addgoods);
			layout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// A header named "订单1" opens the category screen and stops. Otherwise the
					// tapped footer sends a shop-detail request with its getStroeNameOrId as the id.
					for (int i = 0; i < list.size(); i++) {
						if (list.get(i).getFlag() == 1) {
							if ("订单1".equals(list.get(i).getStroeNameOrId())) {
								Intent intent = new Intent();
								intent.setClass(context, ClassifyActivity.class);
								intent.putExtra("activity", "Order");
								context.startActivity(intent);
								return;
							}
						}
					}
					// Only the tapped position can match, and only when it is a footer, so one
					// request goes out with the tag "store" that the handler above looks for.
					for (int i = 0; i < list.size(); i++) {
						if (i == position && list.get(i).getFlag() == 3) {
							InterUtil interUtil = new InterUtil();
							interUtil.volley_get(context, mHandler,
									"http://api.shop.example/apimber.php?s=/Product/getMerchantDetail/id/"
											+ list.get(i).getStroeNameOrId(),
									"store");
						}
					}
				}
			});
		}
		return convertView;
	}

	private class View1 {
		TextView storeName;
	}

	private class View2 {
		ImageView goodspic;
		TextView goodsNames;
		TextView goodsCost;
		TextView goodsUnit;
		TextView goodsCont;
		Button goodsSub;
		Button goodsAdd;
	}

	/**
	 * click1 is called without a null check after each zero-count removal, so it has to be set
	 * before the minus button can empty a row.
	 */
	public void setclick1(Click1 click1) {
		this.click1 = click1;
	}

	public void setclick2(Click2 click2) {
		this.click2 = click2;
	}

	/**
	 * clickAdd and clicksub are invoked directly by the plus and minus buttons, so both need
	 * setting before rows are tapped.
	 */
	public void setClickAdd(ClickAdd clickAdd) {
		this.clickAdd = clickAdd;
	}

	public void setClicksub(ClickSub clicksub) {
		this.clicksub = clicksub;
	}

	public interface Click1 {
		public void callback();
	}

	public interface Click2 {
		public void callback(View v);
	}

	public interface ClickAdd {
		public void callback(Goods obj);
	}

	public interface ClickSub {
		public void callback(Goods obj);
	}

}
