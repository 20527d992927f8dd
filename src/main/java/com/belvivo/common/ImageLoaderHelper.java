package com.belvivo.common;

import android.content.Context;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 * Loads pictures from URLs into image views through the app's Volley queue, keeping them in
 * BitmapCache.
 */
public class ImageLoaderHelper {
	private static ImageLoaderHelper instance;
	private ImageLoader imageLoader;

	public static synchronized ImageLoaderHelper getInstance() {
		if (instance == null) {
			instance = new ImageLoaderHelper();
		}
		return instance;
	}

	synchronized ImageLoader loader(Context context) {
		if (imageLoader == null) {
			if (VolleyRequester.requestQueue == null) {
				VolleyRequester.requestQueue = Volley.newRequestQueue(context.getApplicationContext(),
						new CertificateHelper(context.getApplicationContext()));
			}
			imageLoader = new ImageLoader(VolleyRequester.requestQueue, BitmapCache.getInstance(context.getApplicationContext()));
		}
		return imageLoader;
	}

	/**
	 * Shows defaultRes while the picture loads and errorRes when it can't be had.
	 */
	public void displayImage(ImageView view, int defaultRes, int errorRes, Context context, String url) {
		if (url == null) {
			view.setImageResource(errorRes);
			return;
		}
		loader(context).get(url, ImageLoader.getImageListener(view, defaultRes, errorRes));
	}
}
