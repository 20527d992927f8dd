/*
 * Opens one tapped image full-screen by starting MyImagePagerActivity with a one-element URL list
 * and a start index of 0.
 */
package com.belvivo.activity;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

/**
 * 图片的单击监听器，打开大图浏览
 */
class WashCarImageClickListener implements View.OnClickListener {
    final WashCarActivity activity;
    /**
     * The URL is fixed for each listener, so each image view needs its own instance.
     */
    private final String imageUrl;

    WashCarImageClickListener(WashCarActivity activity, String imageUrl) {
        this.activity = activity;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onClick(View v) {
        // Wrapped in a list because image_urls is passed as a list, and index 0 selects its only
        // entry.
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
