/*
 * Draws a vertical wheel of strings centred on the view and lets the user drag it. selected and
 * scrollOffset together place every row. On release, a ScrollTask holding this view and the
 * ScrollHandler is scheduled every 10 ms on the daemon timer, and a new touch cancels it.
 */
package com.belvivo.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * A wheel of texts: drag it up or down, and on release it settles on the nearest entry (ScrollTask
 * and ScrollHandler) and tells the select listener.
 */
public class PickerView extends View {
	private final List<String> data = new ArrayList<String>();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Timer timer = new Timer(true);
	private final ScrollHandler handler = new ScrollHandler(this);
	private final float textSize;
	private int selected;
	private float lastY;
	private PickerSelectListener listener;
	float scrollOffset;
	ScrollTask scrollTask;

	public PickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 18 scaled pixels, so the text follows the user's font size; each row is 2.2 times as
		// tall.
		textSize = 18 * context.getResources().getDisplayMetrics().scaledDensity;
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setOnSelectListener(PickerSelectListener listener) {
		this.listener = listener;
	}

	public void setData(List<String> list) {
		data.clear();
		data.addAll(list);
		selected = 0;
		invalidate();
	}

	public void setSelected(int index) {
		// Clamped into the list; on an empty list min gives -1, and max turns that into 0.
		selected = Math.max(0, Math.min(index, data.size() - 1));
		invalidate();
	}

	public String getCurrentSelected() {
		return data.isEmpty() ? null : data.get(selected);
	}

	void notifySelected() {
		if (listener != null && !data.isEmpty()) {
			listener.onSelect(data.get(selected));
		}
	}

	private float rowHeight() {
		return textSize * 2.2f;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float middle = getHeight() / 2f;
		for (int i = 0; i < data.size(); i++) {
			// E.g. with rows 88 px tall and an offset of 10, the row after the selected one is
			// drawn 98 px below the middle.
			float y = middle + (i - selected) * rowHeight() + scrollOffset;
			float distance = Math.abs(y - middle) / rowHeight();
			// Rows beyond three row heights are skipped; the rest shrink from 1.2 times textSize
			// by 0.15 per row of distance, and only the row within half a row of the middle is
			// orange.
			if (distance > 3) {
				continue;
			}
			paint.setTextSize(textSize * (1.2f - 0.15f * distance));
			paint.setColor(distance < 0.5f ? Color.rgb(0xFF, 0x7F, 0x00) : Color.GRAY);
			canvas.drawText(data.get(i), getWidth() / 2f, y - (paint.ascent() + paint.descent()) / 2, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			if (scrollTask != null) {
				scrollTask.cancel();
				scrollTask = null;
			}
			lastY = event.getY();
			return true;
		case MotionEvent.ACTION_MOVE:
			scrollOffset += event.getY() - lastY;
			lastY = event.getY();
			// Each step moves the selection by one and takes a full row off the offset, so away
			// from the ends the offset stays within half a row.
			while (scrollOffset > rowHeight() / 2 && selected > 0) {
				selected--;
				scrollOffset -= rowHeight();
			}
			while (scrollOffset < -rowHeight() / 2 && selected < data.size() - 1) {
				selected++;
				scrollOffset += rowHeight();
			}
			invalidate();
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Release clamps the offset to half a row either way, which drops any overdrag past
			// the first or last entry before the task starts.
			scrollOffset = Math.max(-rowHeight() / 2, Math.min(rowHeight() / 2, scrollOffset));
			scrollTask = new ScrollTask(this, handler);
			timer.schedule(scrollTask, 0, 10);
			return true;
		default:
			return super.onTouchEvent(event);
		}
	}
}
