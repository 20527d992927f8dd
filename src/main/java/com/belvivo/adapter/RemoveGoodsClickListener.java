/*
 * On click, lowers a cart row's goods count by one, never below zero, and reports the goods to the
 * adapter's removeListener. When the count reaches zero, it disables both buttons and plays the
 * hide animation, whose HideAnimationListener gets the row position and parent. Otherwise it makes
 * the minus button clickable again and refreshes the list.
 */
package com.belvivo.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.belvivo.bean.OrderItemShopcard;
import com.almeren.user.R;

class RemoveGoodsClickListener implements View.OnClickListener {
	final ShopcardAdapter adapter;
	private final OrderItemShopcard shopcard;
	private final ShopcardGoodsViewHolder holder;
	private final View view;
	private final int position;
	private final ViewGroup parent;

	RemoveGoodsClickListener(ShopcardAdapter adapter,
                             OrderItemShopcard shopcard, ShopcardGoodsViewHolder holder,
                             View view, int position, ViewGroup parent) {
		this.adapter = adapter;
		this.shopcard = shopcard;
		this.holder = holder;
		this.view = view;
		this.position = position;
		this.parent = parent;

	}

	public void onClick(View v) {
		int cont=shopcard.getGoods().getGoodsCont();
		// The count is clamped at zero: 1 becomes 0, and 0 stays 0.
		if (cont > 0) {
			cont=cont- 1;
		} else {
			cont=0;
		}

		shopcard.getGoods().setGoodsCont(cont);
		adapter.removeListener.onGoodsChanged(shopcard.getGoods());
		if (shopcard.getGoods().getGoodsCont() == 0) {
			// Both buttons are disabled so no more taps reach the row while it animates out.
			holder.subButton.setClickable(false);
			holder.addButton.setClickable(false);
			Animation animation = AnimationUtils.loadAnimation(
					adapter.context, R.anim.anim_hide);
			animation.setAnimationListener(new HideAnimationListener(this,
					position, parent));
			view.startAnimation(animation);
		} else {
			holder.subButton.setClickable(true);
			adapter.notifyDataSetChanged();
		}
	}

}
