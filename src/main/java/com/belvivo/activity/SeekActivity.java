/*
 * Search screen. It shows the saved search history as a list with the last stored entry first,
 * plus a fixed row of suggestion tags in a flow layout. Search, clear, back, tag and list taps
 * each go to a separate listener class. The order in onCreate matters: the buttons and text box
 * are looked up before the history loads, because loading may hide the clear button. seekData is
 * replaced by whatever AppState.loadSeek returns and is package-visible for the listeners.
 */
package com.belvivo.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.belvivo.base.ManagedActivity;
import com.belvivo.bean.Hunt;
import com.belvivo.bean.Seek;
import com.belvivo.bean.SeekViewGroup;
import com.belvivo.common.AppState;
import com.belvivo.common.StatusBarTinter;
import com.almeren.user.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SeekActivity extends ManagedActivity {
	/**
	 * A placeholder until loadHistory replaces it with the stored history, which can be null.
	 */
	Seek seekData = new Seek();
	private Button seekButton, clearButton;
	EditText seekEdit;

	private void bindClickListeners() {
		seekButton = (Button) findViewById(R.id.actionbarseek_Button_seek);
		clearButton = (Button) findViewById(R.id.seek_button_clear);
		seekEdit = (EditText) findViewById(R.id.actionbarseek_editText);
		clearButton.setOnClickListener(new SeekClearListener(this));
		seekButton.setOnClickListener(new SeekConfirmListener(this));
	}

	@SuppressLint("NewApi")
	private void initActionBar() {
		RelativeLayout actionbarLayout = (RelativeLayout) findViewById(R.id.actionbarseek);
		actionbarLayout.setBackgroundColor(getResources().getColor(
				R.color.yujingtop));
		ImageButton returnButton = (ImageButton) findViewById(R.id.actionseek_imageButtonReturn);
		returnButton.setOnClickListener(new SeekCloseListener(this));
	}

	@SuppressLint("NewApi")
	private void addHistoryTags() {
		// Fixed suggestion words; each becomes one tappable tag, independent of the stored
		// history.
		String[] names = { "纸巾", "牛奶", "苹果", "冰红茶", "矿泉水", "香蕉", "雪碧", "食用油",
				"方便面" };

		SeekViewGroup flowLayout = (SeekViewGroup) findViewById(R.id.seek_myViewGroup);

		for (int i = 0; i < names.length; i++) {
			// Each word is wrapped in its own RelativeLayout, so the tag gets the clickable white
			// background and outer padding while the text inside keeps its own padding.
			RelativeLayout rl = new RelativeLayout(
					getApplicationContext());
			rl.setBackground(getResources().getDrawable(
					R.drawable.white_btn_clickable));

			TextView tv = new TextView(this);
			tv.setText(names[i] + "");
			tv.setTextSize(14);
			tv.setPadding(5, 5, 25, 10);
			tv.setTextColor(getResources().getColor(R.color.yujinghui2));
			// The listener sits on the text rather than on the wrapper, so only taps on the word
			// itself are handled.
			tv.setOnClickListener(new SeekHistoryItemListener(this));
			rl.setPadding(20, 5, 20, 12);
			rl.addView(tv);

			flowLayout.addView(rl);

		}
	}

	/*
	 * 加载历史搜索记录
	 */
	final void loadHistory() {
		ListView listView = (ListView) findViewById(R.id.seek_listView);
		// 读取搜索记录
		seekData = AppState.loadSeek(this);
		// A missing or empty history hides both the list and the clear button and skips building
		// the adapter.
		if (seekData == null || seekData.getHuntList().size() <= 0) {
			listView.setVisibility(View.GONE);
			clearButton.setVisibility(View.GONE);
			return;
		}

		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		// Walks the list backwards so the last stored entry becomes the first row; stored entries
		// a, b, c are shown as c, b, a.
		for (int i = seekData.getHuntList().size() - 1; i >= 0; i--) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("Names", ((Hunt) seekData.getHuntList().get(i)).getContent());

			rows.add(map);
		}

		String[] from = new String[] { "Names" };
		// SimpleAdapter copies each row's "Names" value into the seek_demo_name view of the row
		// layout.
		int[] to = new int[] { R.id.seek_demo_name };

		SimpleAdapter adapter = new SimpleAdapter(getApplicationContext(), rows,
				R.layout.activity_seek_demo, from, to);

		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new SeekResultItemListener(this));
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_seek);
		new StatusBarTinter(this);

		initActionBar();
		// Must run before loadHistory, which uses clearButton when it hides the empty history.
		bindClickListeners();

		loadHistory();
		addHistoryTags();
	}

}
