/*
 * Shows the account tab: it inflates the layout, loads the most recent user row from SQLite into
 * the shared StaticData.user, and displays a nickname, mobile number or not-logged-in label plus
 * an avatar. The display is refreshed in onCreateView, in onResume, and whenever MainActivity
 * reports a switch to tab 4 through its GoTofragment4 callback. Click handlers on the layout's
 * rows open other screens. Most of them check StaticData.islogin() first and send logged-out users
 * to LoginAndRegisterActivity instead.
 */
package com.belvivo.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvivo.activity.AboutUsActivity;
import com.belvivo.activity.AddressManageActivity;
import com.belvivo.activity.CarAddressManageActivity;
import com.belvivo.activity.CarManagementActivity;
import com.belvivo.activity.LoginAndRegisterActivity;
import com.belvivo.activity.SettingActivity;
import com.belvivo.activity.ShopCardActivity;
import com.belvivo.activity.UserSettingActivity;
import com.belvivo.ui.MainActivity;
import com.belvivo.utils.Share;
import com.belvivo.utils.ShowImageRound;
import com.belvivo.utils.SqliteUtil;
import com.belvivo.utils.StaticData;
import com.almeren.user.R;

@SuppressLint("HandlerLeak")
public class Index_Fragment4 extends Fragment {
	/**
	 * Root of the inflated layout; findById looks up every widget through it, so it must be
	 * assigned before findById runs.
	 */
	private View v;
	/**
	 * Taken from the inflater and used both for SqliteUtil and as the launch context in every
	 * click handler; it is read only when a click happens.
	 */
	private Context context;
	private Button buttonSetting;
	private RelativeLayout buttonAboutUs;
	private ImageView imageViewicon;
	private TextView Username;
	private RelativeLayout buttonAddress;
	private RelativeLayout relativeLayoutShopcard;
	private RelativeLayout fragment4_RelativeLayout_addresscarwash;
	private RelativeLayout fragment4_RelativeLayout_carmanage;
	private RelativeLayout fragment4_RelativeLayout_top;
	private RelativeLayout activity_aboutus_RelativeLayout_share;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
	v= inflater.inflate(R.layout.index_fragment4, container, false);  
		// Must follow the inflate call because it dereferences v and attaches all click listeners.
		findById();
		context = inflater.getContext();
		
		SqliteUtil sqliteUtil = new SqliteUtil(context);
		// getLastId picks the latest User row; its islogin and nickname columns are copied into
		// the shared user object so that setlogin can read them without another query.
		String user_id = sqliteUtil.getLastId("User");
		String islogin = sqliteUtil.readId("User", user_id, "islogin");
		// Only the nickname and login flag are loaded here, so the mobile fallback in setlogin
		// depends on whatever StaticData.user already holds.
		StaticData.user.setNickname(sqliteUtil.readId("User", user_id,
				"nickname"));
		StaticData.user.setIslogin(islogin);
		setlogin();
		// Refresh the login display when the main activity switches to this tab
		MainActivity.setGoTofragment4(new MainActivity.GoTofragment4(){
			
		@Override
		public void to(int to) {
			// Other tab indices are ignored, so the label and avatar refresh only when this tab is
			// selected.
			if(to == 4){
				setlogin();
			}
		}});
		return v;
	}
		/**
		 * Queries the latest user row again for its photo column and hands the result to
		 * ShowImageRound, which draws into imageViewicon.
		 */
		private void setIco(){ 
			
			SqliteUtil sqliteUtil = new SqliteUtil(context);
			String Userid = sqliteUtil.getLastId("User");
			String urlico = sqliteUtil.readId("User", Userid, "photo");
			// With no stored photo, only the bundled drawable is shown; otherwise the URL is
			// loaded and the same drawable is passed for both fallback slots.
			if (urlico == null) {
				new ShowImageRound(context, imageViewicon,
						com.baidu.navisdk.R.drawable.nsdk_drawable_rg_assist_uneven, 400);
			} else {
				new ShowImageRound(context, imageViewicon, urlico,
						com.baidu.navisdk.R.drawable.nsdk_drawable_rg_assist_uneven,
						com.baidu.navisdk.R.drawable.nsdk_drawable_rg_assist_uneven, 400);
			}
		};
		/**
		 * Called from onCreateView, the tab-switch callback and onResume, so it must stay cheap
		 * and repeatable.
		 */
		private void setlogin(){
			// Only the exact string "1" counts as logged in; null, "0" or any other value falls
			// through to the not-logged-in label.
			if("1".equals(StaticData.user.islogin)){
				// For example, a nickname of "" fails the length test and the mobile number is
				// used instead.
				if(StaticData.user.getNickname()!=null&&StaticData.user.getNickname().toString().length()>0){
					Username.setText(StaticData.user.getNickname().toString());
					
				}else{
					// A null or empty mobile gives an empty label, so a logged-in user with
					// neither field set sees blank text rather than the not-logged-in label.
					Username.setText(StaticData.user.getMobile()==null?"":StaticData.user.getMobile().toString().isEmpty()?"":StaticData.user.getMobile().toString());
				}
				
			}else{
				Username.setText("未登录");
			}
			// Runs in both branches, so the avatar is reloaded even for logged-out users from
			// whatever row getLastId returns.
			setIco();
			
		}
	private void findById() {
		Username = (TextView) v.findViewById(R.id.fragment4_TextView_UserName);
		imageViewicon = (ImageView) v.findViewById(R.id.fragment4_imageView_icon);
		buttonSetting = (Button) v.findViewById(R.id.fragment4_button_setting);
		buttonAddress = (RelativeLayout) v.findViewById(R.id.activity_aboutus_RelativeLayout_address);
		buttonAboutUs = (RelativeLayout) v.findViewById(R.id.activity_aboutus_RelativeLayout_about);
		relativeLayoutShopcard = (RelativeLayout) v.findViewById(R.id.activity_aboutus_RelativeLayout_shopcard);
		fragment4_RelativeLayout_addresscarwash = (RelativeLayout) v.findViewById(R.id.fragment4_RelativeLayout_addresscarwash);
		fragment4_RelativeLayout_carmanage = (RelativeLayout) v.findViewById(R.id.fragment4_RelativeLayout_carmanage);
		fragment4_RelativeLayout_top = (RelativeLayout) v.findViewById(R.id.fragment4_RelativeLayout_top);
		activity_aboutus_RelativeLayout_share = (RelativeLayout) v.findViewById(R.id.activity_aboutus_RelativeLayout_share);
		// About, Settings and Share need no login; every other row checks StaticData.islogin()
		// first.
		buttonAboutUs.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(context, AboutUsActivity.class);
				intent.putExtra("activity", "Index_Fragment4");
				// Every launch in this class uses request code 1, and onActivityResult does not
				// inspect it.
				startActivityForResult(intent, 1);
			}
		});
		buttonSetting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(context, SettingActivity.class);
				intent.putExtra("activity", "Index_Fragment4");
				startActivityForResult(intent, 1);
			}
		});
		buttonAddress.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				if (StaticData.islogin()) {
					intent.setClass(context, AddressManageActivity.class);
					intent.putExtra("activity", "Index_Fragment4");
					startActivityForResult(intent, 1);
				} else {
					intent.setClass(context, LoginAndRegisterActivity.class);
					intent.putExtra("activity", "Index_Fragment4");
					startActivityForResult(intent, 1);

				}
			}
		});
		// The name label, the avatar and the top banner share the same behaviour: open
		// UserSettingActivity when logged in, otherwise open the login screen.
		Username.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (StaticData.islogin()) {
					Intent intent = new Intent();
					// Unlike the other targets, UserSettingActivity is started without the
					// "activity" extra.
					intent.setClass(context, UserSettingActivity.class);
					startActivityForResult(intent, 1);
				} else {
					Intent intent = new Intent();
					intent.setClass(context, LoginAndRegisterActivity.class);
					intent.putExtra("activity", "Index_Fragment4");
					startActivityForResult(intent, 1);

				}
			}
		});
		imageViewicon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (StaticData.islogin()) {
					Intent intent = new Intent();
					intent.setClass(context, UserSettingActivity.class);
					startActivityForResult(intent, 1);
				} else {
					Intent intent = new Intent();
					intent.setClass(context, LoginAndRegisterActivity.class);
					intent.putExtra("activity", "Index_Fragment4");
					startActivityForResult(intent, 1);

				}
			}
		});
		// Shop card, address, car-wash address and car management follow one pattern: if logged
		// in, open the feature; if not, open the login screen with the same extra.
		relativeLayoutShopcard.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (StaticData.islogin()) {
					Intent intent = new Intent();
					intent.setClass(context, ShopCardActivity.class);
					intent.putExtra("activity", "Index_Fragment4");
					startActivityForResult(intent, 1);
				} else {
					Intent intent = new Intent();
					intent.setClass(context, LoginAndRegisterActivity.class);
					intent.putExtra("activity", "Index_Fragment4");
					startActivityForResult(intent, 1);
				}
			}
		});
		
		fragment4_RelativeLayout_addresscarwash.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				Intent intent = new Intent();
				if (StaticData.islogin()) {
					intent.setClass(context, CarAddressManageActivity.class);
					intent.putExtra("activity", "Index_Fragment4");
					startActivityForResult(intent, 1);

				} else {
					intent.setClass(context, LoginAndRegisterActivity.class);
					intent.putExtra("activity", "Index_Fragment4");
					startActivityForResult(intent, 1);

				}
			}
		});
		fragment4_RelativeLayout_carmanage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				if (StaticData.islogin()) {
					intent.setClass(context, CarManagementActivity.class);
					intent.putExtra("activity", "Index_Fragment4");
					startActivityForResult(intent, 1);
				} else {
					intent.setClass(context, LoginAndRegisterActivity.class);
					intent.putExtra("activity", "Index_Fragment4");
					startActivityForResult(intent, 1);

				}
			}
		});
		fragment4_RelativeLayout_top.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (StaticData.islogin()) {
					Intent intent = new Intent();
					intent.setClass(context, UserSettingActivity.class);
					startActivityForResult(intent, 1);
				} else {
					Intent intent = new Intent();
					intent.setClass(context, LoginAndRegisterActivity.class);
					intent.putExtra("activity", "Index_Fragment4");
					startActivityForResult(intent, 1);

				}
			}
		});
		activity_aboutus_RelativeLayout_share.setOnClickListener(new View.OnClickListener(){
			
			@Override
			public void onClick(View v) {
					
				Share share = new Share();
				// Appends the current user's uid to a registration-reference link and passes it to
				// Share with the host activity.
				share.share(getActivity(),"http://api.example/apimber.php?s=User/register/reference/"+StaticData.user.getUid());
			}});
	}

	/**
	 * Only calls super, so any change made in a launched screen is picked up through onResume
	 * rather than here.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}

	@Override
	public void onStart() {
		super.onStart();
		Log.d("Fragment 4", "onStart");
	}

	@Override
	public void onResume() {
		super.onResume();
		// Returning from any of the launched screens resumes this fragment, so the label and
		// avatar reflect a login, logout or profile edit made there.
		setlogin();
		Log.d("Fragment 4", "onResume");
	}

	@Override
	public void onPause() {
		super.onPause();
		Log.d("Fragment 4", "onPause");
	}

	@Override
	public void onStop() {
		super.onStop();
		Log.d("Fragment 4", "onStop");
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		Log.d("Fragment 4", "onDestroyView");
	}
}
