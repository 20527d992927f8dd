/*
 * Screen that shows a car wash worker's profile and the customer comments. onCreate sets a
 * placeholder title, reads washingPersonId from the intent and requests the worker record; replies
 * go to a WorkerDetailsHandler holding this activity. bindViews, loadComments and showComments are
 * not called in this class. bindViews reads washingPerson and loadComments uses its id, so both
 * rely on fetched worker data being stored there first.
 */
package com.belvivo.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvivo.adapter.GradeAdapter;
import com.belvivo.base.ManagedActivity;
import com.belvivo.bean.WashingPerson;
import com.belvivo.common.ImageLoaderHelper;
import com.belvivo.common.MathUtils;
import com.belvivo.common.StatusBarTinter;
import com.belvivo.common.VolleyRequester;
import com.almeren.user.R;

import java.util.ArrayList;
import java.util.List;

public class WorkerdetailsActivity extends ManagedActivity {

	/**
	 * Starts as an empty WashingPerson; bindViews and loadComments read it, so they depend on it
	 * holding fetched data.
	 */
	WashingPerson washingPerson = new WashingPerson();
	/**
	 * Handed to GradeAdapter as is; its size is the count shown in the comments header.
	 */
	List comments = new ArrayList();

	/**
	 * Taken from the intent in onCreate; if the extra is absent, it is null and the request URL
	 * ends in the text null.
	 */
	private String washingPersonId;

	final void  loadComments() {
		VolleyRequester volleyRequester = new VolleyRequester();
		// This uses washingPerson's id rather than washingPersonId, so the worker must already be
		// loaded. The reply reaches handler under the tag GETAPPRISE.
		String url = "http://api.community.example/apimber.php?s=Merchant/getAppriseList/merchantId/"+washingPerson.getId();
		volleyRequester.sendGetRequestSilently(this,  handler,  url, "GETAPPRISE");
	} 
	
	/**
	 * Colours the shared action bar, sets its title to text, and wires the return button to
	 * WorkerDetailsCloseListener.
	 */
	@SuppressLint("NewApi") final void setActionBar(String text) {
	       ((RelativeLayout)findViewById(R.id.actionbar)).setBackgroundColor(getResources().getColor(R.color.yujingtop));
	     
	       TextView textView = (TextView) this.findViewById(R.id.action2_textView_title);
	       textView.setText(text);
	       textView.setTextColor(this.getResources().getColor(R.color.yujingtext));
	       
	       ImageButton imageButtonReturn = (ImageButton) findViewById(R.id.action2_imageButtonReturn);
	       imageButtonReturn.setImageDrawable(this.getResources().getDrawable(R.drawable.actionbarreturn));
	       imageButtonReturn.setOnClickListener(new WorkerDetailsCloseListener(this));

	       ((ImageView)this.findViewById(R.id.actionbar2_ImageViewLine)).setBackgroundColor(this.getResources().getColor(R.color.yujingbtn1));
	   } 
	
	private void  loadWorkerInfo()
	{
		VolleyRequester volleyRequester = new VolleyRequester();
		String url = "http://api.community.example/apimber.php?s=Merchant/get/id/"+this.washingPersonId;
		// The reply reaches handler under the tag GETPERSON.
		volleyRequester.sendGetRequestSilently(this,  handler,  url, "GETPERSON");
	}		  

	final void showComments()
	{
		// The header carries the comment count; for example, three comments give 顾客评价（3）.
		this.gradeCountView.setText("顾客评价（"+comments.size()+"）");
		
		// A new adapter is built on each call, so calling again after comments changes redraws the
		// list.
		GradeAdapter gradeAdapter = new GradeAdapter(getApplicationContext(),this.comments);
		commentList.setAdapter(gradeAdapter);
	}		  

	private ImageView photoView;
	private TextView nameView;
	private  RatingBar gradeBar; 
	private TextView gradeText;
	private TextView orderNumberView;
	private TextView busyView;
	private TextView orderCountView;
	private TextView gradeCountView;
	private ListView commentList;
	
	/**
	 * Looks up every view and fills it from washingPerson. real_name, grade, orders and
	 * total_orders are read without null checks, and grade must parse as a number.
	 */
	final void bindViews()
	{
		photoView = (ImageView) this.findViewById(R.id.workerdetail_imageView_pic);
		nameView = (TextView) this.findViewById(R.id.workerdetail_textView_name);
		gradeBar = (RatingBar) this.findViewById(R.id.workerdetail_ratingBar_gread);
		gradeText = (TextView) this.findViewById(R.id.workerdetail_textView_gread);
		orderNumberView = (TextView) this.findViewById(R.id.workerdetail_textView_ordernumber);
		busyView = (TextView) this.findViewById(R.id.workerdetail_textView_busy);
		orderCountView = (TextView) this.findViewById(R.id.workerdetail_textView_ordercount);
		gradeCountView = (TextView) this.findViewById(R.id.workerdetail_textView_gradeCount);
		commentList = (ListView) this.findViewById(R.id.workerdetail_ListView);
		
		String imgPrefix = "http://api.community.example/";
		
		String imageUrl = imgPrefix + (washingPerson.getPhoto_path()==null ? "null" : washingPerson.getPhoto_path().toString()); 
		String imageUrlHd = imgPrefix + (washingPerson.getPhoto_path_hd()==null ? "null" : washingPerson.getPhoto_path_hd().toString()); 
		ImageLoaderHelper.getInstance().displayImage(photoView, R.drawable.defaultphoto, R.drawable.defaultphoto, this.getApplicationContext(), imageUrl);
		// The HD URL is built the same way and handed to WorkerImageClickListener for taps on the
		// photo.
		photoView.setOnClickListener(new WorkerImageClickListener(this,imageUrlHd));
		this.nameView.setText(washingPerson.getReal_name().toString());
		// The same grade string feeds both the star rating, as a float, and the label, which is
		// cut to one decimal place by MathUtils.truncate with 分 appended.
		this.gradeBar.setRating(Float.parseFloat(washingPerson.getGrade().toString()));
		this.gradeText.setText(MathUtils.truncate(Double.parseDouble(washingPerson.getGrade().toString()),1)+"分");
		this.orderNumberView.setText("预约单数："+washingPerson.getOrders().toString());
		this.busyView.setText("");
		this.orderCountView.setText("接单数："+washingPerson.getTotal_orders().toString());
	}	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_workerdetails);
		new StatusBarTinter(this);
		
		// Placeholder title shown while the worker data is loading.
		setActionBar("读取中...");
		
		this.washingPersonId = this.getIntent().getStringExtra("washingPersonId");
		
		// Only the worker request starts here; comments need the worker's id and are requested
		// separately through loadComments.
		this.loadWorkerInfo(); 
	}
	
	/**
	 * Field initializers run before onCreate, so handler already exists when loadWorkerInfo passes
	 * it to the request.
	 */
	private Handler handler = new WorkerDetailsHandler(this);
	
}
