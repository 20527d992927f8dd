/*
 * Sends the URL as plain text through ACTION_SEND, always wrapped in a chooser so the user picks
 * the target app each time.
 */
package com.belvivo.common;

import android.app.Activity;
import android.content.Intent;

/**
 * Offers a link to the apps that can share text.
 */
public class ShareManager {

	public void share(Activity activity, String url) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, url);
		activity.startActivity(Intent.createChooser(intent, "分享到"));
	}
}
