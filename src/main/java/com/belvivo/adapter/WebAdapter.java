/*
 * Binds Web items to rows that each show a title. Tapping the row's layout starts WebViewActivity2
 * with that Web object through WebClickListener, which reads this adapter's context.
 */
package com.belvivo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvivo.bean.Web;
import com.almeren.user.R;

import java.util.ArrayList;
import java.util.List;

public class WebAdapter extends BaseAdapter {
    List webs =new ArrayList();
	private LayoutInflater inflater;
    Context context;

    public WebAdapter(Context pContext, List webs) {
        this.context       =pContext;
        this.inflater      = LayoutInflater.from(context);
        this.webs          = webs;
    }

	@Override
	public int getCount() {
		// A null list counts as empty, so no rows are shown.
		return webs != null ? webs.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return webs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint({ "ViewHolder", "SimpleDateFormat" })
    @Override
	public View getView(int position, View convertView, ViewGroup parent) {	     
	    Web web =(Web) webs.get(position);
	    
	    // A holder is created on every call but kept only when a new row is inflated; recycled
	    // rows use the one in their tag.
	    WebViewHolder holder = new WebViewHolder(this);

	    if(convertView == null) {
	        // With a null parent, the inflater ignores the layout params of the row's root
	        // element.
	        convertView =inflater.inflate(R.layout.webview_activity1_demo,null);
	        holder.titleView    = (TextView)convertView.findViewById(R.id.webview_demo_TextView);
	        holder.layout       = (RelativeLayout)convertView.findViewById(R.id.webview_demo_RelativeLayout);
	        
	        convertView.setTag(holder);	
        } else {
            holder =(WebViewHolder) convertView.getTag();
        }
	    
        holder.titleView.setText(web.getTitle());
	    
        // A new listener on every bind keeps the tap tied to the Web item now shown in a recycled
        // row.
        holder.layout.setOnClickListener( new WebClickListener(this,web) );
        
		return convertView;			
	}

}
