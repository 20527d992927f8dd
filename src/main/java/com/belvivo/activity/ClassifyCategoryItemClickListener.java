/*
 * Handles taps in the first-level category list. It highlights the tapped row and clears the
 * content area. It then fills that area with the category's child categories or, when there are
 * none, opens the shop screen filtered by the category id. The categories field holds the
 * first-level JSON objects, indexed by adapter position.
 */
package com.belvivo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.almeren.user.R;
import com.belvivo.common.JsonUtils;

class ClassifyCategoryItemClickListener implements AdapterView.OnItemClickListener {

	final ClassifyActivity activity;
	private final Object[] categories;
	
	ClassifyCategoryItemClickListener(ClassifyActivity activity, Object[] categories) {
		this.activity = activity;
		this.categories = categories;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		RelativeLayout layout;
		TextView textView;
		ImageView imageView;
		// Each row currently attached to the list is reset to the background colour, the
		// yujingtext text colour and a hidden marker before the tapped row is marked as selected.
		for (int i = 0; i < parent.getChildCount(); i++) {
			layout = (RelativeLayout) parent.getChildAt(i).findViewById(R.id.classify_demo_relativeLayout);
			layout.setBackgroundColor(activity.getResources().getColor(R.color.background));
			textView = (TextView) parent.getChildAt(i).findViewById(R.id.classify_demo_textView);
			textView.setTextColor(activity.getResources().getColorStateList(R.color.yujingtext));
			imageView = (ImageView) parent.getChildAt(i).findViewById(R.id.classify_demo_imageView_left);
			imageView.setVisibility(View.INVISIBLE);
		}
		// 修改选中项颜色
		layout = (RelativeLayout) view.findViewById(R.id.classify_demo_relativeLayout);
		layout.setBackgroundColor(activity.getResources().getColor(R.color.white));
		textView = (TextView) view.findViewById(R.id.classify_demo_textView);
		textView.setTextColor(activity.getResources().getColorStateList(R.color.indexorange));
		imageView = (ImageView) view.findViewById(R.id.classify_demo_imageView_left);
		imageView.setVisibility(View.VISIBLE);

		activity.contentLayout.removeAllViews();
		
		// 获取二级分类
		String temp = JsonUtils.getJsonValue(categories[position].toString(), "_child");
		// 判断是否有二级分类
		Object[] categories = JsonUtils.parseJsonArray(temp);
		if (categories.length != 0) {
			for (int i = 0; i < categories.length; i++) {
				activity.addCategory(categories[i]);
			}
		} else {
			// With no children, a category whose id is 12 starts ShopActivity with classid 12, the
			// shop id string and the shop, and expects a result under request code 1.
			String classId = JsonUtils.getJsonValue(this.categories[position].toString(), "id");
			Intent intent = new Intent();
			intent.putExtra("stores", activity.shopId);
			intent.putExtra("classid", classId);
			intent.putExtra("obj", activity.shop);
			intent.setClass(activity.getApplicationContext(), ShopActivity.class);
			intent.putExtra("activity", "ClassifyActivity");
			activity.startActivityForResult(intent, 1);
		}
	
	}

}
