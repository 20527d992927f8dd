/*
 * Holds the five row views that GoodsAdapter finds once per inflated row, so recycled rows reuse
 * them without lookups.
 */
package com.belvivo.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/*  优化：
 * 用viewHolder把控件的id先存起来，下次可以直接取出来用而不用再根据id一次次查找。
 */

class GoodsViewHolder {

    ImageView pictureView;
    TextView  nameView;
    TextView  priceView;
    TextView  unitView;
    TextView  countView;

    final GoodsAdapter adapter;
    
    GoodsViewHolder(GoodsAdapter adapter) {
        this.adapter = adapter;
    }
}
