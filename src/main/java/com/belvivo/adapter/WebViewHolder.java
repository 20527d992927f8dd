/*
 * Keeps a Web row's title text and clickable layout, found once when the row is inflated and
 * reused from the view's tag.
 */
package com.belvivo.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

/*  优化：
 * 用viewHolder把控件的id先存起来，下次可以直接取出来用而不用再根据id一次次查找。
 */

class WebViewHolder {

    TextView  titleView;
    RelativeLayout  layout;
    
    final WebAdapter adapter;
    
    WebViewHolder(WebAdapter adapter) {
        this.adapter = adapter;
    }
}
