/*
 * Requests nearby communities when clicked, sending the latitude, longitude, province and city
 * saved locally to the server.
 */
package com.belvivo.ui;

import android.view.View;

import com.belvivo.common.LocalDb;
import com.belvivo.common.VolleyRequester;

import java.util.HashMap;

/**
 * 附近社区
 */

class NearbyClickListener implements View.OnClickListener {
    final MainActivity activity;
    NearbyClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        LocalDb db = new LocalDb(this.activity.getApplicationContext());
        HashMap<String, Object> parameters = new HashMap<>();
        // All four values come from the location row with id "0", where saved locations are read
        // from.
        parameters.put("lat", db.queryValue("location", "id", "0", "latitude"));
        parameters.put("lng", db.queryValue("location", "id", "0", "longitude"));
        parameters.put("province", db.queryValue("location", "id", "0", "province"));
        parameters.put("city", db.queryValue("location", "id", "0", "city"));
        // The reply reaches mainHandler tagged "社区网站", which MessageHandler handles by opening the
        // returned URL in WebViewActivity1.
        new VolleyRequester().sendPostRequest(this.activity, this.activity.mainHandler, "http://api.community.example/apimber.php/Community/nearbyCommunities/", "社区网站", parameters);
    }
}
