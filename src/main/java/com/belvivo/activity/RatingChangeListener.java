/*
 * Maps the rating bar value to one of five satisfaction labels shown in speedTextView, and keeps
 * the rating at 1 or above.
 */
package com.belvivo.activity;

import android.widget.RatingBar;

class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
	final EvaluateCarWashActivity activity;
	RatingChangeListener(EvaluateCarWashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating,
			boolean fromUser) {
		String[] satisfactionLevel = {"不满意", "一般", "满意", "很满意", "十分满意"};
		// Each branch takes the highest threshold the rating reaches: 4.5 shows index 3, 2.5 shows
		// index 1, and anything under 2, such as 0 or 1.5, shows index 0.
		if (rating == 5) {
			activity.speedTextView.setText(satisfactionLevel[4]);
		} else if (rating >= 4) {
			activity.speedTextView.setText(satisfactionLevel[3]);
		} else if (rating >= 3) {
			activity.speedTextView.setText(satisfactionLevel[2]);
		} else if (rating >= 2) {
			activity.speedTextView.setText(satisfactionLevel[1]);
		} else {
			activity.speedTextView.setText(satisfactionLevel[0]);
			// A rating under 2 is set back to 1, so the bar never rests at 0 or at 1.5.
			activity.speedRatingBar.setRating(1);
		}
	}

}
