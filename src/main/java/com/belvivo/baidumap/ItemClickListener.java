/*
 * Turns a tap on a search result into the selector's answer: the PoiInfo at that position becomes
 * the static selection, and the activity returns RESULT_OK with no intent data and closes. Taps
 * that arrive before any adapter exists do nothing.
 */
package com.belvivo.baidumap;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.mapapi.search.core.PoiInfo;

class ItemClickListener implements AdapterView.OnItemClickListener {
	final AddressSelectorActivity activity;

	ItemClickListener(AddressSelectorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		if (activity.poiAdapter != null) {
			AddressSelectorActivity.selectedPoi = (PoiInfo) activity.poiAdapter.getItem(position);
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		}
	}
}
