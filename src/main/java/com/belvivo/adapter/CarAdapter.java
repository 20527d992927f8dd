/*
 * Binds a list of Car beans to list rows, reusing each row view through a CarViewHolder kept as
 * the view's tag. For each row it loads the car's picture from a fixed base URL, with a
 * placeholder. It wires a CarImageClickListener so a tap opens the picture full screen. It also
 * shows the default-car badge and fills the title, number, series and type text. The caller's list
 * is held by reference, so changes to it show after notifyDataSetChanged.
 */
package com.belvivo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvivo.bean.Car;
import com.belvivo.common.AppState;
import com.belvivo.common.ImageLoaderHelper;
import com.almeren.user.R;

import java.util.ArrayList;
import java.util.List;

/*
 * 车辆管理列表的适配器
 */
public class CarAdapter extends BaseAdapter {
	/**
	 * Package-visible so CarImageClickListener can start activities from this context.
	 */
	Context context;
	private LayoutInflater inflater;
	private List cars = new ArrayList();

	public CarAdapter(Context ctx, List cars) {
		context = ctx;
		inflater = LayoutInflater.from(ctx);
		this.cars = cars;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list view shows no rows instead of failing.
		return cars != null ? cars.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return cars.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// This fresh holder is filled only for a newly inflated view; for a recycled view it is
		// replaced by the one saved in the tag.
		CarViewHolder holder = new CarViewHolder();
		Car car = (Car) cars.get(position);

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.activity_carmanagement_demo,
					null, false);
			holder.picture = (ImageView) convertView
					.findViewById(R.id.carmanage_imageView_pic);
			holder.title = (TextView) convertView
					.findViewById(R.id.carmanage_TextView_information1);
			holder.number = (TextView) convertView
					.findViewById(R.id.carmanage_TextView_information2);
			holder.series = (TextView) convertView
					.findViewById(R.id.carmanage_TextView_information3);
			holder.type = (TextView) convertView
					.findViewById(R.id.carmanage_TextView_information4);
			holder.defaultPicLayout = (RelativeLayout) convertView
					.findViewById(R.id.carmanage_RelativeLayout_defaultpic);

			convertView.setTag(holder);
		} else {
			holder = (CarViewHolder) convertView.getTag();
		}

		// When the picture path is null, the row shows the placeholder and opens no picture.
		if (car.getPicture_path() != null) {
			String url = "http://api.example/" + car.getPicture_path().toString();

			ImageLoaderHelper.getInstance().displayImage(holder.picture,
					R.drawable.carphoto,
					R.drawable.carphoto,
					context, url);
			// The listener captures this row's URL, so a recycled view opens the picture of the
			// car it now shows.
			holder.picture.setOnClickListener(new CarImageClickListener(this, url));
		} else {
			holder.picture.setImageResource(R.drawable.carphoto);
			// A recycled view may still carry the previous car's listener, so it must be cleared
			// here.
			holder.picture.setOnClickListener(null);
		}
		// is_default must be non-null; "1" or "true" shows the badge, and any other value such as
		// "0" hides it with GONE so it takes no space.
		if ("1".equals(car.getIs_default().toString())
				|| "true".equals(car.getIs_default().toString())) {
			holder.defaultPicLayout.setVisibility(View.VISIBLE);
		} else {
			holder.defaultPicLayout.setVisibility(View.GONE);
		}
		// A null title, number or series shows "空" instead of failing on toString.
		holder.title
				.setText((car.getTitle() == null) ? "空" : car.getTitle()
						.toString());
		holder.number
				.setText((car.getNumber() == null) ? "空" : car
						.getNumber().toString());
		holder.series
				.setText((car.getSeries() == null) ? "空" : car
						.getSeries().toString());
		// Type must be non-null; AppState.carTypeName turns its string form into the text shown.
		holder.type.setText(AppState.carTypeName(car.getType().toString()));

		return convertView;
	}
}
