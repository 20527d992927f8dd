/*
 * Click handler for the third wash photo. A click gathers the four URLs given at construction, in
 * order, into a list and opens MyImagePagerActivity on it at index 2, which is imageUrl3.
 */
package com.belvivo.activity;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

class CarWashPhotoThreeListener implements View.OnClickListener  {

	final CarWashDetailActivity activity;
	private final String imageUrl1,imageUrl2,imageUrl3,imageUrl4;
	
	CarWashPhotoThreeListener(CarWashDetailActivity activity,String imageUrl1,String imageUrl2,String imageUrl3,String imageUrl4)
	{
		this.activity = activity;
		this.imageUrl1 = imageUrl1;
		this.imageUrl2 = imageUrl2;
		this.imageUrl3 = imageUrl3;
		this.imageUrl4 = imageUrl4;
	}

	@Override
	public void onClick(View v) {
		     // A fresh list is built on each click; null URLs are added as they are, so the pager
		     // always gets exactly four entries.
		     ArrayList<String> imageUrlList = new ArrayList<String>();
		     imageUrlList.add(this.imageUrl1); 
		     imageUrlList.add(this.imageUrl2); 
		     imageUrlList.add(this.imageUrl3); 
		     imageUrlList.add(this.imageUrl4); 	
				
	          Intent intent = new Intent(activity.getApplicationContext(), MyImagePagerActivity.class);
	          intent.putExtra("image_urls", imageUrlList);
	          intent.putExtra("image_index", 2);
	          intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	          activity.startActivity(intent);
	}
}
