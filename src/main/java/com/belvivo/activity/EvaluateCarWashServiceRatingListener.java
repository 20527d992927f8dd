/*
 * Maps the car-wash goods rating to one of five labels, from 不好 up to 太棒了.
 */
package com.belvivo.activity;

import android.widget.RatingBar;

class EvaluateCarWashServiceRatingListener implements RatingBar.OnRatingBarChangeListener {

	final EvaluateCarWashActivity activity;
	
	EvaluateCarWashServiceRatingListener(EvaluateCarWashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
		String[] texts = new String[] { "不好", "一般", "可以", "很不错", "太棒了" };
		// Only exactly 5 shows the top label, and 3.5 falls to the >= 3 label. Any rating below 2,
		// including 0, shows the lowest label and is set back to 1, so the bar never stays empty.
		if (rating == 5) {
			activity.goodsTextView.setText(texts[4]);
		} else if (rating >= 4) {
			activity.goodsTextView.setText(texts[3]);
		} else if (rating >= 3) {
			activity.goodsTextView.setText(texts[2]);
		} else if (rating >= 2) {
			activity.goodsTextView.setText(texts[1]);
		} else {
			activity.goodsTextView.setText(texts[0]);
			activity.goodsRatingBar.setRating(1);
		}
	}

}
