package com.belvivo.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * A red count badge drawn over the top right corner of a target view.
 */
public class CartBadge extends Drawable implements View.OnLayoutChangeListener {
	private final View target;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float size;
	private String text = "";
	private boolean shown;

	public CartBadge(Context context, View target) {
		this.target = target;
		this.size = 18 * context.getResources().getDisplayMetrics().density;
		paint.setTextSize(size * 0.6f);
		paint.setTextAlign(Paint.Align.CENTER);
		target.addOnLayoutChangeListener(this);
	}

	public void setText(String text) {
		this.text = text;
		invalidateSelf();
	}

	public void show() {
		if (!shown) {
			shown = true;
			place();
			target.getOverlay().add(this);
		}
	}

	public void hide() {
		if (shown) {
			shown = false;
			target.getOverlay().remove(this);
		}
	}

	public boolean isShown() {
		return shown;
	}

	private void place() {
		int right = target.getWidth();
		setBounds((int) (right - size), 0, right, (int) size);
	}

	@Override
	public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
			int oldRight, int oldBottom) {
		place();
	}

	@Override
	public void draw(Canvas canvas) {
		paint.setColor(Color.RED);
		canvas.drawCircle(getBounds().exactCenterX(), getBounds().exactCenterY(), size / 2, paint);
		paint.setColor(Color.WHITE);
		canvas.drawText(text, getBounds().exactCenterX(), getBounds().exactCenterY() - (paint.ascent() + paint.descent()) / 2, paint);
	}

	@Override
	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
		paint.setColorFilter(colorFilter);
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}
}
