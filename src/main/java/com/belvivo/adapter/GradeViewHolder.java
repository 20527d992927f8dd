/*
 * Keeps the six views of one rating row. GradeAdapter finds them once when the row is inflated and
 * reuses them through the view's tag.
 */
package com.belvivo.adapter;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

/*  优化：
 * 用viewHolder把控件的id先存起来，下次可以直接取出来用而不用再根据id一次次查找。
 */

class GradeViewHolder {
    ImageView pictureView;
    TextView  nameView;
    TextView  gradeView;
    RatingBar ratingBar;
    TextView  bodyView;
    TextView  timeView;

    final GradeAdapter adapter;
    
    GradeViewHolder(GradeAdapter adapter) {
        this.adapter = adapter;
    }
}
