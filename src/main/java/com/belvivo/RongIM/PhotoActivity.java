/*
 * Full-screen picture viewer: the intent's Uris go to a chat-kit PhotoFragment, which is added
 * into photo_container and given a PhotoDownloadListenerImpl that holds this activity.
 */
package com.belvivo.RongIM;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;

import com.almeren.user.R;

import io.rong.imkit.tools.PhotoFragment;

/**
 * A chat picture full-screen: the "photo" Uri, or the "thumbnail" while there is no photo. The chat
 * kit's PhotoFragment fetches it; photoUri then holds the downloaded copy.
 */
public class PhotoActivity extends FragmentActivity {
	Uri photoUri;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title feature has to be requested before super.onCreate and setContentView,
		// because the window refuses feature changes once its content exists.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo);
		Uri photo = getIntent().getParcelableExtra("photo");
		Uri thumbnail = getIntent().getParcelableExtra("thumbnail");
		PhotoFragment fragment = new PhotoFragment();
		// The thumbnail is passed twice: as the fallback main picture when photo is null, and as
		// the fragment's thumbnail.
		fragment.initPhoto(photo != null ? photo : thumbnail, thumbnail, new PhotoDownloadListenerImpl(this));
		getSupportFragmentManager().beginTransaction().add(R.id.photo_container, fragment).commit();
	}
}
