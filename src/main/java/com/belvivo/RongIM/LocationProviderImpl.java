/*
 * Answers RongIM's location request by saving the callback on ConversationStaticActivity's shared
 * instance and opening the address selector from the conversation activity. The result comes back
 * through that activity's onActivityResult.
 */
package com.belvivo.RongIM;

import android.content.Context;

import com.belvivo.baidumap.AddressSelectorActivity;

import io.rong.imkit.RongIM.LocationProvider;
import io.rong.imkit.RongIM.LocationProvider.LocationCallback;

class LocationProviderImpl implements LocationProvider{
	final ConversationStaticActivity activity;
	
	LocationProviderImpl(ConversationStaticActivity activity){
		this.activity = activity;
	}

	@Override
	public void onStartLocation(Context context, LocationCallback callback) {
		ConversationStaticActivity.getInstance().setLocationCallback(callback);
		AddressSelectorActivity.start(activity);
		
	}

}
