/* Stand-in for Umeng's social SDK (a sign-in and share service): WeChat's callback screen, a plain Activity. */
package com.umeng.socialize.weixin.view;

import android.app.Activity;

/**
 * Empty in this stub; Umeng's class passes WeChat's replies on to the app's share and sign-in
 * callbacks.
 */
public class WXCallbackActivity extends Activity {
}
