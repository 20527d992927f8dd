/*
 * Save button handler for the car add/edit screen. It copies the form fields into the activity's
 * car object and requires title, number, picture_id, type and series to be present. It checks the
 * plate against AppState.plateNumberPattern, then posts the car to the create or update endpoint
 * according to the activity's eventType. Replies go to uploadHandler tagged URL_CARCREATE or
 * URL_CARUPDATE.
 */
package com.belvivo.activity;

import android.annotation.SuppressLint;
import android.view.View;

import com.belvivo.common.AppState;
import com.belvivo.common.VolleyRequester;

import java.util.HashMap;
import java.util.Map;

class CarManageAddSaveListener implements View.OnClickListener  {

	final CarManageAddActivity activity;
	
	CarManageAddSaveListener(CarManageAddActivity activity)
	{
		this.activity = activity;
	}

	@SuppressLint("DefaultLocale")
	@Override
	public void onClick(View v) {
		
		activity.car.setTitle(activity.nameEdit.getText().toString());
		activity.car.setNumber(activity.numberEdit.getText().toString());
		activity.car.setRemark("");
		String type= "";
		// Type is sent as 1 when the spinner shows 轿车 and as 0 for any other choice.
		if ("轿车".equals(activity.typeSpinner.getSelectedItem().toString())) { type = "1"; }
		else { type = "0";}
		activity.car.setType(type);
		activity.car.setSeries(activity.modelEdit.getText().toString());
		String isDefault = "";
		if (this.activity.defaultCheck.isChecked()) isDefault = "1"; else isDefault = "0";
		activity.car.setIs_default(isDefault);  

		// picture_id is never read from the form here, so it must already be set on the car
		// object; if it is not, the save stops with a toast.
		if (activity.car.getTitle().toString().isEmpty()
				|| activity.car.getNumber().toString().isEmpty()
				|| activity.car.getPicture_id()==null 
				|| activity.car.getType().toString().isEmpty()
				|| activity.car.getSeries().toString().isEmpty()
				)
		{	
			AppState.showToast(this.activity.getApplicationContext(), "信息填写不完整");
			return;
		}

		// The pattern is matched against the plate as typed, and only a matching plate is
		// upper-cased, so the upper-case form is what gets sent.
		if (!AppState.plateNumberPattern.matcher(activity.car.getNumber().toString()).matches()) {
			AppState.showToast(this.activity.getApplicationContext(), "车牌号码格式错误");
			return;
		}
		else
		{
			activity.car.setNumber(activity.car.getNumber().toString().toUpperCase());
		}
		
		if (activity.car.getTitle().toString().isEmpty()
				|| activity.car.getNumber().toString().isEmpty()
				|| activity.car.getPicture_id()==null 
				|| activity.car.getType().toString().isEmpty()
				|| activity.car.getSeries().toString().isEmpty()
				)
		{	
		    AppState.showToast(this.activity.getApplicationContext(), "信息填写不完整");
			return;
		}
		
		// Every value goes out as a string; remark is always empty because it was reset to an
		// empty string above.
		Map param = new HashMap();
		param.put("title",activity.car.getTitle().toString());
		param.put("number",activity.car.getNumber().toString());
		param.put("picture_id",activity.car.getPicture_id().toString());  
		param.put("remark",activity.car.getRemark().toString());  
		param.put("type",""+activity.car.getType().toString());  
		param.put("series",activity.car.getSeries().toString());  
		param.put("is_default",activity.car.getIs_default().toString());  
		param.put("accesstoken", AppState.user.getToken());
		
		// An eventType other than add or change builds the parameters but sends no request.
		if ("add".equals(this.activity.eventType))
		{
			 VolleyRequester volleyRequester = new VolleyRequester();
		     String url = "https://api.community.example/apimber.php/Car/create/";
		     volleyRequester.sendPostRequestWithDialog(this.activity,  this.activity.uploadHandler,  url, "URL_CARCREATE", param);
		}
		else
		if ("change".equals(this.activity.eventType))
		{
			// Only updates include the car's id; creates leave it out.
			param.put("id",activity.car.getId().toString());  
			 VolleyRequester volleyRequester = new VolleyRequester();
		     String url = "https://api.community.example/apimber.php/Car/update/";
		     volleyRequester.sendPostRequestWithDialog(this.activity,  this.activity.uploadHandler,  url, "URL_CARUPDATE", param);			
		}
	}
}
