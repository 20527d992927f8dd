/*
 * Lets the user drag an ImageView around the screen and treats a short gesture as a tap. DOWN
 * records the start point. Each MOVE shifts the view's layout by the finger's delta if the view
 * stays on screen. UP reports a click to the ImageClickListener when the net accepted movement is
 * small.
 */
package com.belvivo.common;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class DraggableImageTouchListener implements View.OnTouchListener {
	private int lastRawX, lastRawY;
	private int downRawX,downRawY;
	private int screenWidth, screenHeight;
	private ImageView imageView;
	private Activity activity;
	private ImageClickListener listener;

	public DraggableImageTouchListener(Activity activity, ImageView imageView) {
		screenHeight = activity.getWindowManager().getDefaultDisplay()
				.getHeight();
		screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
		this.activity = activity;
		this.imageView = imageView;
	}
	public void setListener(ImageClickListener listener) {
		this.listener = listener;
	}
	public boolean onTouch(View v, MotionEvent event) {
		int action = event.getAction();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			downRawX = (int) event.getRawX();
			downRawY = (int) event.getRawY();
			lastRawX = (int) event.getRawX();
			lastRawY = (int) event.getRawY();
			break;
		case MotionEvent.ACTION_MOVE: {

			int currentX = (int) event.getRawX();
			int currentY = (int) event.getRawY();
			int dx = currentX - lastRawX;
			int dy = currentY - lastRawY;
			int l = imageView.getLeft();
			int r = imageView.getRight();
			int b = imageView.getBottom();
			int t = imageView.getTop();
			b = b + dy;
			t = t + dy;
			l = l + dx;
			r = r + dx;

			// A move that would push any edge off the screen is ignored and lastRaw is kept, so
			// the next delta is measured from the last accepted point.
			if (l>= 0 && t >= 0 && r <= screenWidth && b <= screenHeight) {
				imageView.layout(l, t, r, b);
				lastRawX = (int) event.getRawX();
				lastRawY = (int) event.getRawY();
			}
			break;
		}

		case MotionEvent.ACTION_UP: {
			int l = imageView.getLeft();
			int t = imageView.getTop();
			// Uses the last accepted position, not the UP point; e.g. 30 px right and 30 px down
			// gives about 42.4, which is not a tap.
			float mx = lastRawX - downRawX;
			float my = lastRawY - downRawY;
			float rr = mx * mx + my * my;
			double diatance = Math.sqrt(rr);
			// 移动距离很小时视为点击
			if (diatance < 40) {
				// setListener must have been called before a tap reaches this call.
				listener.onImageClick(imageView);
			}
			break;
		}
		}

		return true;
	}
}
