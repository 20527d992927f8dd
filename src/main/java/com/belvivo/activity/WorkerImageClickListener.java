/*
 * Opens MyImagePagerActivity to show the single image URL given at construction, passed as a
 * one-element "image_urls" list starting at index 0. The intent is built with the application
 * context and flagged FLAG_ACTIVITY_NEW_TASK, then started from the activity.
 */
package com.belvivo.activity;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

class WorkerImageClickListener
  implements View.OnClickListener {
	
  final WorkerdetailsActivity activity;
  /**
   * Fixed for the lifetime of this listener instance.
   */
  private final String imageUrl;

  WorkerImageClickListener(WorkerdetailsActivity activity, String imageUrl) {	
    this.activity = activity;	
    this.imageUrl = imageUrl;
  }	

  public void onClick(View v) {
    ArrayList<String> images = new ArrayList<String>();
    images.add(imageUrl);
    Intent intent = new Intent(activity.getApplicationContext(),
        MyImagePagerActivity.class);
    intent.putExtra("image_urls", images);
    intent.putExtra("image_index", 0);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    activity.startActivity(intent);
  }
}
