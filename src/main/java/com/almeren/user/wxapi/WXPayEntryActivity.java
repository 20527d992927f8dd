/*
 * Shows the result of a WeChat payment and reports it to whoever registered a PayCallback.
 * onCreate sets up the layout, status bar and action bar, then creates the API handle with APP_ID
 * and passes it the launching intent; onNewIntent does the same for an intent delivered to an
 * existing instance. The SDK answers through onResp, which for pay responses writes the result
 * text, shows a toast, calls the static callback and closes the activity. The callback is static,
 * so it is shared by all instances and must be set before the response arrives to be notified.
 */
package com.almeren.user.wxapi;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.belvivo.base.ManagedActivity;
import com.belvivo.common.AppState;
import com.belvivo.common.StatusBarTinter;
import com.almeren.user.R;

@SuppressWarnings("deprecation")
public class WXPayEntryActivity extends ManagedActivity implements
		IWXAPIEventHandler {
	public static String APP_ID = "YOUR_WECHAT_APP_ID";
	private IWXAPI api;
	private TextView payResultText;
	private String TAG = "WXPayEntryActivity";

	private void bindViews() {
		this.payResultText = (TextView)this.findViewById(R.id.WXPay_TextView);
	}

	/**
	 * Shared by every instance; when null, results are only shown and toasted, not reported.
	 */
	public static PayCallback callback;

	public static void setCallback(PayCallback callback) {
		WXPayEntryActivity.callback = callback;
	}

	@SuppressLint("NewApi")
	private void initActionBar() {

		RelativeLayout actionBar = (RelativeLayout) this.findViewById(R.id.actionbar);
		actionBar.setBackgroundColor(this.getResources().getColor(
				R.color.yujingtop));

		TextView titleView = (TextView) this
				.findViewById(R.id.action2_textView_title);
		titleView.setText("微信支付");
		titleView.setTextColor(this.getResources().getColor(
				R.color.yujingtext));

		ImageButton backButton = (ImageButton) this
				.findViewById(R.id.action2_imageButtonReturn);
		backButton.setImageDrawable(getResources().getDrawable(
				R.drawable.actionbarreturn));
        backButton.setOnClickListener(new BackClickListener(this));

		ImageView divider = (ImageView) this
				.findViewById(R.id.actionbar2_ImageViewLine);
		divider.setBackgroundColor(this.getResources().getColor(
				R.color.yujingbtn1));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.pay_result);

		new StatusBarTinter(this);

		this.initActionBar();
		// The handle must exist before handleIntent, and onNewIntent reuses this same handle, so
		// onCreate must have run first.
		this.api = WXAPIFactory.createWXAPI(this, APP_ID);
		this.api.handleIntent(this.getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so later getIntent calls see this newer intent rather than
		// the one that first started the activity.
		this.setIntent(intent);
		this.api.handleIntent(intent, this);
	}

	/**
	 * Requests from WeChat are ignored; only responses matter here.
	 */
	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// The text view is bound here, before the switch writes to it.
		this.bindViews();

		Log.d(this.TAG, "onPayFinish, errCode = " + resp.errCode);

		// 5: WeChat pay command
		if (resp.getType() == 5) {
			switch (resp.errCode) {
			case -2:
				this.payResultText.setText("用户取消了支付！");
				AppState.showToast(getApplicationContext(), "用户取消了支付！");
				if(callback != null)
				callback.onPayResult(false);
				finish();
				break;
			case -1:
				this.payResultText.setText("错误，注册的APPID与设置的不匹配！");
				AppState.showToast(getApplicationContext(), "错误，注册的APPID与设置的不匹配！");
				if(callback != null)
				callback.onPayResult(false);
				finish();
				break;
			case 0:
				this.payResultText.setText("支付成功！");
				AppState.showToast(getApplicationContext(), "支付成功！");
				if(callback != null)
				callback.onPayResult(true);
				finish();
				break;
			// Any other code leaves the activity open and does not call the callback.
			default:
				break;
			}
		}
	}
}
