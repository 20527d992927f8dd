/*
 * Opens MyImagePagerActivity for a store picture; SupermarketAdapter passes the HD URL here while
 * the row shows the normal picture. The URL is sent as a one-item list with index 0, and
 * FLAG_ACTIVITY_NEW_TASK allows starting from a non-Activity context.
 */
package com.belvivo.adapter;

import android.content.Intent;
import android.view.View;

import com.belvivo.activity.MyImagePagerActivity;

import java.util.ArrayList;

class ImagePreviewClickListener implements View.OnClickListener {
    final SupermarketAdapter adapter;
    private final String imageUrl;

    ImagePreviewClickListener(SupermarketAdapter adapter, String url) {
        this.adapter = adapter;
        this.imageUrl = url;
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
