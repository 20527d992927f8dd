/*
 * Click listener that finishes the ExpenseCalendarActivity it holds, closing that screen when the
 * bound view is tapped.
 */
package com.belvivo.activity;

import android.view.View;

class ExpenseCalendarCloseListener implements View.OnClickListener {
	final ExpenseCalendarActivity activity;
	ExpenseCalendarCloseListener(ExpenseCalendarActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
