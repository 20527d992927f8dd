/*
 * Maps the speed rating to one of five speed labels shown on speedTextView.
 */
package com.belvivo.activity;

import android.widget.RatingBar;

class EvaluateSpeedRatingListener implements RatingBar.OnRatingBarChangeListener {

	final EvaluateActivity activity;
	
	EvaluateSpeedRatingListener(EvaluateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

		String[] texts = new String[] { "花儿已谢", "蜗牛一般", "小跑前进", "火箭加速", "疾如闪电" };
		if (rating == 5) {
			activity.speedTextView.setText(texts[4]);

		} else if (rating >= 4) {
			activity.speedTextView.setText(texts[3]);

		} else if (rating >= 3) {
			activity.speedTextView.setText(texts[2]);

		} else if (rating >= 2) {
			activity.speedTextView.setText(texts[1]);

		} else {
			activity.speedTextView.setText(texts[0]);
		}

	}

}
