/*
 * Turns the server's replies to add, update and delete address requests into feedback on
 * AddressAddActivity. Each reply arrives as message code 8, and its obj holds the request flag and
 * the response body. The handler first re-enables the button that was made unclickable while the
 * request ran, then reads the body's "data" field. A "0" or "false" means the request failed. Any
 * other value finishes the screen, and when the caller is "Shopcard" it also returns RESULT_OK
 * with event "finish"; update and delete also change the address held on AppState.user.
 */
package com.belvivo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;

import com.belvivo.common.AppState;
import com.belvivo.common.JsonUtils;
import com.belvivo.common.VolleyRequester;
import com.almeren.user.R;

class AddressAddHandler extends Handler {
	final AddressAddActivity activity;
	AddressAddHandler(AddressAddActivity activity) {
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// server reply: obj is {request flag, response body}
		case 8:
			// The flag is read before parseResponse, and parseResponse's boolean result is ignored
			// here, so the branches below run however it judges the reply.
			String flag = ((Object[]) msg.obj)[0].toString();
			VolleyRequester.parseResponse(this.activity.getApplicationContext(), msg);
			if ("addaddress".equals(flag)) {
				Button submitButton = (Button) this.activity.findViewById(R.id.action2_Button_titleRight);
				submitButton.setClickable(true);
				String backRes = ((Object[]) msg.obj)[1].toString();
				if(backRes != null){
					String str = JsonUtils.getJsonValue(backRes, "data");				
					// Only these two strings count as failure; any other value, including null
					// when the body has no "data" field, takes the success branch.
					if("0".equals(str) || "false".equals(str)){
						AppState.showToast(this.activity.getApplicationContext(), "添加失败");
					}else{
						AppState.showToast(this.activity.getApplicationContext(), "添加成功");
						// A result is returned only to a "Shopcard" caller; any other caller just
						// sees the screen close with no result set here.
						if("Shopcard".equals(this.activity.activityName)){
							Intent intent = new Intent();
							intent.putExtra("event", "finish");
							this.activity.setResult(Activity.RESULT_OK, intent);
						}
						this.activity.finish();
					}
				}
				
			}
			if ("updataaddress".equals(flag)) {
				Button submitButton = (Button) this.activity.findViewById(R.id.action2_Button_titleRight);
				submitButton.setClickable(true);
				String backRes = ((Object[]) msg.obj)[1].toString();
				if(backRes != null){
					String str = JsonUtils.getJsonValue(backRes, "data");				
					if("0".equals(str) || "false".equals(str)){
						AppState.showToast(this.activity.getApplicationContext(), "修改失败");
					}else{
						AppState.showToast(this.activity.getApplicationContext(), "修改成功");
						if("Shopcard".equals(this.activity.activityName)){
							// Copies the activity's edited addressInfo into the cached user so the
							// cart sees the new address; this branch does not call saveUser, while
							// the delete branch does.
							AppState.user.setAddress(this.activity.addressInfo);
							Intent intent = new Intent();
							intent.putExtra("event", "finish");
							this.activity.setResult(Activity.RESULT_OK, intent);
						}
						this.activity.finish();
					}
				}
			}
			if ("deleteaddress".equals(flag)) {
				// A delete reply re-enables the delete button, not the title-bar button used by
				// add and update.
				Button submitButton = (Button) this.activity.findViewById(R.id.addressadd_Button_button_delete);
				submitButton.setClickable(true);
				String backRes = ((Object[]) msg.obj)[1].toString();
				if(backRes != null){
					String str = JsonUtils.getJsonValue(backRes, "data");				
					if("0".equals(str) || "false".equals(str)){
						AppState.showToast(this.activity.getApplicationContext(), "删除失败");
					}else{
						AppState.showToast(this.activity.getApplicationContext(), "删除成功");
						if("Shopcard".equals(this.activity.activityName)){
							// Clears the cached address and persists the user, so the cart no
							// longer offers the deleted address.
							AppState.user.setAddress(null);
							AppState.saveUser(this.activity.getApplicationContext());
							Intent intent = new Intent();
							intent.putExtra("event", "finish");
							this.activity.setResult(Activity.RESULT_OK, intent);
						}
						this.activity.finish();
					}					
				}
			}
			break;
		default:
			break;
		}
	}

}
