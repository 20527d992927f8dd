/*
 * Binds rating entries (AppriseList objects) to rows that show the reviewer's picture and
 * nickname, the grade as text and on a RatingBar, the review text and the update time. The grade
 * and time are parsed from their string forms, so each must hold a number written as text. Tapping
 * the picture opens it full-screen through GradeImageClickListener, which reads this adapter's
 * context.
 */
package com.belvivo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.belvivo.bean.AppriseList;
import com.belvivo.common.ImageLoaderHelper;
import com.belvivo.common.MathUtils;
import com.almeren.user.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GradeAdapter extends BaseAdapter {
    List apprises = new ArrayList();
    private LayoutInflater inflater;
    Context context;

    public GradeAdapter(Context pContext, List list){
        this.context =pContext;
        this.apprises =list;
        this.inflater = LayoutInflater.from(context);
    }
    
    @Override
	public int getCount() {
		return apprises.size();
	}

	@Override
	public Object getItem(int position) {
		return apprises.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	       // This holder is used only when the row is inflated; a recycled row brings its own
	       // holder in its tag.
	       GradeViewHolder holder = new GradeViewHolder(this);
	        if(convertView == null) {
	            convertView = inflater.inflate(R.layout.activity_shopgrade_demo, parent, false);
	            
	            holder.pictureView = (ImageView)convertView.findViewById(R.id.shopgrade_demo_imageView);
	            holder.nameView    = (TextView) convertView.findViewById(R.id.shopgrade_demo_textView_UserName);
	            holder.gradeView   = (TextView) convertView.findViewById(R.id.shopgrade_demo_ratingBar_text);
	            holder.ratingBar   = (RatingBar) convertView.findViewById(R.id.shopgrade_ratingBar_Cont_demo);
	            holder.bodyView    = (TextView) convertView.findViewById(R.id.shopgrade_demo_textView_body);
	            holder.timeView    = (TextView) convertView.findViewById(R.id.shopgrade_demo_textView_Time);
	            
	            convertView.setTag(holder);
	        } else {
	            holder = (GradeViewHolder) convertView.getTag();
	        }
	        
            // Each field re-fetches and casts the element at the same position, so all views
            // describe one entry.
            String pictureUrl = "http://server.example/" + ((AppriseList)apprises.get(position)).getPicture_path().toString();
            ImageLoaderHelper.getInstance().displayImage(holder.pictureView,R.drawable.defaultphoto,
                                                         R.drawable.defaultphoto,context,pictureUrl);
            holder.pictureView.setOnClickListener(new GradeImageClickListener(this,pictureUrl));
            
            holder.nameView.setText(((AppriseList)apprises.get(position)).getNickname().toString());
            // The grade string is parsed twice: as a double for the text, passed to
            // MathUtils.truncate with 1 and given the points suffix, and as a float for the
            // RatingBar.
            double gradeValue=Double.parseDouble(((AppriseList)apprises.get(position)).getGrade().toString());
            holder.gradeView.setText(MathUtils.truncate(gradeValue,1)+"分");
            Float grade = Float.parseFloat(((AppriseList)apprises.get(position)).getGrade().toString());
            holder.ratingBar.setRating(grade);
            holder.bodyView.setText(((AppriseList)apprises.get(position)).getContent().toString());
            
            // A new formatter is built for each row. It uses the device's default time zone and a
            // 24-hour clock.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // update_time is read as seconds and multiplied by 1000, because Date takes
            // milliseconds; for example, 60 becomes 60000 ms, one minute after the epoch.
            Long epoch=Long.parseLong(((AppriseList)apprises.get(position)).getUpdate_time().toString())*1000;
            String date = dateFormat.format(new Date(epoch));            
            holder.timeView.setText(date);
			   
			return convertView;			
		}
}
