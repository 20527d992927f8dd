/*
 * Animation listener that acts only at the end: it deletes the row at the stored position from the
 * ShopcardAdapter reached through its RemoveGoodsClickListener, redraws the list, then calls the
 * refresh callback if one is set.
 */
package com.belvivo.adapter;

import android.view.ViewGroup;
import android.view.animation.Animation;

/**
 * Takes a cart row whose count fell to nought out of the list once it has faded away.
 */
class HideAnimationListener implements Animation.AnimationListener {
	final RemoveGoodsClickListener listener;
	private final int position;
	private final ViewGroup parent;

	HideAnimationListener(RemoveGoodsClickListener listener, int position, ViewGroup parent) {
		this.listener = listener;
		this.position = position;
		this.parent = parent;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		ShopcardAdapter adapter = listener.adapter;
		// Removal waits for the animation's end, so the row fades out while it is still in the
		// list.
		adapter.shopcards.remove(position);
		adapter.notifyDataSetChanged();
		if (adapter.refreshListener != null) {
			adapter.refreshListener.onRefresh();
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
