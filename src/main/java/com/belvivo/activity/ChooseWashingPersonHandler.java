/*
 * Receives finished network replies for the washer chooser on the UI thread and fills its list. A
 * message with what 8 carries an Object[] whose slot 0 is the request flag and slot 1 is the raw
 * JSON. GETWASHINGPERSON loads the first page into activity.workers and builds the list, while
 * freash appends a later page through the adapter. The pull-to-refresh spinner is stopped before
 * parseResponse runs, so it stops even when the reply is rejected.
 */
package com.belvivo.activity;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.belvivo.bean.WashingPerson;
import com.belvivo.common.AppState;
import com.belvivo.common.JsonUtils;
import com.belvivo.common.VolleyRequester;

import java.util.ArrayList;
import java.util.List;

class ChooseWashingPersonHandler extends Handler {

	final ChooseWashingPersonActivity activity;
	
	ChooseWashingPersonHandler(ChooseWashingPersonActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 8: // 请求完成
			activity.listView.onRefreshComplete();
			if (VolleyRequester.parseResponse(activity.getApplicationContext(), msg)) {
				String requestFlag = ((Object[]) msg.obj)[0].toString();
				if ("GETWASHINGPERSON".equals(requestFlag)) {
					String result = ((Object[]) msg.obj)[1].toString();
					// 提取结果中的data数据
					String data = JsonUtils.getJsonValue(result, "data");
					Object[] rows = JsonUtils.parseJsonArray(data);
					// When the first load returns an empty data array, the list is hidden and a
					// toast says there are no washers nearby.
					if (rows.length > 0) {
						WashingPerson person;
						for (int i = 0; i < rows.length; i++) {
							person = JSON.parseObject(rows[i].toString(), WashingPerson.class);
							activity.workers.add(person);
						}
						if (activity.workers.size() > 0) {
							activity.setupList();
						}
					} else { // 数据未找到
						activity.setListVisible(false);
						AppState.showToast(activity.getApplicationContext(), "附近没有洗车工");
					}
				} else if ("freash".equals(requestFlag)) {
					List<WashingPerson> lists = new ArrayList<WashingPerson>();
					String result = ((Object[]) msg.obj)[1].toString();
					// 提取结果中的data数据
					String data = JsonUtils.getJsonValue(result, "data");
					Object[] rows = JsonUtils.parseJsonArray(data);
					// Paged rows are passed to the adapter's addPersons and are not added here to
					// activity.workers. An empty page only shows a no-more-data toast.
					if (rows.length > 0) {
						WashingPerson person;
						for (int i = 0; i < rows.length; i++) {
							person = JSON.parseObject(rows[i].toString(), WashingPerson.class);
							lists.add(person);
						}
						if (lists.size() > 0) {
							activity.adapter.addPersons(lists);
						}
					} else {
						AppState.showToast(activity.getApplicationContext(), "没有更多的数据了");
					}

				}
			}
			break;
		default:
			break;
		}
	}

}
