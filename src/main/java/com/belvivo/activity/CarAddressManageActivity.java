/*
 * Shows the signed-in user's parking addresses in a list and lets them add a new one. onCreate
 * styles the action bar and calls loadAddresses. loadAddresses finds the ListView, empties
 * addresses and sends a GET request tagged "getaddress", with addressHandler receiving the reply.
 * bindAddressList then turns addresses into row maps for AddressListAdapter. Coming back from the
 * add screen reloads the whole list.
 */
package com.belvivo.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvivo.adapter.AddressListAdapter;
import com.belvivo.base.ManagedActivity;
import com.belvivo.bean.CarAddress;
import com.belvivo.common.AppState;
import com.belvivo.common.StatusBarTinter;
import com.belvivo.common.VolleyRequester;
import com.almeren.user.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarAddressManageActivity extends ManagedActivity {

	/*参数变量*/
	private ListView listView;
	/**
	 * Read from the "activity" intent extra in onCreate, so it is null when the caller sets none.
	 */
	private String activitySource;
	
	/*数据变量*/
	List addresses=new ArrayList();
	
	/*非ui变量*/
	private AddressListAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new StatusBarTinter(this);
		setContentView(R.layout.activity_caraddressmanagement);
		
		initActionBar();
		loadAddresses();
		activitySource=getIntent().getStringExtra("activity");
		
		
	}
	
	@SuppressLint("NewApi")
	private void initActionBar()
	{
		RelativeLayout actionbar_layout=(RelativeLayout)findViewById(R.id.actionbar);
		actionbar_layout.setBackgroundColor(this.getResources().getColor(R.color.yujingtop));
		
		TextView title=(TextView)findViewById(R.id.action2_textView_title);
		title.setText("停车地址");
		title.setTextColor(this.getResources().getColor(R.color.yujingtext));
		
		ImageButton btnReturn=(ImageButton)findViewById(R.id.action2_imageButtonReturn);
		btnReturn.setImageDrawable(this.getResources().getDrawable(R.drawable.actionbarreturn));
		btnReturn.setOnClickListener(new CarAddressManageCloseListener(this));
		Button btnSave=(Button)findViewById(R.id.action2_Button_titleRight);
		btnSave.setText("");//暂时停用
		
		ImageView line=(ImageView)findViewById(R.id.actionbar2_ImageViewLine);
		
		
		line.setBackgroundColor(this.getResources().getColor(R.color.yujingbtn1));
		
		
	}
	
	 //绑定地址列表并且创建适配器事件监听器
    final void bindAddressList()
    {
    	
    	
    	// Rebuilt on every call, so the adapter gets a fresh snapshot of addresses. listView must
    	// already be set, and loadAddresses is the only place that assigns it.
    	List<Map<String, Object>> listItems=new ArrayList<Map<String, Object>>();//最终是为了把adapter放进去
    	//so在绑定listview之前要构装adapter list
    	for (int x=0;x<addresses.size();x++)
    	{  		
    		
    		Map<String, Object> listItem=new HashMap<String,Object>();
    		listItem.put("name",((CarAddress)addresses.get(x)).getName().toString());
    		listItem.put("phone",((CarAddress)addresses.get(x)).getMobile().toString());
    		// Street, community and address are joined with no separator. For example "X Road", "Y
    		// Estate" and "12" give "X RoadY Estate12". Each getter must return non-null because
    		// toString() is called on it.
    		listItem.put("adress", ((CarAddress)addresses.get(x)).getStreet().toString()+((CarAddress)addresses.get(x)).getCommunity().toString()+
    		((CarAddress)addresses.get(x)).getAddress().toString());

    		// Stored as a Boolean that is true only when getDefault() prints exactly "1", so "0",
    		// "true" or " 1" all give false.
    		listItem.put("visibilityPic", "1".equals(((CarAddress)addresses.get(x)).getDefault().toString()));//是否选中
			listItems.add(listItem);
    	}
    	
       
    	// Key i is shown in the view with id i of idlist, so the two arrays must keep the same
    	// order and length.
    	String [] textlist=new String[]{"name","phone","adress","visibilityPic"};//姓名&电话&地址&是否默认
		int[] idlist=new int[]{R.id.addressManage_TextView_name,R.id.addressManage_TextView_UserPhone,
				R.id.addressManage_TextView_UserAddress,R.id.addressManage_ImageView_select};
		adapter=new AddressListAdapter(this, listItems,
		 		R.layout.activity_caraddressmanagement_demo, textlist, idlist);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new CarAddressManageItemClickListener(this));
      	
    }
	
    @SuppressLint("HandlerLeak")
	private Handler addressHandler=new CarAddressManageHandler(this);
	
    
	
	protected void loadAddresses() 
	{
		// Emptied before the request so entries from an earlier load are not kept.
		addresses.clear();
		listView=(ListView)findViewById(R.id.addressmanagement_listView_address);
		
		// The access token goes into the URL path, so AppState.user must be set before this screen
		// loads.
		String url="https://api.service.example/apimber.php?s=MemberAddressVehide/lists/"+"accesstoken/"+AppState.user.getToken();
		
		new VolleyRequester().sendGetRequest(this, addressHandler, url, "getaddress");
		
	}//初始化地址
	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Reloads whatever the request code or result is, so even a cancelled add screen triggers
		// a fresh fetch.
		loadAddresses();
	}
	
	

	public void addressmanageOnClick(View v)
	{
		switch(v.getId())
		{
			case R.id.addressmanagement_button_Addaddress://增加新地址
			{
				Intent it=new Intent();
				it.setClass(this, CarAddressAddActivity.class);
				it.putExtra("activity", "CarAddressManageActivity");
	        	it.putExtra("event","addaddress");//新增地址
	        	// Request code 1 is never checked, since onActivityResult reloads for any result.
	        	startActivityForResult(it,1);
	    	
				
			}
			break;
		}
	}
	
	
	
	
}
