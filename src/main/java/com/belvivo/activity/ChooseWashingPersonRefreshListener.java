/*
 * Pull-to-refresh callbacks for the washer list. Pulling down reruns the activity's first washer
 * request, and pulling up fetches the next page.
 */
package com.belvivo.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.belvivo.common.AppState;
import com.belvivo.common.VolleyRequester;

class ChooseWashingPersonRefreshListener implements PullToRefreshBase.OnRefreshListener2 {

	final ChooseWashingPersonActivity activity;
	
	ChooseWashingPersonRefreshListener(ChooseWashingPersonActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		activity.requestWashers();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// The page number goes up before the URL is built, so the first pull-up after page 1 asks
		// for page 2. The URL also uses the user's car address latitude and longitude, presetTime
		// and pageSize. The reply returns on activity.handler tagged freash, which appends rows
		// rather than replacing them.
		activity.page++;
		String url = "http://api.shop.example/apimber.php?s=/Merchant/getCarWashers/lat/" + AppState.user.getCaraddress().getLatitude().toString()
				+ "/lng/" + AppState.user.getCaraddress().getLongitude().toString() + "/presetTime/" + activity.presetTime + "/pageSize/" + activity.pageSize
				+ "/page/" + activity.page;
		VolleyRequester request = new VolleyRequester();
		request.sendGetRequest(activity, activity.handler, url, "freash");
	}

}
