/*
 * Shows a shop's rating screen: four rating bars plus a list of customer appraisals. The
 * Supermarket arrives in the intent's "bundle" extra under "obj" and must be read before bindViews
 * and loadAppraise, because both dereference it. loadAppraise requests the list silently with the
 * "GETAPPRISE" tag. ShopgradeMessageHandler receives the reply, and showAppraise binds appriseList
 * to the list view.
 */
package com.belvivo.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvivo.adapter.GradeAdapter;
import com.belvivo.base.ManagedActivity;
import com.belvivo.bean.Supermarket;
import com.belvivo.common.StatusBarTinter;
import com.belvivo.common.VolleyRequester;
import com.almeren.user.R;

import java.util.ArrayList;
import java.util.List;

public class ShopgradeActivity extends ManagedActivity {
	
	private Supermarket supermarket;
	
	private ListView gradeList;
	
	private RatingBar goodsRating,avgRating,serveRating,speedRating;
	/**
	 * Starts empty; showAppraise binds whatever it holds at that moment.
	 */
	List appriseList=new ArrayList();
	private void loadAppraise()
	{
		VolleyRequester requester=new VolleyRequester();
		String	urlString="http://api.shop.example/"+"apimber.php?s=Product/getAppriseList/shopId/"+supermarket.getId().toString();
		requester.sendGetRequestSilently(this,handler,  urlString,"GETAPPRISE");
	}
	/**
	 * Each grade string must parse as a float: non-numeric text throws NumberFormatException, and
	 * null throws NullPointerException.
	 */
	private void bindViews()
	{
		gradeList=(ListView) findViewById(R.id.shopgrade_listView);
		goodsRating=(RatingBar)findViewById(R.id.shopgrade_ratingBar_Cont);
		avgRating=(RatingBar)findViewById(R.id.shopgrade_ratingBar_Avg);
		serveRating=(RatingBar)findViewById(R.id.shopgrade_ratingBar_Serve);
		speedRating=(RatingBar)findViewById(R.id.shopgrade_ratingBar_Speed);
		goodsRating.setRating(Float.parseFloat(supermarket.getGrade()));
		avgRating.setRating(Float.parseFloat(supermarket.getGrade_1()));
		serveRating.setRating(Float.parseFloat(supermarket.getGrade_2()));
		speedRating.setRating(Float.parseFloat(supermarket.getGrade_3()));
	}
	
	@SuppressLint("NewApi")
	private void initActionBar() {
		
		   RelativeLayout actionLayout=(RelativeLayout)findViewById(R.id.actionbar);
		   actionLayout.setBackgroundColor(getResources().getColor(R.color.yujingtop));
		
			TextView titleText = (TextView) findViewById(R.id.action2_textView_title);
			titleText.setText("评分");
			titleText.setTextColor(getResources().getColor(R.color.yujingtext));
			ImageButton returnButton = (ImageButton) findViewById(R.id.action2_imageButtonReturn);
			returnButton.setImageDrawable(getResources().getDrawable(R.drawable.actionbarreturn));
			returnButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
			ImageView line=(ImageView) findViewById(R.id.actionbar2_ImageViewLine);
			line.setBackgroundColor(getResources().getColor(R.color.yujingbtn1));
		}

	/**
	 * Holds this activity so that replies tagged "GETAPPRISE" can reach it.
	 */
	private Handler handler=new ShopgradeMessageHandler(this);
	
	/**
	 * Builds a fresh adapter on each call, so the list always reflects the current contents of
	 * appriseList.
	 */
	final void  showAppraise()
	{
		
		GradeAdapter gradeadapter=new GradeAdapter(getApplicationContext(),appriseList);
		gradeList.setAdapter(gradeadapter);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		new StatusBarTinter(this);
		setContentView(R.layout.activity_shopgrade);
		initActionBar();
		// Throws if the "bundle" extra is missing; the cast requires a Supermarket under "obj".
		supermarket=(Supermarket) this.getIntent().getBundleExtra("bundle").getSerializable("obj");
		bindViews();
		loadAppraise();			
	}
	

	

}
