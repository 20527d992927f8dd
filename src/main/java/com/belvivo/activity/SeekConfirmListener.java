/*
 * Confirms a search in SeekActivity. A non-empty keyword is added to the activity's search
 * history, saved through AppState.saveSeek, and returned as the content extra with RESULT_OK
 * before the activity closes; an empty keyword only shows a toast.
 */
package com.belvivo.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.belvivo.bean.Seek;
import com.belvivo.common.AppState;

class SeekConfirmListener implements View.OnClickListener {

	final SeekActivity activity;

	SeekConfirmListener(SeekActivity a) {
		this.activity = a;
	}
	
	@Override
	public void onClick( View v) {
        if (this.activity.seekEdit.getText().toString().length() > 0 )
        {
            // seekData can be null when no history exists yet; a new Seek is made so the first
            // keyword is still saved.
            if (this.activity.seekData == null) {
			this.activity.seekData = new Seek();
            }
            this.activity.seekData.addseek( this.activity.seekEdit.getText().toString());
            AppState.saveSeek(this.activity.getApplicationContext(),this.activity.seekData);
            Intent intent = new Intent();
            intent.putExtra("event", "finish");
            intent.putExtra("content", this.activity.seekEdit.getText().toString()); //通过intent对象返回结果，必须要调用一次setResult方法
            this.activity.setResult(Activity.RESULT_OK, intent);
            this.activity.finish();
        }
        else
        {
            AppState.showToast(this.activity.getApplicationContext(), "您还没有输入搜索关键字");
        }
		
	}
}
