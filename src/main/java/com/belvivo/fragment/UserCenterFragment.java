/*
 * User-center tab fragment that shows the current user's name and avatar and wires each menu row
 * to a click listener that opens the matching screen. onCreateView binds the views, copies the
 * last saved user's nickname and login flag from LocalDb into AppState.user, then fills in the
 * header. The header is filled again in onResume and whenever UserCenterTabListener reports tab 4
 * shown.
 */
package com.belvivo.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvivo.common.AppState;
import com.belvivo.common.LocalDb;
import com.belvivo.common.VolleyRoundImageLoader;
import com.belvivo.ui.MainActivity;
import com.almeren.user.R;

/**
 *	描述：我的fragment
 **/
@SuppressLint("HandlerLeak")
public class UserCenterFragment extends Fragment {
    private View rootView;
    //用户昵称
    private TextView nameView;
    //用户头像
    private ImageView avatarView;
    //设置按钮
    private Button settingButton;
    //关于APP
    private RelativeLayout aboutLayout;
    //收货地址
    private RelativeLayout addressLayout;
    //购物车
    private RelativeLayout shopCardLayout;
    //洗车地址管理
    private RelativeLayout addressCarWashLayout;
    //车辆管理
    private RelativeLayout carManageLayout;
    //登录头布局
    private RelativeLayout topLayout;
    //邀请好友
    private RelativeLayout shareLayout;
    //上下文继承结构
	Context context;

	/**
	 * 	加载用户头像
	 */
	private void loadAvatar() {
		// The avatar URL is looked up for the most recent user id in the User table, not taken
		// from AppState.user.
		LocalDb localDb = new LocalDb(context);
		String uid = localDb.getLastId("User");
		String photoUrl = localDb.getIdValue("User", uid, "photo");
		// Without a saved photo only the default drawable is loaded; with one, the URL is loaded
		// with the default drawable in both fallback slots.
		if (photoUrl == null) {
			new VolleyRoundImageLoader(context, avatarView,R.drawable.defaultphoto, 400);
		} else {
	    	new VolleyRoundImageLoader(context, avatarView, photoUrl, R.drawable.defaultphoto, R.drawable.defaultphoto, 400);
		}
    }
	
	/**
	 * 	刷新用户信息
	 */
	final void refreshUserInfo() {
		// Package-private so UserCenterTabListener can call it. A non-empty nickname is shown
		// first, otherwise the mobile number, or an empty string when that is null too; a
		// logged-out user sees the fixed text.
		if (AppState.isLoggedIn()) {
			if ((AppState.user.getNickname() != null) && (AppState.user.getNickname().toString().length() > 0)){
				this.nameView.setText(AppState.user.getNickname().toString());
			}else{
				String mobile = AppState.user.getMobile() == null ? "" : AppState.user.getMobile().toString();
				this.nameView.setText(mobile);
			}
		} else {
			this.nameView.setText("未登录");
		}
		// The avatar is reloaded on every refresh, logged in or not.
		loadAvatar();
	}
	
	/**
	 * 	获取UI界面中的所有组件
	 */
	private void bindViews() {
		// Every one of these ids must exist in index_fragment4, since the listeners below are set
		// on the found views.
		this.nameView = ((TextView) this.rootView.findViewById(R.id.fragment4_TextView_UserName));
		this.avatarView = ((ImageView) this.rootView.findViewById(R.id.fragment4_imageView_icon));
		this.settingButton = ((Button) this.rootView.findViewById(R.id.fragment4_button_setting));
		this.addressLayout = ((RelativeLayout) this.rootView.findViewById(R.id.activity_aboutus_RelativeLayout_address));
		this.aboutLayout = ((RelativeLayout) this.rootView.findViewById(R.id.activity_aboutus_RelativeLayout_about));
		this.shopCardLayout = ((RelativeLayout) this.rootView.findViewById(R.id.activity_aboutus_RelativeLayout_shopcard));
		this.addressCarWashLayout = ((RelativeLayout) this.rootView.findViewById(R.id.fragment4_RelativeLayout_addresscarwash));
		this.carManageLayout = ((RelativeLayout) this.rootView.findViewById(R.id.fragment4_RelativeLayout_carmanage));
		this.topLayout = ((RelativeLayout) this.rootView.findViewById(R.id.fragment4_RelativeLayout_top));
		this.shareLayout = ((RelativeLayout) this.rootView.findViewById(R.id.activity_aboutus_RelativeLayout_share));
		//关于APP
		this.aboutLayout.setOnClickListener(new AboutUsClickListener(this));
		//设置
		this.settingButton.setOnClickListener(new SettingClickListener(this));
		//收货地址
		this.addressLayout.setOnClickListener(new AddressClickListener(this));
		//昵称
		this.nameView.setOnClickListener(new UserInfoClickListener(this));
		//用户信息(头像)
		this.avatarView.setOnClickListener(new UserInfoClickListener(this));
		//购物车
		this.shopCardLayout.setOnClickListener(new ShopCartClickListener(this));
		//洗车地址
		this.addressCarWashLayout.setOnClickListener(new CarAddressClickListener(this));
		//车辆管理
		this.carManageLayout.setOnClickListener(new CarManagementClickListener(this));
		//顶部布局监听事件
		this.topLayout.setOnClickListener(new LoginOrSettingClickListener(this));
		//分享
		this.shareLayout.setOnClickListener(new InviteClickListener(this));
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only defers to the base class; the refresh after a started screen returns comes from
		// onResume.
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.rootView = inflater.inflate(R.layout.index_fragment4, container, false);
		//获取布局组件
		bindViews();
		//设置应用程序上下文继承器
		this.context = inflater.getContext();
		//本地库操作
		LocalDb localDb = new LocalDb(context);
		// The last stored user id selects the row, and its nickname and login flag are copied into
		// AppState.user before refreshUserInfo runs.
		String uid = localDb.getLastId("User");
		String islogin = localDb.getIdValue("User", uid, "islogin");
		AppState.user.setNickname(localDb.getIdValue("User", uid, "nickname"));
		AppState.user.setIslogin(islogin);
		//刷新用户信息
		refreshUserInfo();
		//切换fragment回调
		MainActivity.setProfileTabCallback(new UserCenterTabListener(this));
		return rootView;
	}
	
	@Override
	public void onResume() {
		// Refreshed on every resume, which covers returning from the screens started from this
		// fragment.
		super.onResume();
		//刷新用户信息
		refreshUserInfo();
	}
	
}
