/*
 * Maps the satisfaction rating to one of five labels shown on goodsTextView.
 */
package com.belvivo.activity;

import android.widget.RatingBar;

class EvaluateSatisfactionRatingListener implements RatingBar.OnRatingBarChangeListener {

	final EvaluateActivity activity;
	
	EvaluateSatisfactionRatingListener(EvaluateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
		String[] texts = new String[] { "不满意", "一般", "满意", "很满意", "十分满意" };
		// Only exactly 5 shows the top label, and 4.5 falls to the >= 4 label. Any rating below 2,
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
