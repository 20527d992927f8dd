/*
 * List item handler in SeekActivity that returns the chosen history entry's content to the caller
 * with RESULT_OK, then finishes.
 */
package com.belvivo.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belvivo.bean.Hunt;

class SeekResultItemListener implements AdapterView.OnItemClickListener {

	final SeekActivity activity;

	SeekResultItemListener(SeekActivity a) {
		this.activity = a;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		Intent intent = new Intent();
        intent.putExtra("event", "finish");
        // The position is mirrored into the hunt list: with 5 entries, position 0 reads index 4
        // and position 4 reads index 0.
        intent.putExtra("content", ((Hunt)this.activity.seekData.getHuntList().get(this.activity.seekData.getHuntList().size() - position -1)).getContent()); //通过intent对象返回结果，必须要调用一次setResult方法
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
	}

}
