/*
 * Hosts the conversation list screen. onCreate hides the window title, inflates the list layout,
 * tints the status bar and then styles the custom action bar.
 */
package com.belvivo.RongIM;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvivo.common.StatusBarTinter;
import com.almeren.user.R;

public class ConversationListStaticActivity extends FragmentActivity {
	/**
	 * Must run after setContentView, since every view it looks up lives in that layout. The back
	 * button finishes this activity through ConversationListBackListener.
	 */
	@SuppressLint("NewApi") 
	private void initActionBar(){
		RelativeLayout actionBar = (RelativeLayout) findViewById(R.id.actionbar);
		actionBar.setBackgroundColor(getResources().getColor(R.color.yujingtop));
		TextView titleView = (TextView) findViewById(R.id.action2_textView_title);
		titleView.setText("聊天");
		titleView.setTextColor(getResources().getColor(R.color.yujingtext));
		ImageButton backButton = (ImageButton) findViewById(R.id.action2_imageButtonReturn);
		backButton.setImageDrawable(getResources().getDrawable(R.drawable.actionbarreturn));
		backButton.setOnClickListener(new ConversationListBackListener(
				this));
		ImageView divider = (ImageView) findViewById(R.id.actionbar2_ImageViewLine);
		divider.setBackgroundColor(getResources().getColor(R.color.yujingbtn1));
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or the platform throws once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_conversation_list);
        new StatusBarTinter(this);
        initActionBar();
    }
}
