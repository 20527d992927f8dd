/*
 * Opens MyImagePagerActivity for a reviewer's picture. The URL goes in as a one-item list under
 * "image_urls" with "image_index" 0, the same extras the goods and store picture listeners send.
 * FLAG_ACTIVITY_NEW_TASK allows starting from the adapter's context when it is not an Activity.
 */
package com.belvivo.adapter;

import android.content.Intent;
import android.view.View;

import com.belvivo.activity.MyImagePagerActivity;

import java.util.ArrayList;

class GradeImageClickListener implements View.OnClickListener {
    final GradeAdapter adapter;
    
    private final String imageUrl;
    
	  GradeImageClickListener(GradeAdapter adapter, String imgurl){
	      this.adapter = adapter;
	      this.imageUrl=imgurl;
	  }

	  @Override
	  public void onClick(View v) {
  	        ArrayList<String> imageUrls = new ArrayList<String>();
  	        imageUrls.add(imageUrl);
  	        Intent intent = new Intent(adapter.context,MyImagePagerActivity.class);
  	        intent.putExtra("image_urls", imageUrls);
  	        intent.putExtra("image_index", 0);
  	        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
  	        adapter.context.startActivity(intent);
	  }

}
