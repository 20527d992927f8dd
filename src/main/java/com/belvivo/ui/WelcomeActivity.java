/*
 * Shows a four-page intro in a ViewPager with four indicator dots and a start button handled by
 * FinishClickListener. onCreate sets the layout and status bar tint and finds the views. initPages
 * then builds the pages, sets the pager adapter and page-change listener, and marks the dot for
 * the first page.
 */
package com.belvivo.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.belvivo.base.ManagedActivity;
import com.belvivo.common.StatusBarTinter;
import com.almeren.user.R;

public class WelcomeActivity extends ManagedActivity {

	ViewPager viewPager;
	private ImageView[] indicatorDots;
	Button startButton;
	View[] pageViews;

	/**
	 * Must run before initPages, which uses viewPager and startButton.
	 */
	private void bindViews() {
		indicatorDots = new ImageView[]{
			(ImageView) findViewById(R.id.i1),
			(ImageView) findViewById(R.id.i2),
			(ImageView) findViewById(R.id.i3),
			(ImageView) findViewById(R.id.i4)
		};

		viewPager = (ViewPager) findViewById(R.id.welcomeViewpager);
		startButton = (Button) findViewById(R.id.welcome_button_Start);
	}

	/**
	 * pageViews must be filled before updateIndicator runs, since that method divides by its
	 * length.
	 */
	private void initPages() {
		LayoutInflater inflater = LayoutInflater.from(this);
		ViewGroup pageContainer = (ViewGroup) inflater.inflate(R.layout.welcome_activity_page, null);

		pageViews = new View[]{
			pageContainer.findViewById(R.id.page1),
			pageContainer.findViewById(R.id.page2),
			pageContainer.findViewById(R.id.page3),
			pageContainer.findViewById(R.id.page4)
		};

		// Detach the pages so the pager adapter can add them itself
		pageContainer.removeAllViews();

		viewPager.setAdapter(new GuidePagerAdapter(this));
		viewPager.setOnPageChangeListener(new PageChangeListener(this));

		updateIndicator();

		startButton.setOnClickListener(new FinishClickListener(this));
	}

	/**
	 * Disables all four dots, then enables the one for the current item modulo pageViews.length
	 * (4); for example, item 5 gives 1, the second dot. Index 3 also shows the start button, and
	 * nothing here hides it again.
	 */
	public void updateIndicator() {
		indicatorDots[0].setEnabled(false);
		indicatorDots[1].setEnabled(false);
		indicatorDots[2].setEnabled(false);
		indicatorDots[3].setEnabled(false);

		if (viewPager.getCurrentItem() % pageViews.length == 0) {
			indicatorDots[0].setEnabled(true);
		} else if (viewPager.getCurrentItem() % pageViews.length == 1) {
			indicatorDots[1].setEnabled(true);
		} else if (viewPager.getCurrentItem() % pageViews.length == 2) {
			indicatorDots[2].setEnabled(true);
		} else if (viewPager.getCurrentItem() % pageViews.length == 3) {
			indicatorDots[3].setEnabled(true);

			startButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome_activity);
		new StatusBarTinter(this, R.color.yujingtouming);

		bindViews();
		initPages();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		// Returning true lets the inflated menu be shown.
		return true;
	}
}
