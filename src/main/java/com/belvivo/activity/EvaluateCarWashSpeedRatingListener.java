/*
 * Maps the car-wash speed rating to one of five speed labels shown on serverTextView.
 */
package com.belvivo.activity;

import android.widget.RatingBar;

class EvaluateCarWashSpeedRatingListener implements RatingBar.OnRatingBarChangeListener {
	
	final EvaluateCarWashActivity activity;
	
	EvaluateCarWashSpeedRatingListener(EvaluateCarWashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
		String[] texts = new String[] { "花儿已谢", "蜗牛一般", "小跑前进", "火箭加速", "疾如闪电" };
		// Only exactly 5 shows the top label, and 4.5 falls to the >= 4 label. Any rating below 2,
		// including 0, shows the lowest label and is set back to 1, so the bar never stays empty.
		if (rating == 5) {
			activity.serverTextView.setText(texts[4]);
		} else if (rating >= 4) {
			activity.serverTextView.setText(texts[3]);
		} else if (rating >= 3) {
			activity.serverTextView.setText(texts[2]);
		} else if (rating >= 2) {
			activity.serverTextView.setText(texts[1]);
		} else {
			activity.serverTextView.setText(texts[0]);
			activity.serverRatingBar.setRating(1);
		}
	}

}
