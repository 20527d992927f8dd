/*
 * Form for adding a car or changing an existing one, with the mode taken from the "event" intent
 * extra. onCreate reads the mode first because initActionBar picks the title from it. bindViews
 * must run before fillForm, which fills and locks the views that bindViews finds. In change mode
 * the Car arrives serialized in the intent, and only its name and default flag stay editable. A
 * picture is taken or picked, cropped through ImagePicker, saved locally and uploaded with
 * uploadHandler as the receiver.
 */
package com.belvivo.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.belvivo.base.ManagedActivity;
import com.belvivo.bean.Car;
import com.belvivo.common.AppState;
import com.belvivo.common.ImageLoaderHelper;
import com.belvivo.common.ImagePicker;
import com.belvivo.common.StatusBarTinter;
import com.belvivo.common.VolleyRequester;
import com.almeren.user.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarManageAddActivity extends ManagedActivity {

	/*UI变量*/
	EditText nameEdit,numberEdit,modelEdit;
	private ImageView picView;
	CheckBox defaultCheck;//是否设置为默认车辆
	private Button deleteButton;
	Spinner typeSpinner;
	private RelativeLayout numberLayout,modelLayout,chooseModelLayout;
	
	/*数据变量*/
	Car car=new Car();
	
	/*非UI变量*/
	String eventType;//新增add或者修改change
	@SuppressLint("HandlerLeak")
	Handler uploadHandler=new CarManageAddHandler(this);
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_carmanageadd);
		new StatusBarTinter(this);
		eventType=this.getIntent().getStringExtra("event");//新增add或者修改change
		
		initActionBar();
		bindViews();
		fillForm();
		
	}//oncreate
	
	
	/*======================================
	 * 绑定UI控件
	 * 
	 * 
	 *========================================*/
	private void bindViews()
	{
		nameEdit=(EditText)findViewById(R.id.caradd_editText_name);
		numberEdit=(EditText)findViewById(R.id.caradd_editText_carnumber);
		modelEdit=(EditText)findViewById(R.id.caradd_editText_carmodel);
		picView=(ImageView)findViewById(R.id.caradd_ImageView_carpic);
		defaultCheck=(CheckBox)findViewById(R.id.addcar_CheckBox_checkBox);
		deleteButton=(Button)findViewById(R.id.caradd_Button_delete);
		
		numberLayout=(RelativeLayout)findViewById(R.id.caradd_RelativeLayout_carnumber);
		modelLayout=(RelativeLayout)findViewById(R.id.caradd_RelativeLayout_carmodel);
		chooseModelLayout=(RelativeLayout)findViewById(R.id.caradd_RelativeLayout_chooseModel);
		typeSpinner=(Spinner)findViewById(R.id.caradd_Spinner_modelchoose);
		
	}//bindViews
	
	
	/*======================================
	 * modify:根据已有的车辆信息初始化表单
	 * add:新增车辆，初始化空白表单
	 * 
	 *========================================*/
	private void fillForm()
	{
		// Spinner position equals car type: index 0 is SUV and 1 is 轿车. That is why the type
		// string is parsed straight into a selection index below.
		List<String> list=new ArrayList<String>();
		list.add("SUV");
		list.add("轿车");
		ArrayAdapter<String> typeAdapter=new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, list);
		typeSpinner.setAdapter(typeAdapter);
		if("change".equals(eventType))
		{
			//初始化数据
			car=(Car)getIntent().getSerializableExtra("car");
			nameEdit.setText(car.getTitle().toString());
			numberEdit.setText(car.getNumber().toString());
			modelEdit.setText(car.getSeries().toString());
			defaultCheck.setChecked("1".equals(car.getIs_default().toString()));
			if(car.getPicture_path()!=null)
			{
				// The stored picture path is relative and is appended to the API host. The
				// carphoto drawable is passed for both drawable arguments of the loader.
				String imgPath="http://api.service.example/"+car.getPicture_path().toString();
				ImageLoaderHelper.getInstance().displayImage(picView, R.drawable.carphoto, R.drawable.carphoto, getApplicationContext(),imgPath);
				
			}
			
			//设置为不可修改
			numberEdit.setFocusable(false);
			// Making these fields unfocusable keeps the keyboard from opening, so a tap reaches
			// the click listeners set below instead of editing the text.
			modelEdit.setFocusable(false);
			// A type of "1" selects 轿车, while a non-numeric type throws NumberFormatException
			// here.
			typeSpinner.setSelection(Integer.parseInt(car.getType().toString()));
			typeSpinner.setEnabled(false);//不可编辑
			
			//点击时提示。。不可修改
			numberEdit.setOnClickListener(new ModifyWarningClickListener(this));
			modelEdit.setOnClickListener(new ModifyWarningClickListener(this));
			chooseModelLayout.setOnClickListener(new ModifyWarningClickListener(this));
			
			
		}
		else if("add".equals(eventType))
		{
			//隐藏“删除车辆”按钮
			deleteButton.setVisibility(View.GONE);
					
		}
		
		
		//绑定事件
		picView.setOnClickListener(new CarPictureClickListener(this));//点击修改图片
		numberEdit.setOnFocusChangeListener(new UpperCaseFocusListener(this));
		
	}//fillForm
	
	
	/*======================================
	 * 初始化actionbar
	 * 
	 *========================================*/
	@SuppressLint("NewApi")
	private void initActionBar()
	{
		RelativeLayout actionbar_layout=(RelativeLayout)findViewById(R.id.actionbar);
		actionbar_layout.setBackgroundColor(this.getResources().getColor(R.color.yujingtop));
		
		TextView title=(TextView)findViewById(R.id.action2_textView_title);
		// Any event other than "change", including a missing extra, gets the add title.
		if("change".equals(eventType))
		{
			title.setText("修改车辆");
		}
		else
		{
			title.setText("添加车辆");
		}
		title.setTextColor(this.getResources().getColor(R.color.yujingtext));
		
		ImageButton btnReturn=(ImageButton)findViewById(R.id.action2_imageButtonReturn);
		btnReturn.setImageDrawable(this.getResources().getDrawable(R.drawable.actionbarreturn));
		btnReturn.setOnClickListener(new CarManageAddCloseListener(this));
		Button btnSave=(Button)findViewById(R.id.action2_Button_titleRight);
		btnSave.setTextColor(this.getResources().getColor(R.color.yujinggblue));
		btnSave.setText("保存");
		btnSave.setOnClickListener(new CarManageAddSaveListener(this));
		
		ImageView line=(ImageView)findViewById(R.id.actionbar2_ImageViewLine);
		line.setBackgroundColor(this.getResources().getColor(R.color.yujingbtn1));
		
	}//initActionBar
	
	
	/*======================================
	 * 显示“车辆信息不能修改”
	 * //change event
	 * //车牌、型号、车型不可修改，
	 *========================================*/
	public void showModifyWarning()
	{
		AppState.showToast(getApplicationContext(), "对不起，车牌、型号、车型不能修改！");
	}
	
	
	//page click event
	public void addcaronClick(View v)
	{
		switch(v.getId())
		{
			case R.id.caradd_RelativeLayout_default://点击切换选中状态
			{
				// Lets a tap anywhere on the default row flip the checkbox, not only a tap on the
				// box itself.
				defaultCheck.setChecked(!defaultCheck.isChecked());
			}
			break;
			
			case R.id.caradd_Button_delete://删除车辆操作
			{
				// Only the neutral "确定" button acts, through DeleteConfirmListener. The cancel
				// button has no listener and just closes the dialog.
				new AlertDialog.Builder(this)
				.setTitle("提示") 
				.setMessage("确认删除该车辆信息？") 
				.setNeutralButton("确定", new DeleteConfirmListener(this)) 
				.setNegativeButton("取消", null) 
				.create().show();  
			}
			break;
		}
		
	}//addcaronClick
	
	
	/*======================================
	 * 弹出一个选择框来选择的手机中的图片
	 * 
	 *========================================*/
	public void showPicPicker()
	{
		String[] items=new String[]{"拍照","从手机中选择"};
		// Item position 0 is taking a photo and 1 is choosing from the gallery, and
		// ChoiceDialogListener receives that position.
		AlertDialog alert=new AlertDialog.Builder(this)
				.setTitle("上传车辆图片")
				.setItems(items, new ChoiceDialogListener(this)).setNegativeButton("取消", null).show();
		//底部显示
	    alert.getWindow().setGravity(Gravity.BOTTOM);
		
	}//showPicPicker
	
	
	
	/*======================================
	 * 系统回调
	 * 
	 *========================================*/
	@SuppressLint("SdCardPath")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled camera, gallery or crop step returns here and leaves the current picture
		// unchanged.
		if(resultCode==RESULT_CANCELED) return;
		
		switch(requestCode)
		{
			case 5001://调用相机后返回的数据
			{	
				if(ImagePicker.photoUri!=null)				
				{
					// With a saved photo URI the full image is cropped to 400 by 250, while the
					// fallback below crops to 500 by 350.
					ImagePicker.startCrop(this, ImagePicker.photoUri, 400, 250);
				}		
				else
				{
					//获取不了SD卡，图片质量肯定会受影响
					AppState.showToast(getApplicationContext(), "未检测到SD卡，将影响画质");
					
					// Without a photo URI only the bitmap in the "data" extra is available. It is
					// inserted into the media store to get a URI the cropper can read.
					Bitmap bitmap=(Bitmap) data.getExtras().get("data");
					
					//直接裁剪
					ImagePicker.startCrop(this, Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, null, null)), 500, 350);
					
					
				}
					
			}
			break;
			
			case 5002://调用从图库获取图片后返回的数据
			{
				// The gallery may return no URI, in which case nothing is cropped and the picture
				// stays as it is.
				if(data!=null&&data.getData()!=null)//判断从图库取图片后返回的数据是否为空
				{
					ImagePicker.startCrop(this, data.getData(), 500, 350);
					
				}


			}
			break;
			
			case 5003://裁切图片返回的数据
			{
				if(ImagePicker.cropUri!=null)
				{
					Bitmap bitmap=ImagePicker.loadBitmapFromUri(this, ImagePicker.cropUri);
					// Each crop overwrites the same Userpic.jpg in the app's private data
					// directory, and that file is what gets uploaded.
					String localPath="/data/data/"+AppState.getAppPackage(getApplicationContext())+"/Userpic.jpg";
					ImagePicker.saveBitmapToFile(localPath,bitmap);
					picView.setImageBitmap(bitmap);
					
					
					//上传图片			
					Map<String, File> files=new HashMap<String, File>();
					// Sent under the key "file" with type and accesstoken as parameters. The reply
					// goes to uploadHandler tagged "uploadPicture".
					files.put("file", new File(localPath));
					Map<String, String> params = new HashMap<String, String>();					
					params.put("type", "CARWASH_MEMBER");
					params.put("accesstoken", AppState.user.getToken());				
					
					VolleyRequester.uploadFile(this, uploadHandler, "https://api.service.example/apimber.php?s=File/uploadPicture/type/","uploadPicture", files, params);
					
				}
				



			}
			break;
		}
	}
}
