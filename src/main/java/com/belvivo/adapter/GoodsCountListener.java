/*
 * Callback through which a change in a goods count is reported.
 */
package com.belvivo.adapter;

import android.view.View;

import com.belvivo.bean.Goods;

/**
 * 定义商品数目变化时的回调接口
 */
public interface GoodsCountListener {
	public void onCountChanged(View v, View parent, int index, int flag,
			Goods g);
}
