/*
 * Adds or edits an address held as a CarAddress, using the same add/edit flow as the
 * delivery-address screen but with its own layout and listeners. onCreate reads the "event" and
 * "activity" extras. For "change" it takes the CarAddress from the "bundle" extra under "obj" and
 * labels the right button save; for "addaddress" it labels it add, and initViews hides delete. A
 * RESULT_OK return from AddressSelectorActivity under request code 10000 fills the street and
 * place fields, stores the coordinates and starts a reverse geocode handled by
 * CarAddressGeoCoderListener. Save, delete, close and handler work go to Car-prefixed classes
 * built with this activity.
 */
package com.belvivo.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.belvivo.base.ManagedActivity;
import com.belvivo.baidumap.AddressSelectorActivity;
import com.belvivo.bean.CarAddress;
import com.belvivo.common.StatusBarTinter;
import com.almeren.user.R;

/**
 * 修改并保存地址
 *
 */
public class CarAddressAddActivity extends ManagedActivity {
    /**
     * Expected to be "change" or "addaddress". Anything else, including null, leaves the form
     * empty and delete visible, and shows the new-address title.
     */
    String event;
    // 由修改地址还是新增地址的activity传过来
    String activityName;

    // 向管理地址传递数据
    EditText nameEditText;             //姓名
    /**
     * These fields are package-visible, so the Car-prefixed listeners and handler in this package
     * can read them.
     */
    EditText phoneEditText;           //电话
    TextView streetView;              //街道
    EditText communityEditText;     //小区
    EditText addressEditText;       //房号
    CheckBox defaultCheckBox;       //默认
    private Button deleteButton;    // 删除该地址按钮

    // 存放该地址的信息
    CarAddress carAddress = new CarAddress();

    /**
     * 通过handler更新UI
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new CarAddressAddHandler(this);


    /**
     * 初始化界面内容
     */
    private void initViews() {
        phoneEditText = (EditText) findViewById(R.id.addressadd_editText_UserPhone);
        streetView = (TextView) findViewById(R.id.addressadd_TextView_UserAddress1);
        communityEditText = (EditText) findViewById(R.id.addaddress_EditText_Address2);
        addressEditText = (EditText) findViewById(R.id.addaddress_EditText_Address3);
        defaultCheckBox = (CheckBox) findViewById(R.id.addressadd_CheckBox_checkBox);
        deleteButton = (Button) findViewById(R.id.addressadd_Button_button_delete);
        // The name field uses a different view id than on the delivery-address screen, matching
        // this layout.
        nameEditText = (EditText) findViewById(R.id.addressadd_editText_Name);
        // "change"表示修改地址 "addaddress"表示新增地址
        if ("change".equals(event)) {
            // Each getter must return non-null, because toString is called on it.
            phoneEditText.setText(carAddress.getMobile().toString());
            streetView.setText(carAddress.getStreet().toString());
            communityEditText.setText(carAddress.getCommunity().toString());
            addressEditText.setText(carAddress.getAddress().toString());
            nameEditText.setText(carAddress.getName().toString());
            // The box is checked only when getDefault is "1"; any other value leaves it clear.
            defaultCheckBox.setChecked("1".equals(carAddress.getDefault().toString()));

        } else if ("addaddress".equals(event)) {
            // 添加地址不需要显示删除按钮
            deleteButton.setVisibility(View.GONE);
        }
    }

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
        // Only "change" gets the edit title; every other event reads as adding.
        if ("change".equals(event)) {
            textView.setText("修改地址");
        } else {
            textView.setText("新增地址");
        }
        textView.setTextColor(getResources().getColor(R.color.yujingtext));
        // 返回图标，监听
        ImageButton imageButton = (ImageButton) findViewById(R.id.action2_imageButtonReturn);
        imageButton
                .setImageDrawable(getResources().getDrawable(R.drawable.actionbarreturn));
        imageButton.setOnClickListener(new CarAddressAddCloseListener(this));
        // 保存按钮监听
        Button button = (Button) findViewById(R.id.action2_Button_titleRight);
        // One listener serves both save and add.
        button.setOnClickListener(new CarAddressSaveListener(this));
        // 底部的线
        ImageView imageView = (ImageView) findViewById(R.id.actionbar2_ImageViewLine);
        imageView.setBackgroundColor(getResources().getColor(
                R.color.yujingbtn1));
    }

    /**
     * 根据经纬度反向获得地址信息
     */
    public void reverseGeocode(double latitude, double longitude) {
        //创建地理编码对象
        GeoCoder mSearch = GeoCoder.newInstance();
        // 创建反向地理编码选项对象
        ReverseGeoCodeOption opData = new ReverseGeoCodeOption();
        // 以传递过来的坐标地址
        opData.location(new LatLng(latitude, longitude));
        // A fresh GeoCoder is made on each call, and the listener receives the result
        // asynchronously.
        mSearch.setOnGetGeoCodeResultListener(new CarAddressGeoCoderListener(this));
        // mSearch.reverseGeoCode方法触发反向地理编码查询
        mSearch.reverseGeoCode(opData);
    }

    /**
     * 事件监听
     *
     * @param v
     */
    public void addressaddonClick(View v) {
        switch (v.getId()) {
            case R.id.addressadd_relativeLayout_1:// 选择该地址
                // The pick returns through onActivityResult under request code 10000.
                AddressSelectorActivity.start(CarAddressAddActivity.this);
                break;
            case R.id.addressadd_Button_button_delete:// 删除该地址
                // 提醒是否确定删除
                new AlertDialog.Builder(this).setTitle("提示").setMessage("确认删除该地址？")
                        .setNeutralButton("确定", new CarAddressDeleteListener(this)).setNegativeButton("取消", null).create()
                        .show();
                break;
            case R.id.addressadd_RelativeLayout_checkBox: // 是否是默认值
                // Tapping the row flips the box: checked becomes unchecked, unchecked becomes
                // checked.
                if (defaultCheckBox.isChecked()) {
                    defaultCheckBox.setChecked(false);
                } else {
                    defaultCheckBox.setChecked(true);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 选择地址返回
            case 10000:
                // Any result other than RESULT_OK leaves the form and carAddress as they were.
                if (resultCode == RESULT_OK) {
                    // The values come from AddressSelectorActivity's static getters rather than
                    // from the data Intent.
                    streetView.setText(AddressSelectorActivity.getAddress());
                    communityEditText.setText(AddressSelectorActivity.getSelectedName());
                    carAddress.setLatitude(AddressSelectorActivity.getSelectedLocation().latitude);
                    carAddress.setLongitude(AddressSelectorActivity.getSelectedLocation().longitude);
                    // The stored coordinates are geocoded so the listener can complete the
                    // address.
                    reverseGeocode(AddressSelectorActivity.getSelectedLocation().latitude, AddressSelectorActivity.getSelectedLocation().longitude);
                }
                break;
            default:
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call that follows.
        setContentView(R.layout.activity_caraddressadd);
        new StatusBarTinter(this);
        // 获取上个界面传过来的参数
        Intent intent = getIntent();
        event = intent.getStringExtra("event");// 新增还是修改
        activityName = intent.getStringExtra("activity");// 从哪儿来的
        // 区分地址管理修改
        if ("change".equals(event)) {
            // 右侧保存字样设置
            Button button = (Button) findViewById(R.id.action2_Button_titleRight);
            button.setText("保存");
            button.setTextColor(getResources().getColor(R.color.yujinggblue));
            // 接收从bundle传过来的数据（Serializable）
            Bundle bundle = intent.getBundleExtra("bundle");
            // In edit mode the "bundle" extra must hold a CarAddress under "obj", or this line
            // fails.
            carAddress = (CarAddress) bundle.get("obj");
        } else if ("addaddress".equals(event)) {
            // 设置为添加
            Button button = (Button) findViewById(R.id.action2_Button_titleRight);
            button.setText("添加");
            button.setTextColor(getResources().getColor(R.color.yujinggblue));
        }
        // initViews must follow the load of carAddress, and initActionBar needs event already set.
        initViews();
        initActionBar();

    }

}
