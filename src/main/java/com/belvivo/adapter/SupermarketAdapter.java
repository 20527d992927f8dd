/*
 * Binds a list of Supermarket objects to store rows that show picture, name, distance, shop hours,
 * address, mean delivery time and grade. Each tap target gets a new listener built from this
 * adapter and the row position, and these listeners read supermarkets, context and callback
 * straight from the adapter's package-private fields. The phone button passes the store to
 * callback, which setCallback sets. The distance text and icon open the map, the chat button opens
 * a conversation, and the picture opens a full-screen view.
 */
package com.belvivo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.belvivo.bean.Supermarket;
import com.belvivo.common.ImageLoaderHelper;
import com.almeren.user.R;

import java.util.ArrayList;
import java.util.List;

public class SupermarketAdapter extends BaseAdapter {
    List supermarkets = new ArrayList();
    private LayoutInflater inflater;
    Context context;
    SupermarketCallback callback;
    /**
     * Holder of the row bound last; getView replaces it on each call, so it only describes the row
     * being bound at that moment.
     */
    SupermarketViewHolder holder = null;
	
	public SupermarketAdapter(Context pContext,List supermarkets) {
		this.context		   = pContext;
		this.inflater		   = LayoutInflater.from(context);
		this.supermarkets = supermarkets;
	}
	
    public void setCallback(SupermarketCallback callback) {
        this.callback = callback;
    }
	
	@Override
	public int getCount() {
		// A null list counts as empty.
		return supermarkets != null ? supermarkets.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return supermarkets.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("CutPasteId") 
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {	

		if(convertView == null) {
			// With a null parent, the inflater does not apply the layout params of the row's root
			// element.
			convertView = inflater.inflate(R.layout.xlistview_store_demo, null);
            holder = new SupermarketViewHolder(this);
            
			holder.pictureView    =(ImageView)convertView.findViewById(R.id.store_Supermarket_Pic);
			holder.nameView       =(TextView)convertView.findViewById(R.id.store_Supermarket_Name);
			holder.distanceView   =(TextView)convertView.findViewById(R.id.store_Supermarket_Distance);
			holder.shopHoursView  =(TextView)convertView.findViewById(R.id.store_Supermarket_Shophours);
			holder.addressView    =(TextView)convertView.findViewById(R.id.store_Supermarket_Address);
			holder.meanTimeView   =(TextView)convertView.findViewById(R.id.store_Supermarket_MeanTime);
			holder.gradeTextView  =(TextView)convertView.findViewById(R.id.store_Supermarket_text_grade);
			holder.ratingBar      =(RatingBar)convertView.findViewById(R.id.store_Supermarket_RatingBar);
			holder.distanceIcon   =(ImageView)convertView.findViewById(R.id.store_Supermarket_Distance_imageview);
			holder.phoneButton    =(Button)convertView.findViewById(R.id.store_Supermarket_btn_phone);
			holder.chatButton     =(Button)convertView.findViewById(R.id.store_Supermarket_btn_chat);
			
			// Storing the holder in the tag lets a recycled row skip the eleven findViewById
			// calls.
			convertView.setTag(holder);		
		} else {
			holder =(SupermarketViewHolder) convertView.getTag();
		}

		Supermarket supermarket =(Supermarket) supermarkets.get(position);
	    // Both URLs join a relative path to the server base address: the normal picture is shown
	    // in the row, and the HD one goes to the preview listener.
	    String pictureUrl = "http://server.example/" + supermarket.getPicture_path().toString();
        String pictureHDUrl = "http://server.example/" + supermarket.getPicture_hd().toString();
        ImageLoaderHelper.getInstance().displayImage(holder.pictureView,R.drawable.shop_pinguo,
                                                     R.drawable.shop_pinguo,context,pictureUrl);
        holder.pictureView.setOnClickListener(new ImagePreviewClickListener(this,pictureHDUrl));

		holder.nameView.setText(supermarket.getTitle().toString());
		// The text suffixes give distance in metres and mean delivery time in minutes.
		holder.distanceView.setText("距离" + supermarket.getDistance() +"m");
		holder.shopHoursView.setText("营业时间：" + supermarket.getShophours());
		// The address is street, community and address joined with no separators.
		holder.addressView.setText(supermarket.getStreet().toString() + supermarket.getCommunity().toString() + supermarket.getAddress());
		holder.meanTimeView.setText("平均" + supermarket.getMeanTime() + "分送达");
		holder.gradeTextView.setText(supermarket.getGrade() + "分");

		// grade is a string that the text shows as it is and that is parsed to a float for the
		// stars; for example, "4.5" sets rating 4.5.
		float grade = Float.parseFloat(supermarket.getGrade());
		holder.ratingBar.setRating(grade);
		   
		// The listeners are replaced on every bind, so a recycled row always uses its current
		// position and not the one it was first built for.
		holder.phoneButton.setOnClickListener(new SupermarketClickListener(this,position));
	    holder.distanceView.setOnClickListener(new MapLocationClickListener(this,position));
	    holder.distanceIcon.setOnClickListener(new MapNavigateClickListener(this,position));	    
	    holder.chatButton.setOnClickListener(new ChatClickListener(this,position));
	    
		return convertView;			
	}
}
