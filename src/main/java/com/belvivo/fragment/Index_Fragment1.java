/*
 * Home-screen fragment with four entry tiles and an auto-advancing four-page banner. onCreateView
 * inflates the layout, then binds the tiles (initId), attaches their click handlers (initData),
 * builds the looping ViewPager and its indicator dots (adsHome), and requests banner image paths
 * from the server (internetAd). mHandler drives both features: message 1 advances the pager and
 * schedules itself again, and message 8 turns a response tagged URL_AD into images on the banner
 * pages. piontSet keeps the dots in step with the current page.
 */
package com.belvivo.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.baidu.navisdk.R;
import com.belvivo.activity.StoreActivity;
import com.belvivo.activity.WashCarActivity;
import com.belvivo.utils.FastjsonUtil;
import com.belvivo.utils.InterUtil;
import com.belvivo.utils.ShowImage;

import java.util.ArrayList;
import java.util.List;

public class Index_Fragment1 extends Fragment {

	private View v;
	private RelativeLayout relativeLayoutStore, relativeLayoutFresh,
			relativeLayoutCarryingWater, relativeLayoutCarWash;
	Context context;
	private View[] childs;
	/**
	 * imageView holds the four indicator dots in the fragment layout; adImageView holds the images
	 * inside the four banner pages.
	 */
	private ImageView[] imageView, adImageView;
	private ViewPager pager;
	private InterUtil interUtil = new InterUtil();
	private Toast mToast;
	/**
	 * Appended to on every banner response; only the first four entries are ever displayed.
	 */
	private List<String> adUrlList = new ArrayList<String>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		v = inflater.inflate(com.almeren.user.R.layout.index_fragment1, container, false);
		context = inflater.getContext();
		initId();
		initData();
		adsHome();
		internetAd();
		return v;
	};

	// The banner loop stops with the view; onCreateView starts it again.
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		mHandler.removeMessages(1);
	}

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// The page index only grows; getCount is Integer.MAX_VALUE and each index maps to
				// childs[index % 4], so the banner cycles without reaching an end.
				pager.setCurrentItem(pager.getCurrentItem() + 1);
				Message msg1 = new Message();
				msg1.what = 1;
				// Every advance after the first waits 8 s; adsHome schedules the first one 2 s
				// after creation.
				mHandler.sendMessageDelayed(msg1, 8 * 1000);
				break;
			// 广告
			case 8:
				// Continues only when InterUtil.InterIsNormal accepts the message; objs[0] is the
				// request tag and objs[1] is the JSON body.
				if (InterUtil.InterIsNormal(v.getContext(), msg)) {
					Object[] objs = (Object[]) msg.obj;
					// 判断类型
					String flag = objs[0].toString();

					if ("URL_AD".equals(flag)) {
						// Takes each element's picture_path from the "data" array; with three
						// elements, for example, adImageView[0..2] get images and the fourth page
						// keeps its current content.
						String data = FastjsonUtil.jsonkey2string(objs[1]
								.toString(), "data");
						Object[] obj = FastjsonUtil.json2arry(data);
						if (obj.length > 0) {
							for (int i = 0; i < obj.length; i++) {
								String picture_path = FastjsonUtil
										.jsonkey2string(obj[i].toString(),
												"picture_path");
								adUrlList.add(picture_path);
							}
							for (int j = 0; j < adUrlList.size()
									&& j < adImageView.length; j++) {
								String url = "http://api.store.example/"
										+ adUrlList.get(j);
								ShowImage.getIntance()
										.set(
												adImageView[j],
												R.drawable.nsdk_drawable_rg_bg_zoomin_prj_left_selector,
												R.drawable.nsdk_drawable_rg_bg_zoomin_prj_left_selector,
												context, url);
							}
						}
					}
				}

			default:
				break;
			}

		}
	};

	/**
	 * 网络获取广告
	 */
	private void internetAd() {
		InterUtil out = new InterUtil();
		// Fetches the index_banner ad list, asking for the response to reach mHandler under the
		// tag URL_AD.
		String url = "http://api.store.example/apimber.php?s=Ad/getList//position/index_banner";
		out.volley_getNoDialog(v.getContext(), mHandler, url, "URL_AD");
	}

	/**
	 * 
	 * @param str
	 *            　：提示内容
	 */
	public void showToast(String str) {
		// Reuses one Toast, so repeated taps replace its text instead of queueing separate toasts.
		if (mToast == null) {
			mToast = Toast.makeText(context, str, Toast.LENGTH_SHORT);
		} else {
			mToast.setText(str);
			mToast.setDuration(Toast.LENGTH_SHORT);
		}
		mToast.show();
	}

	/**
	 * 实例化对象
	 */
	protected void initId() {
		relativeLayoutStore = (RelativeLayout) v
				.findViewById(com.almeren.user.R.id.fragment1_RelativeLayout_store);
		relativeLayoutFresh = (RelativeLayout) v
				.findViewById(com.almeren.user.R.id.fragment1_RelativeLayout_Fresh);
		relativeLayoutCarryingWater = (RelativeLayout) v
				.findViewById(com.almeren.user.R.id.fragment1_RelativeLayout_CarryingWater);
		relativeLayoutCarWash = (RelativeLayout) v
				.findViewById(com.almeren.user.R.id.fragment1_RelativeLayout_CarWash);
	}

	/**
	 * 数据加载
	 */
	protected void initData() {
		// The store and car-wash tiles start their activities with request code 1 and the extra
		// activity=fragment1; the other two tiles only show a not-yet-available toast.
		relativeLayoutStore.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(context, StoreActivity.class);
				intent.putExtra("activity", "fragment1");
				startActivityForResult(intent, 1);
			}
		});
		relativeLayoutFresh.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showToast("该功能尚未开放，敬请期待");
			}
		});
		relativeLayoutCarryingWater.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showToast("该功能尚未开放，敬请期待");
			}
		});
		relativeLayoutCarWash.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(context, WashCarActivity.class);
				intent.putExtra("activity", "fragment1");
				startActivityForResult(intent, 1);
			}
		});
	}

	/**
	 * 广告轮播
	 */
	private void adsHome() {
		pager = (ViewPager) v.findViewById(com.almeren.user.R.id.ad_viewpager);
		LayoutInflater lf = LayoutInflater.from(v.getContext());
		// 获取布局文件里的所有组件
		ViewGroup view = (ViewGroup) lf.inflate(com.almeren.user.R.layout.ad_pic, null);

		childs = new View[4];

		childs[0] = view.findViewById(com.almeren.user.R.id.ad1);
		childs[1] = view.findViewById(com.almeren.user.R.id.ad2);
		childs[2] = view.findViewById(com.almeren.user.R.id.ad3);
		childs[3] = view.findViewById(com.almeren.user.R.id.ad4);

		imageView = new ImageView[4];
		imageView[0] = (ImageView) v.findViewById(com.almeren.user.R.id.i1);
		imageView[1] = (ImageView) v.findViewById(com.almeren.user.R.id.i2);
		imageView[2] = (ImageView) v.findViewById(com.almeren.user.R.id.i3);
		imageView[3] = (ImageView) v.findViewById(com.almeren.user.R.id.i4);

		adImageView = new ImageView[4];
		adImageView[0] = (ImageView) view.findViewById(com.almeren.user.R.id.adImageView1);
		adImageView[1] = (ImageView) view.findViewById(com.almeren.user.R.id.adImageView2);
		adImageView[2] = (ImageView) view.findViewById(com.almeren.user.R.id.adImageView3);
		adImageView[3] = (ImageView) view.findViewById(com.almeren.user.R.id.adImageView4);

		// The page views are detached from their temporary parent, because a View can have only
		// one parent and the pager must add them itself.
		view.removeAllViews();

		// 实现viewpager中的图片展示
		pager.setAdapter(new PagerAdapter() {

			public boolean isViewFromObject(View arg0, Object obj) {
				// 如果前一个界面和后一个界面是同一个界面的时候
				return arg0 == obj;
			}

			public int getCount() {
				// 准备加载很多个页面
				return Integer.MAX_VALUE;
			}

			// 销毁
			public void destroyItem(ViewGroup container, int position,
					Object object) {
				// 移除的是那个界面？根据位置移除对应的界面
				container.removeView(childs[position % childs.length]);
			}

			// The same four views serve every position, chosen by position % 4.
			public Object instantiateItem(ViewGroup container, int position) {
				// 相当于生孩子
				// 添加一个界面到容器中
				View child = childs[position % childs.length];
				container.addView(child, 0);
				// 把组件返回给容器
				return childs[position % childs.length];
			}
		});

		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			public void onPageSelected(int arg0) {
				// 当viewpager的某个页面被选中的时候触发
				piontSet();
			}

			public void onPageScrolled(int arg0, float arg1, int arg2) {
				// 滚动的时候触发的
			}

			public void onPageScrollStateChanged(int arg0) {
				// 滚动状态改变时触发
			}
		});

		// Marks the dot for the starting page 0 and starts the auto-advance loop.
		piontSet();
		Message msg = new Message();
		msg.what = 1;
		mHandler.sendMessageDelayed(msg, 2 * 1000);
	}

	/**
	 * 滚动设置圆点
	 */
	public void piontSet() {
		// Disables all four dots, then enables the one for currentItem % 4; for example, item 9
		// gives 9 % 4 = 1, which enables the second dot.
		imageView[0].setEnabled(false);
		imageView[1].setEnabled(false);
		imageView[2].setEnabled(false);
		imageView[3].setEnabled(false);
		if (pager.getCurrentItem() % childs.length == 0) {
			imageView[0].setEnabled(true);
		} else if (pager.getCurrentItem() % childs.length == 1) {
			imageView[1].setEnabled(true);
		} else if (pager.getCurrentItem() % childs.length == 2) {
			imageView[2].setEnabled(true);
		} else if (pager.getCurrentItem() % childs.length == 3) {
			imageView[3].setEnabled(true);
		}
	}
}
