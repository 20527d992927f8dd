/*
 * Home tile handler for a feature not yet offered. It shows a toast through HomeFragment's reused
 * Toast, then sends a silent request whose reply goes to the home handler under tag 121, a tag the
 * URL_AD branch does not match.
 */
package com.belvivo.fragment;

import android.view.View;

import com.belvivo.common.VolleyRequester;

class UnopenedClickListener implements View.OnClickListener {
    
    final HomeFragment fragment;
    
    UnopenedClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v) {
        fragment.showToast("该功能尚未开放，敬请期待");
        VolleyRequester httpClient = new VolleyRequester();
        httpClient.sendGetRequestSilently(fragment.getActivity(), fragment.handler, "http://apitest.store.example/apimber.php?s=/order/abc", "121");
    }
}
