package com.belvivo.common;

import android.view.View;

/**
 * 悬浮图片点击监听器
 * 
 */
public interface ImageClickListener {
	/**
	 * 图片被点击
	 * @param view 图片控件
	 */
	void onImageClick(View view);
}
