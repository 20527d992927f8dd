/*
 * Binds Car entries to rows showing a photo, title, number, series, a type label from
 * StaticData.cartype and a default-car badge. Rows are reused through a ViewHolder in the view
 * tag, so getView sets the image, the click handler and the badge visibility in both branches to
 * clear what a recycled row showed. Tapping a photo opens MyImagePagerActivity on that one image,
 * and addItems appends further cars to the same backing list.
 */
package com.belvivo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.belvivo.activity.MyImagePagerActivity;
import com.belvivo.bean.Car;
import com.belvivo.utils.ShowImage;
import com.belvivo.utils.StaticData;

import java.util.ArrayList;
import java.util.List;

//管理车辆的数据显示适配器
public class CarmanageAdapter extends BaseAdapter {

	private LayoutInflater layoutInflater;

	/**
	 * Replaced in the constructor by the caller's list itself, not a copy.
	 */
	private List<Car> list = new ArrayList<Car>();
	private Context context;


	public CarmanageAdapter(Context context, List<Car> Car) {
		this.context = context;
		this.layoutInflater = LayoutInflater.from(context);
		list = Car;


	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the ListView shows no rows.
		return (list != null) ? list.size() : 0;

	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View view, ViewGroup parent) {

		ViewHolder viewHolder = new ViewHolder();
		Car car =list.get(position);

		if (view == null) {
			// The row layout comes from the navigation SDK's R class while the child ids come from
			// the app's R. Inflating with a null parent means the layout root's own layout params
			// are not applied.
			view = layoutInflater.inflate(
					R.layout.nsdk_layout_rg_space_search, null, false);
			viewHolder.carmanage_imageView_pic = (ImageView) view.findViewById(com.almeren.user.R.id.carmanage_imageView_pic);
			viewHolder.carmanage_TextView_information1 = (TextView) view.findViewById(com.almeren.user.R.id.carmanage_TextView_information1);
			viewHolder.carmanage_TextView_information2 =(TextView) view.findViewById(com.almeren.user.R.id.carmanage_TextView_information2);
			viewHolder.carmanage_TextView_information3 =(TextView) view.findViewById(com.almeren.user.R.id.carmanage_TextView_information3);
			viewHolder.carmanage_TextView_information4 =(TextView) view.findViewById(com.almeren.user.R.id.carmanage_TextView_information4);
			viewHolder.carmanage_RelativeLayout_defaultpic = (RelativeLayout) view.findViewById(com.almeren.user.R.id.carmanage_RelativeLayout_defaultpic);
			
			// 将holder绑定到convertView
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		
		// The image and its click handler are set only for cars with a picture path; other rows
		// show the placeholder and open nothing.
		if (car.getPicture_path() != null) {
			final String url = "http://api.shop.example/" + car.getPicture_path().toString();
			ShowImage.getIntance().set(viewHolder.carmanage_imageView_pic,
					R.drawable.nsdk_drawable_rg_assist_blindbend_right,
					R.drawable.nsdk_drawable_rg_assist_blindbend_right,
					context, url);
			// The click opens the pager on a one-element list at index 0; NEW_TASK lets this start
			// from a non-Activity context.
			viewHolder.carmanage_imageView_pic
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							ArrayList<String> imgeList = new ArrayList<String>();
							imgeList.add(url);
							Intent intent2 = new Intent(context,
									MyImagePagerActivity.class);
							intent2.putExtra(
									"image_urls",
									imgeList);
							intent2.putExtra(
									"image_index", 0);
							intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

							context.startActivity(intent2);
						}
					});
		} else {
			viewHolder.carmanage_imageView_pic.setImageResource(R.drawable.nsdk_drawable_rg_assist_blindbend_right);
			// Clearing the listener matters on recycled rows, which would otherwise still open the
			// previous car's photo.
			viewHolder.carmanage_imageView_pic.setOnClickListener(null);
		}
		
		
		// is_default counts as set when it reads 1 or true; any other string, such as 0 or false,
		// hides the badge. Both branches set visibility because the row may be recycled.
		if ("1".equals(car.getIs_default().toString()) || "true".equals(car.getIs_default().toString())) {
			viewHolder.carmanage_RelativeLayout_defaultpic.setVisibility(View.VISIBLE);
		} else {
			viewHolder.carmanage_RelativeLayout_defaultpic.setVisibility(View.GONE);
		}
		
		viewHolder.carmanage_TextView_information1.setText((car.getTitle().toString() == null) ? "空":car.getTitle().toString());
		viewHolder.carmanage_TextView_information2.setText((car.getNumber().toString() == null) ? "空":car.getNumber().toString());
		viewHolder.carmanage_TextView_information3.setText((car.getSeries().toString() == null) ? "空":car.getSeries().toString());
		viewHolder.carmanage_TextView_information4.setText(StaticData.cartype(car.getType().toString()));
		
		return view;

	}

	/**
	 * Caches the row's image, four text views and badge layout so lookups happen only on
	 * inflation.
	 */
	private class ViewHolder {
		ImageView carmanage_imageView_pic;
		TextView carmanage_TextView_information1;	
		TextView carmanage_TextView_information2;
		TextView carmanage_TextView_information3;	
		TextView carmanage_TextView_information4;	
		RelativeLayout carmanage_RelativeLayout_defaultpic;
	}
	
	
	
	/*
	 * 给list 再添加一次item
	 */
	public void addItems(List<Car> tmp) {
		// Null entries are skipped, and the rest go onto the list given to the constructor, so the
		// caller's list grows too. A null tmp throws.
		for (Car car : tmp) {
			if (car != null) {
				this.list.add(car);
			}
		}
		// Makes the ListView call getCount and getView again for the new size.
		notifyDataSetChanged();// 通知ListView刷新列表
	}
}
