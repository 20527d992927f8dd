/*
 * Lists shops that carry at least one goods item, each row showing shop details plus that shop's
 * first goods item with a quantity stepper. The constructor and addItems both drop shops without a
 * goods item whose shop id matches, then copy the lists into this adapter's own lists. getView
 * scans all goods on every call to collect the row's goods. Stepper taps change the first item's
 * count and report it through Backgoods. Taps on the header or the other-products button open
 * WaterCarriageActivity with the shop and its goods.
 */
package com.belvivo.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvivo.activity.MyImagePagerActivity;
import com.belvivo.activity.WaterCarriageActivity;
import com.belvivo.bean.Goods;
import com.belvivo.bean.Serializablegoodslist;
import com.belvivo.bean.Supermarket;
import com.belvivo.common.ImageLoaderHelper;
import com.almeren.user.R;

import java.util.ArrayList;
import java.util.List;

public class WaterListAdapter extends BaseAdapter {
    /**
     * Only shops that had at least one matching goods item when added.
     */
    private List<Supermarket> list = new ArrayList<>();
    /**
     * Goods of all shops together; getView picks out one shop's goods by shop id on every call.
     */
    private List<Goods> goodslist = new ArrayList<>();
    private Context context;
    private LayoutInflater layoutInflater;

    public WaterListAdapter(Context context, List<Supermarket> list, List<Goods> goodslist) {
        // Counts goods per shop; only a count of zero matters, so any match keeps the shop.
        for (int i = 0; i < list.size(); i++) {
            int count = 0;
            for (int j = 0; j < goodslist.size(); j++) {
                // Ids are compared by their toString forms here, whereas addItems and getView
                // compare the id objects with equals.
                if (list.get(i).getId().toString().equals(goodslist.get(j).getShopId().toString())) {
                    count++;
                }
            }
            if (count == 0) {
                // Removes from the caller's list argument. The following i-- keeps the loop on the
                // element that shifted into slot i. With shops A, B, C where only B lacks goods, B
                // is removed at i = 1, i drops to 0, and the next pass checks C at index 1.
                list.remove(i);
                i--;
            }
        }
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        // Elements are copied into the lists made at the fields, so later changes to the caller's
        // lists do not reach this adapter, though the Supermarket and Goods objects are shared.
        for (Supermarket temp : list) {
            this.list.add(temp);
        }
        for (Goods temp : goodslist) {
            this.goodslist.add(temp);
        }
    }

    /**
     * Same filter as the constructor, using equals on the ids, and it also shrinks the caller's
     * list. Goods whose shop was filtered out are still appended to goodslist.
     */
    public void addItems(List<Supermarket> list, List<Goods> goodslist) {
        for (int i = 0; i < list.size(); i++) {
            int count = 0;
            for (int j = 0; j < goodslist.size(); j++) {
                if (goodslist.get(j).getShopId().equals(list.get(i).getId())) {
                    count++;
                }
            }
            if (count == 0) {
                list.remove(i);
                i--;
            }
        }
        for (Supermarket temp : list) {
            this.list.add(temp);
        }
        for (Goods temp : goodslist) {
            this.goodslist.add(temp);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Receives the goods item whose count a stepper tap just changed.
     */
    public interface Backgoods {
        void back(Goods goods);
    }

    private Backgoods backgoods;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Supermarket tmpSupermarket = list.get(position);
        Goods tmpGoods = null;
        int count = 0;
        final List<Goods> goodslisttemp = new ArrayList<>();
        // Collects this shop's goods in list order; tmpGoods ends as the first match and count
        // equals goodslisttemp.size().
        for (int i = 0; i < goodslist.size(); i++) {
            if (goodslist.get(i).getShopId().equals(tmpSupermarket.getId())) {
                goodslisttemp.add(goodslist.get(i));
                count++;
                if (tmpGoods == null) {
                    tmpGoods = goodslist.get(i);
                }
            }
        }
        if (convertView == null) {
            // Inflated without a parent and without a view holder, so every child below is looked
            // up again on each call.
            convertView = layoutInflater.inflate(R.layout.activity_waterlist_demo, null);
        }
        RelativeLayout waterlist_relativeLayout_top = (RelativeLayout) convertView.findViewById(R.id.waterlist_relativeLayout_top);
        TextView waterlist_demo_textView_name = (TextView) convertView.findViewById(R.id.waterlist_demo_textView_name);
        TextView waterlist_demo_textView_time = (TextView) convertView.findViewById(R.id.waterlist_demo_textView_time);
        RatingBar waterlist_demo_ratingBar = (RatingBar) convertView.findViewById(R.id.waterlist_demo_ratingBar);
        TextView waterlist_demo_textView_grade = (TextView) convertView.findViewById(R.id.waterlist_demo_textView_grade);
        TextView waterlist_demo_textView_distance = (TextView) convertView.findViewById(R.id.waterlist_demo_textView_distance);
        ImageView waterlist_demo_imageView = (ImageView) convertView.findViewById(R.id.waterlist_demo_imageView);
        TextView waterlist_demo_goods_name = (TextView) convertView.findViewById(R.id.waterlist_demo_goods_name);
        TextView waterlist_demo_goods_Unit = (TextView) convertView.findViewById(R.id.waterlist_demo_goods_Unit);
        TextView waterlist_demo_goods_cost = (TextView) convertView.findViewById(R.id.waterlist_demo_goods_cost);
        TextView waterlist_demo_goodsCount = (TextView) convertView.findViewById(R.id.waterlist_demo_goodsCount);
        RelativeLayout waterlist_demo_button_goodsAdd = (RelativeLayout) convertView.findViewById(R.id.waterlist_demo_relativeLayout_goodsAdd);
        RelativeLayout waterlist_demo_button_goodsSub = (RelativeLayout) convertView.findViewById(R.id.waterlist_demo_relativeLayout_goodsSub);

        Button waterlist_demo_button_other = (Button) convertView.findViewById(R.id.waterlist_demo_button_other);
        waterlist_demo_textView_name.setText(tmpSupermarket.getTitle());
        // Labels are Chinese text for business hours, a score suffix and distance, followed by the
        // raw shop values.
        waterlist_demo_textView_time.setText("营业时间：" + tmpSupermarket.getShophours());
        // Grade must be a numeric string: Float.parseFloat throws NumberFormatException for other
        // text and NullPointerException for null.
        waterlist_demo_ratingBar.setRating(Float.parseFloat(tmpSupermarket.getGrade()));
        waterlist_demo_textView_grade.setText(tmpSupermarket.getGrade() + "分");
        waterlist_demo_textView_distance.setText("距离" + tmpSupermarket.getDistance());
        // Image, goods texts and the image tap are bound only when the shop has at least one goods
        // item.
        if (tmpGoods != null) {
            final String imageUrl = "http://api.shop.example/" + tmpGoods.getGoodspicUrl();
            ImageLoaderHelper.getInstance().displayImage(waterlist_demo_imageView,
                    R.drawable.shop_pinguo, R.drawable.shop_pinguo,
                    context, imageUrl);
            waterlist_demo_imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<String> imageUrls = new ArrayList<String>();
                    imageUrls.add(imageUrl);
                    Intent intent = new Intent(context,
                            MyImagePagerActivity.class);
                    intent.putExtra("image_urls", imageUrls);
                    intent.putExtra("image_index", 0);
                    context.startActivity(intent);
                }
            });
            waterlist_demo_goods_name.setText(tmpGoods.getGoodsNames());
            waterlist_demo_goods_Unit.setText(tmpGoods.getGoodsUnit());
            waterlist_demo_goods_cost.setText("￥" + tmpGoods.getGoodsCost());
            waterlist_demo_goodsCount.setText("　" + tmpGoods.getGoodsCont());
        }
        // The total includes the goods item shown in the row, so a shop with three goods puts 3
        // into the other-products label.
        waterlist_demo_button_other.setText("查看其他" + count + "件产品");
        // Hidden only when a first goods item exists with a zero count; the VISIBLE branch undoes
        // an earlier GONE on a recycled row.
        if (tmpGoods != null && tmpGoods.getGoodsCont() == 0) {
            waterlist_demo_goodsCount.setVisibility(View.GONE);
        } else {
            waterlist_demo_goodsCount.setVisibility(View.VISIBLE);
        }
        // A final copy is needed because tmpGoods is reassigned in the loop and cannot be captured
        // by the anonymous listeners. Both stepper handlers dereference it and call backgoods, so
        // they need a matched goods item and a prior setBackgoods call.
        final Goods finalTmpGoods = tmpGoods;
        waterlist_demo_button_goodsAdd.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                finalTmpGoods.setGoodsCont(finalTmpGoods.getGoodsCont() + 1);
                backgoods.back(finalTmpGoods);
                notifyDataSetChanged();
            }
        });
        waterlist_demo_button_goodsSub.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clamps at zero: 3 becomes 2, 0 stays 0, and the callback and refresh still run.
                int count = finalTmpGoods.getGoodsCont();
                if (count > 0) {
                    count--;
                } else {
                    count = 0;
                }
                finalTmpGoods.setGoodsCont(count);
                backgoods.back(finalTmpGoods);
                notifyDataSetChanged();
            }
        });

        // Sends the shop under obj and this row's goods wrapped in Serializablegoodslist so they
        // fit in the Bundle. The other-products handler builds the same bundle and differs only in
        // the activity extra string.
        waterlist_relativeLayout_top.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("obj", tmpSupermarket);
                Serializablegoodslist serializablegoodslist = new Serializablegoodslist(goodslisttemp);
                bundle.putSerializable("goodslist", serializablegoodslist);
                intent.putExtra("bundle", bundle);
                intent.putExtra("activity", "waterliststre");
                intent.setClass(context, WaterCarriageActivity.class);
                context.startActivity(intent);
            }
        });
        waterlist_demo_button_other.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("obj", tmpSupermarket);
                Serializablegoodslist serializablegoodslist = new Serializablegoodslist(goodslisttemp);
                bundle.putSerializable("goodslist", serializablegoodslist);
                intent.putExtra("bundle", bundle);
                intent.putExtra("activity", "waterlistgoods");
                intent.setClass(context, WaterCarriageActivity.class);
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * Typed form of getItem; positon must be an existing index.
     */
    public Supermarket getSupermarketAt(int positon) {
        return list.get(positon);
    }

    public void setBackgoods(Backgoods backgoods1) {
        backgoods = backgoods1;
    }

}
