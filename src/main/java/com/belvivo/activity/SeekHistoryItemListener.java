/*
 * Returns a tapped history entry to SeekActivity's caller: the clicked view must be a TextView,
 * and its text goes back as content with event finish and RESULT_OK before the activity closes.
 */
package com.belvivo.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

class SeekHistoryItemListener implements View.OnClickListener {

	final SeekActivity activity;

	SeekHistoryItemListener(SeekActivity a) {
		this.activity = a;
	}
	
	@Override
	public void onClick( View v) {
        Intent intent = new Intent();
        intent.putExtra("event", "finish");
        intent.putExtra("content", ((TextView) v).getText().toString()); //通过intent对象返回结果，必须要调用一次setResult方法
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
		
	}

}
