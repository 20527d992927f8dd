/*
 * Lists the logged-in user's delivery addresses. onCreate builds the title bar and calls
 * loadAddresses. loadAddresses clears the list, finds the ListView and sends a GET carrying the
 * user's token through VolleyRequester, tagged "getaddress", with results going to
 * AddressManageHandler. setupAdapter turns each InterAddress into a row map for AddressListAdapter
 * and sets the item click listener. Any return from a started activity reloads the list, so adds
 * and edits show up.
 */
package com.belvivo.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvivo.adapter.AddressListAdapter;
import com.belvivo.base.ManagedActivity;
import com.belvivo.bean.InterAddress;
import com.belvivo.common.AppState;
import com.belvivo.common.StatusBarTinter;
import com.belvivo.common.VolleyRequester;
import com.almeren.user.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 管理收货人地址
 *
 */
public class AddressManageActivity extends ManagedActivity {
    //地址管理的适配器
    private AddressListAdapter addressAdapter;
    // 地址列表
    List addresses = new ArrayList();
    /**
     * This field is assigned in loadAddresses, so setupAdapter works only after loadAddresses has
     * run.
     */
    private ListView listView;
    // 由哪个activity调过来的
    String activityName;

    /**
     * 使用handler设置适配器
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new AddressManageHandler(this);


    /**
     * 初始化标题栏
     */
    @SuppressLint("NewApi")
    private void initActionBar() {
        // 背景
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.actionbar);
        relativeLayout.setBackgroundColor(getResources().getColor(
                R.color.yujingtop));
        // 标题
        TextView textView = (TextView) findViewById(R.id.action2_textView_title);
        textView.setText("收货地址");
        textView.setTextColor(getResources().getColor(R.color.yujingtext));
        // 返回图标，监听
        ImageButton imageButton = (ImageButton) findViewById(R.id.action2_imageButtonReturn);
        imageButton.setImageDrawable(getResources().getDrawable(R.drawable.actionbarreturn));
        imageButton.setOnClickListener(new AddressManageCloseListener(this));
        // 底部的线
        ImageView imageView = (ImageView) findViewById(R.id.actionbar2_ImageViewLine);
        imageView.setBackgroundColor(getResources().getColor(R.color.yujingbtn1));
    }

    /**
     * 设置地址列表的适配器
     */
    final void setupAdapter() {
        List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
        // Every element of addresses must be an InterAddress with non-null fields, since each is
        // cast and has toString called on it.
        for (int i = 0; i < addresses.size(); i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("name", ((InterAddress) addresses.get(i)).getName().toString());
            map.put("phone", ((InterAddress) addresses.get(i)).getMobile().toString());
            // The three parts are joined with no separator; e.g. "A", "B", "C" gives "ABC".
            map.put("adress", ((InterAddress) addresses.get(i)).getStreet().toString() + ((InterAddress) addresses.get(i)).getCommunity().toString() + ((InterAddress) addresses.get(i)).getAddress().toString());
            // True only when getPatientia is "1"; this value drives the row's selection image.
            map.put("visibilityPic", "1".equals(((InterAddress) addresses.get(i)).getPatientia().toString()));
            data.add(map);
        }
        // 创建适配器
        String[] from = new String[]{"name", "phone", "adress", "visibilityPic"};
        // Each view id pairs by position with the key at the same index in from.
        int[] to = new int[]{R.id.addressManage_TextView_UserName,
                R.id.addressManage_TextView_UserPhone,
                R.id.addressManage_TextView_UserAddress,
                R.id.addressManage_ImageView_select};
        this.addressAdapter = new AddressListAdapter(this, data,
                R.layout.activity_addressmanagement_demo, from, to);
        listView.setAdapter(this.addressAdapter);
        // The click listener is set again each time the adapter is rebuilt.
        listView.setOnItemClickListener(new AddressManageItemClickListener(this));
    }

    /**
     * 网络请求获取地址列表，结果交给handler
     */
    protected void loadAddresses() {
        // Clearing first keeps each reload from adding to the old entries.
        addresses.clear();

        listView = (ListView) findViewById(R.id.addressmanagement_listView_address);
        // AppState.user must be non-null, since its token goes into the request.
        String url = "https://api.shop.example/apimber.php?s=MemberAddress/lists/accesstoken/" + AppState.user.getToken();
        new VolleyRequester().sendGetRequest(this, handler, url, "getaddress");
    }

    /**
     * 新增地址按钮点击事件
     *
     * @param v
     */
    public void addressmanageOnClick(View v) {
        switch (v.getId()) {
            case R.id.addressmanagement_button_Addaddress:
                Intent intent = new Intent();
                intent.setClass(this, AddressAddActivity.class);
                intent.putExtra("activity", "AddressManageActivity");
                intent.putExtra("event", "addaddress");
                // The result is handled in onActivityResult, which reloads no matter what the
                // codes are.
                this.startActivityForResult(intent, 1);
                break;
        }
    }

    /**
     * 返回地址管理界面，刷新地址列表
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list reloads on every return, whatever the request or result code.
        loadAddresses();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new StatusBarTinter(this);
        setContentView(R.layout.activity_addressmanagement);
        initActionBar();
        loadAddresses();
        // 接收上个界面传过来的值
        Intent intent = getIntent();
        // The source screen name is read only after the load request has already gone out.
        activityName = intent.getStringExtra("activity");
    }

}
