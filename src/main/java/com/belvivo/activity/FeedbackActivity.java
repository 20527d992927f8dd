/*
 * Feedback screen: it styles the title bar, finds the input field and the submit button, and
 * attaches FeedbackSubmitListener to that button with a reference to this activity. The handler is
 * created when the activity object is constructed, so it exists before any listener can fire.
 */
package com.belvivo.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvivo.base.ManagedActivity;
import com.belvivo.common.StatusBarTinter;
import com.almeren.user.R;

/**
 * 意见反馈
 * */
public class FeedbackActivity extends ManagedActivity{
	EditText feedbackEditText;
	Button submitButton;
	/**
	 * Created at field initialization, before onCreate runs.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new FeedbackHandler(this);  //消息处理器
	
	private void initViews()
	{
		feedbackEditText = (EditText) findViewById(R.id.feedback_editText);
		submitButton = (Button) findViewById(R.id.feedback_button);
	}
	
	private void initListeners()
	{
		submitButton.setOnClickListener(new FeedbackSubmitListener(this));
	}
	
	@SuppressLint("NewApi")
	private void initActionBar()
	{
		RelativeLayout layout = (RelativeLayout)this.findViewById(R.id.actionbar);
		layout.setBackgroundColor(this.getResources().getColor(R.color.yujingtop));
		
		TextView title = (TextView)this.findViewById(R.id.action2_textView_title);
		title.setText("意见反馈");
		title.setTextColor(this.getResources().getColor(R.color.yujingtext));
		
		ImageButton btn = (ImageButton)this.findViewById(R.id.action2_imageButtonReturn);
		btn.setImageDrawable(this.getResources().getDrawable(R.drawable.actionbarreturn));
		btn.setOnClickListener(new FeedbackCloseListener(this));
		
		ImageView line = (ImageView)this.findViewById(R.id.actionbar2_ImageViewLine);
		line.setBackgroundColor(this.getResources().getColor(R.color.yujingbtn1));
	}

	/********************************************************/
	/**
	 * 覆盖方法
	 * */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_feedback);
		
		new StatusBarTinter(this);
		
		initActionBar();
		// Must come before initListeners, which attaches the listener to submitButton.
		initViews();
		initListeners();
	}
}
