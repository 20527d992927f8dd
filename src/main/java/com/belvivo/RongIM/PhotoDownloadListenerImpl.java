/*
 * Records the downloaded photo's Uri in PhotoActivity's photoUri field. A download error is
 * ignored and leaves photoUri unchanged.
 */
package com.belvivo.RongIM;

import android.net.Uri;

import io.rong.imkit.tools.PhotoFragment.PhotoDownloadListener;

class PhotoDownloadListenerImpl implements PhotoDownloadListener{
	final PhotoActivity activity;
	
	PhotoDownloadListenerImpl(PhotoActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onDownloaded(Uri uri) {
		activity.photoUri = uri;
	}

	@Override
	public void onDownloadError() {
		
	}

}
