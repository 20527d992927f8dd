/*
 * Draws a resource bitmap or a downloaded bitmap into an ImageView as a circle of size by size
 * pixels. For a URL, the default resource is shown at once. The Volley ImageLoader from
 * ImageLoaderHelper then fetches the picture, and either the result or the error resource replaces
 * the default. Every bitmap passes through round.
 */
package com.belvivo.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

/**
 * Shows a round picture of the given size (an avatar) from a resource or from a URL.
 */
public class VolleyRoundImageLoader {

	public VolleyRoundImageLoader(Context context, ImageView view, int resId, int size) {
		view.setImageBitmap(round(BitmapFactory.decodeResource(context.getResources(), resId), size));
	}

	public VolleyRoundImageLoader(final Context context, final ImageView view, String url, final int defaultRes,
			final int errorRes, final int size) {
		view.setImageBitmap(round(BitmapFactory.decodeResource(context.getResources(), defaultRes), size));
		ImageLoaderHelper.getInstance().loader(context).get(url, new ImageLoader.ImageListener() {
			@Override
			public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
				// Volley can call onResponse first with no bitmap while the image is still
				// loading; that call keeps the placeholder.
				if (response.getBitmap() != null) {
					view.setImageBitmap(round(response.getBitmap(), size));
				}
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				view.setImageBitmap(round(BitmapFactory.decodeResource(context.getResources(), errorRes), size));
			}
		});
	}

	static Bitmap round(Bitmap source, int size) {
		// The source is stretched to a square, not cropped, so a non-square picture is distorted;
		// e.g. size 100 gives a circle of radius 50 centred at 50,50.
		Bitmap scaled = Bitmap.createScaledBitmap(source, size, size, true);
		Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setShader(new BitmapShader(scaled, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		new Canvas(output).drawCircle(size / 2f, size / 2f, size / 2f, paint);
		return output;
	}
}
