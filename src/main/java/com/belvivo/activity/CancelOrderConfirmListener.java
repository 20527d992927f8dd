/*
 * Dialog button handler that cancels the order on the owning wash detail screen. It posts the
 * order id and the user's access token to the cancel endpoint, then disables that screen's action
 * button.
 */
package com.belvivo.activity;

import android.content.DialogInterface;

import com.belvivo.common.AppState;
import com.belvivo.common.VolleyRequester;

import java.util.HashMap;
import java.util.Map;

class CancelOrderConfirmListener implements DialogInterface.OnClickListener {

		final CarWashActionListener parent;
		
		CancelOrderConfirmListener(CarWashActionListener parent)
		{
			this.parent = parent;
		}
		
		@Override
		public void onClick(DialogInterface dialog, int which) { 
	        Map param = new HashMap();
	        param.put("id",this.parent.activity.order.getId().toString());  
	        param.put("accesstoken", AppState.user.getToken()); 
	        // The URL_CANCELRDER tag is the one CarWashDetailHandler matches to show its cancel
	        // toast and set RESULT_OK.
	        new VolleyRequester().sendPostRequestWithDialog(this.parent.activity,  this.parent.activity.handler,  "https://api.community.example/apimber.php?s=OrderVehicle/cancel/", "URL_CANCELRDER", param); 
	        // Stops repeat taps while the request is pending; CarWashDetailHandler makes the
	        // button clickable again when it handles message 8.
	        this.parent.activity.actionButton.setClickable(false); 

		}
	}
