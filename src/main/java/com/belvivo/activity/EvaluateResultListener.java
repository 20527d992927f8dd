/*
 * Payment callback for EvaluateCarWashActivity that posts the evaluation only when payment
 * succeeds, whatever resultCode holds.
 */
package com.belvivo.activity;

import com.belvivo.common.PayStateListener;

class EvaluateResultListener implements PayStateListener {
	final EvaluateCarWashActivity activity;
	EvaluateResultListener(EvaluateCarWashActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onStateChanged(int resultCode, boolean success) {
		if (success) {
			activity.postEvaluation();
		}
	}

}
