/*
 * Image pager: a ViewPager whose adapter creates one ImageView per URL when it is needed and
 * removes it once paged away, while a text shows the page as position + 1 over the count. Every
 * image closes the activity on tap.
 */
package com.belvivo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.almeren.user.R;
import com.belvivo.common.ImageLoaderHelper;

import java.util.ArrayList;

/**
 * Pictures full-screen: pages through "image_urls", starting at "image_index"; a tap closes it.
 */
public class MyImagePagerActivity extends Activity {
	private ArrayList<String> urls;
	private TextView indexText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_pager);
		urls = getIntent().getStringArrayListExtra("image_urls");
		// A missing extra gives an empty pager and an index text of 1/0 rather than a crash.
		if (urls == null) {
			urls = new ArrayList<String>();
		}
		indexText = (TextView) findViewById(R.id.imagepager_textView_index);
		ViewPager pager = (ViewPager) findViewById(R.id.imagepager_viewPager);
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return urls.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// Each page's key object is its ImageView itself, since instantiateItem returns
				// that view.
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				ImageView image = new ImageView(MyImagePagerActivity.this);
				image.setScaleType(ImageView.ScaleType.FIT_CENTER);
				image.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
				ImageLoaderHelper.getInstance().displayImage(image, R.drawable.shop_pinguo, R.drawable.shop_pinguo,
						MyImagePagerActivity.this, urls.get(position));
				// The pager does not attach the returned object itself, so the page has to be
				// added to the container here.
				container.addView(image);
				return image;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showIndex(position);
			}
		});
		// Selecting page 0, which is already current, fires no page change, so the text is also
		// set directly here.
		int index = getIntent().getIntExtra("image_index", 0);
		pager.setCurrentItem(index);
		showIndex(index);
	}

	private void showIndex(int position) {
		// Example: position 0 with three URLs reads 1/3.
		indexText.setText((position + 1) + "/" + urls.size());
	}
}
