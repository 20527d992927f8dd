/*
 * When the avatar view is tapped, opens the image pager on a one-item list holding the avatar URL,
 * starting at index 0.
 */
package com.belvivo.activity;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

class AvatarClickListener implements View.OnClickListener {
	final UserSettingActivity activity;
	private final String imageUrl;

	AvatarClickListener(UserSettingActivity activity, String avatarUrl) {
		this.activity = activity;
		this.imageUrl = avatarUrl;
	}

	@Override
	public void onClick(final View view) {
		final ArrayList<String> list = new ArrayList<String>();
		list.add(imageUrl);
		final Intent intent = new Intent(activity.getApplicationContext(),
				MyImagePagerActivity.class);
		intent.putExtra("image_urls", list);
		intent.putExtra("image_index", 0);
		// The intent is built from the application context, and the new-task flag is set before
		// the activity starts it.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
	}
}
