/*
 * Shows the details of one store, which the caller passes as a serialized Supermarket under key
 * "obj" inside the "bundle" extra. onCreate reads that object first, because the title bar and
 * every filled view take their text from it, then binds the views and fills them. fillData and
 * initActionBar attach listeners to the phone button, the address row and the title-bar rating
 * button. InformationonClick handles the rating row and the chat button; chat needs a logged-in
 * user and the chat-connection flag in AppState.
 */
package com.belvivo.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvivo.base.ManagedActivity;
import com.belvivo.bean.Supermarket;
import com.belvivo.common.AppState;
import com.belvivo.common.HtmlFontUtils;
import com.belvivo.common.ImageLoaderHelper;
import com.belvivo.common.MathUtils;
import com.belvivo.common.RongCloudManager;
import com.belvivo.common.StatusBarTinter;
import com.almeren.user.R;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

public class StoreInformationActivity extends ManagedActivity {
	/**
	 * Set once in onCreate from the intent; every other method reads it and assumes it is
	 * non-null.
	 */
	Supermarket store;
	private TextView nameText;
	private TextView hoursText;
	private TextView phoneText;
	private TextView addressText;
	private TextView scopeText;
	private TextView Free_deliveryText;
	private TextView delivery_distanceText;
	private TextView delivery_costText;
	private TextView timecostText;
	private TextView night_start_timeText;
	private TextView small_charge_Text;
	private RatingBar ratingbar;
	private TextView gradeText;
	private TextView introductionText;
	private TextView distanceText;
	private ImageView imageView_pic;
	private RelativeLayout address;
	private Button phoneButton;
	private Button chatButton;


	private void findViews() {
		this.nameText=(TextView)findViewById(R.id.information_textView_name);
		this.ratingbar=(RatingBar)findViewById(R.id.information_ratingbar);
		this.gradeText=(TextView)findViewById(R.id.information_TextView_grade);
		this.hoursText=(TextView)findViewById(R.id.information_TextView_hours);
		this.introductionText=(TextView)findViewById(R.id.information_TextView_introduction);
		this.phoneText=(TextView)findViewById(R.id.information_TextView_phone);
		this.phoneButton=(Button)findViewById(R.id.information_Button_phone);
		this.addressText=(TextView)findViewById(R.id.information_textView_address);
		this.scopeText=(TextView)findViewById(R.id.information_textView_scope);
		this.distanceText=(TextView)findViewById(R.id.information_textView_distance);
		this.imageView_pic=(ImageView)findViewById(R.id.storeinformation_imageView_pic);
		this.address=(RelativeLayout)findViewById(R.id.storeinformation_relativeLayout_address);
		this.Free_deliveryText=(TextView)findViewById(R.id.information_textView_Free_delivery_amount);
		this.delivery_distanceText=(TextView)findViewById(R.id.information_textView_delivery_distance);
		this.delivery_costText=(TextView)findViewById(R.id.information_textView_delivery_cost);
		this.timecostText=(TextView)findViewById(R.id.information_textView_timecost);
		this.small_charge_Text=(TextView)findViewById(R.id.information_textView_small_charge_money);
		this.night_start_timeText=(TextView)findViewById(R.id.information_textView_night_start_time);
		this.chatButton=(Button)findViewById(R.id.information_Button_chat);
	}

	private void fillData() {
		this.nameText.setText(this.store.getTitle().toString());
		// getGrade must hold a decimal number; it is parsed for the rating bar and also shown as
		// text with a suffix.
		Float grade=Float.parseFloat(this.store.getGrade());
		this.ratingbar.setRating(grade);
		this.gradeText.setText(this.store.getGrade()+"分");
		this.hoursText.setText(this.store.getShophours());
		this.introductionText.setText(this.store.getDescription().toString());
		this.phoneText.setText("联系电话："+this.store.getPhone_number().toString());
		this.addressText.setText("店铺地址："+this.store.getStreet().toString()+this.store.getCommunity().toString()+this.store.getAddress());
		// The maximum distance is parsed as a double and passed through MathUtils.truncate with 1
		// before the unit is appended.
		this.scopeText.setText("配送范围："+MathUtils.truncate(Double.parseDouble(this.store.getMax_distance().toString()),1)+"公里");
		// The distance is shown as received with an m suffix, while the delivery range above is in
		// kilometres.
		this.distanceText.setText("距离"+this.store.getDistance()+"m");
		//配送信息
		this.Free_deliveryText.setText("满"+this.store.getFree_money().toString()+"元");
		// Parsing to Double makes the text show a decimal part, so "3" appears as 3.0.
		Double distance=Double.parseDouble(this.store.getCharge_distance().toString());
		this.delivery_distanceText.setText("超过"+distance+"公里收费");
		this.delivery_costText.setText(this.store.getCharge_distance_money().toString());
		this.timecostText.setText(this.store.getNight_charge_money().toString());
		//秒数转为“时:分”
		double mtime1=Double.parseDouble(this.store.getNight_begin_time().toString());
		// The int casts cut hours and minutes to whole numbers instead of rounding them. For
		// example, 27000 seconds gives 7.5 hours, shown as 7, and 1800/60 = 30 minutes, so "7:30";
		// 79200 seconds gives "22:00". Only a zero minute value is padded, so 3900 seconds shows
		// as "1:5".
		double hour1=mtime1/3600;
		double minute1=(mtime1%3600)/60;
		String allminute1=(int)minute1==0?"00":	(int)minute1+"";
		String time1=(int)hour1+":"+allminute1+"";
		// The end time is converted the same way as the start time.
		double mtime2=Double.parseDouble(this.store.getNight_end_time().toString());
		double hour2=mtime2/3600;
		double minute2=(mtime2%3600)/60;
		String allminute2=(int)minute2==0?"00":	(int)minute2+"";
		String time2=(int)hour2+":"+allminute2+"";
		this.night_start_timeText.setText(time1+"到"+time2+"后加收");
		//小额订单加收说明，加收金额用颜色标出
		this.small_charge_Text.setText(Html.fromHtml(HtmlFontUtils.wrapInFontTag("0~"+this.store.getCharge_money().toString()+"元加收")+HtmlFontUtils.wrapWithColor(this.store.getSmall_charge_money().toString(),"#F15D29")+HtmlFontUtils.wrapInFontTag("元")));
		// picture_hd is treated as a path under the site root; the same drawable is passed as both
		// fallback arguments.
		String url="https://api.shop.example/"+ this.store.getPicture_hd().toString();
		ImageLoaderHelper.getInstance().displayImage(this.imageView_pic, R.drawable.shop_pinguo, R.drawable.shop_pinguo,getApplicationContext(), url);
		//***通讯电话按钮
		this.phoneButton.setOnClickListener(new StoreInformationCallListener(this));
		//***通讯地址按钮
		this.address.setOnClickListener(new StoreInformationMapListener(this));
	}
	@SuppressLint({"NewApi"}) 
	private void initActionBar(){
		((RelativeLayout)findViewById(R.id.actionbar)).setBackgroundColor(getResources().getColor(R.color.yujingtop));
		TextView titleText=(TextView)findViewById(R.id.action2_textView_title);
		titleText.setText(this.store.getTitle().toString());
		titleText.setTextColor(getResources().getColor(R.color.yujingtext));
		ImageButton returnButton=(ImageButton)findViewById(R.id.action2_imageButtonReturn);
		returnButton.setImageDrawable(getResources().getDrawable(R.drawable.actionbarreturn));
		returnButton.setOnClickListener(new StoreInformationCloseListener(this));
		Button gradeButton=(Button)findViewById(R.id.action2_Button_titleRight);
		// The shared title-bar button is relabelled for rating here, and its clicks go to
		// StoreInformationGradeListener.
		gradeButton.setText("评分");
		gradeButton.setOnClickListener(new StoreInformationGradeListener(this));
		ImageView line=(ImageView)findViewById(R.id.actionbar2_ImageViewLine);
		line.setBackgroundColor(getResources().getColor(R.color.yujingbtn1));
	}

	/**
	 * Receives a clicked view and acts on two ids, the rating row and the chat button; other ids
	 * do nothing.
	 */
	public void InformationonClick(View v){

		switch(v.getId()){

		case R.id.storeinformation_RelativeLayout_ratingbar://点评事件
			Intent intent = new Intent();
			intent.setClass(getApplicationContext(), ShopgradeActivity.class);

			Bundle bundle = new Bundle();
			// The store is passed to ShopgradeActivity under the same "bundle" and "obj" keys this
			// activity reads, with request code 1.
			bundle.putSerializable("obj", this.store);
			intent.putExtra("bundle", bundle);
			this.startActivityForResult(intent, 1);
			break;
		case R.id.information_Button_chat://联系商家事件
			// Chat needs both a logged-in user and the AppState.loginSuccess flag. The store's
			// add_uid is the target of the private conversation and its title is the conversation
			// title.
			if(AppState.isLoggedIn()){
				if(AppState.loginSuccess){
					RongIM.getInstance().startConversation(this,Conversation.ConversationType.PRIVATE,this.store.getAdd_uid().toString(), this.store.getTitle().toString());
				}else{//如果RC融云云端服务之前没有接入成功，就再接一次
					AppState.showToast(getApplicationContext(),  "连接聊天服务器失败，正在重试");
					// No conversation opens on this click; StoreInformationChatCallback is given
					// this activity to handle the outcome.
					RongCloudManager manager=new RongCloudManager(this);
					manager.setListener(new StoreInformationChatCallback(this));
				}
			}else{
				AppState.showToast(this, "您还没有登录");
			}
			break;
		}

	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new StatusBarTinter(this);
		setContentView(R.layout.activity_storeinformation);
		Intent intent = getIntent();
		Bundle bundle = intent.getBundleExtra("bundle");
		// A missing "bundle" extra makes getSerializable throw NullPointerException, so callers
		// must always supply it.
		this.store = (Supermarket) bundle.getSerializable("obj");

		// initActionBar reads store, so store must be set first; findViews must come before
		// fillData, which writes into the bound views.
		initActionBar();
		findViews();
		fillData();

	}
}
