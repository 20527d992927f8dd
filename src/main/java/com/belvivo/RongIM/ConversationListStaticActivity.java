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
	@SuppressLint("NewApi") 
	private void initActionBar(){
		// Must run after setContentView, since the views are looked up in that layout.
		RelativeLayout actionbar = (RelativeLayout) findViewById(R.id.actionbar);
		actionbar.setBackgroundColor(getResources().getColor(R.color.yujingtop));
		TextView mTitle = (TextView) findViewById(R.id.action2_textView_title);
		mTitle.setText("聊天");
		mTitle.setTextColor(getResources().getColor(R.color.yujingtext));
		ImageButton mreturn = (ImageButton) findViewById(R.id.action2_imageButtonReturn);
		mreturn.setImageDrawable(getResources().getDrawable(R.drawable.actionbarreturn));
		// The back button only finishes this activity.
		mreturn.setOnClickListener(new ConversationListBackListener(
				this));
		ImageView mimg = (ImageView) findViewById(R.id.actionbar2_ImageViewLine);
		mimg.setBackgroundColor(getResources().getColor(R.color.yujingbtn1));
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Must be called before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_conversation_list);
        new StatusBarTinter(this);
        initActionBar();
    }
}
