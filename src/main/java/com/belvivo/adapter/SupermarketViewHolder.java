/*
 * Holds the eleven views of one store row. SupermarketAdapter looks them up once when it inflates
 * the row and keeps them in the view's tag, so a recycled row is bound without further lookups.
 */
package com.belvivo.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

/*  优化：
 * 用viewHolder把控件的id先存起来，下次可以直接取出来用而不用再根据id一次次查找。
 */
class SupermarketViewHolder {

    ImageView pictureView;
    TextView  nameView;
    TextView  distanceView;
    TextView  shopHoursView;
    TextView  addressView;
    TextView  meanTimeView;
    TextView  gradeTextView;
    RatingBar ratingBar;
    ImageView distanceIcon;
    Button    phoneButton;
    Button    chatButton;
    
    final SupermarketAdapter adapter;
    
    SupermarketViewHolder(SupermarketAdapter adapter) {
        this.adapter = adapter;
    }
}
