/*
 * Clears the saved search history by storing an empty Seek, confirms with a toast, then reloads
 * the history list on the search screen.
 */
package com.belvivo.activity;

import android.view.View;

import com.belvivo.bean.Seek;
import com.belvivo.common.AppState;

import java.util.ArrayList;
import java.util.List;

/**
 * Function:SeekActivity中点击清空历史按钮对应时间监听
 */
class SeekClearListener implements View.OnClickListener {
	final SeekActivity activity;

	SeekClearListener(SeekActivity act) {
		this.activity = act;
	}

	public void onClick(View v) {
		Seek seek = new Seek();
		List<String> list = new ArrayList<String>();
		// An empty list rather than null is stored, so the saved history holds zero entries.
		seek.setHuntList(list);
		// Saving comes before loadHistory, so the reload runs after the history is emptied.
		AppState.saveSeek(activity.getApplicationContext(), seek);
		AppState.showToast(activity.getApplicationContext(), "清除成功");
		// 刷新搜索列表内容
		activity.loadHistory();
	}
}
