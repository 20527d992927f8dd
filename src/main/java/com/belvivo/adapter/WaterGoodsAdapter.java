/*
 * Shows a list of Goods rows, each with a picture, name, price, unit and an order quantity that
 * the plus and minus buttons change directly on the Goods object. getView binds one row. A tap on
 * the picture opens MyImagePagerActivity with that single image URL. A plus or minus tap updates
 * the count, reports the changed Goods through OnItemBtnOnclicklistening and refreshes every row.
 * The backing list is the caller's own List object, so addItems, update and updateItem change it
 * for the caller too. The callback must be set before the first plus or minus tap, because the
 * handlers call it unchecked.
 */
package com.belvivo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvivo.activity.MyImagePagerActivity;
import com.belvivo.bean.Goods;
import com.belvivo.common.ImageLoaderHelper;
import com.almeren.user.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WaterGoodsAdapter extends BaseAdapter {
    private List<Goods> list = new ArrayList<>();
    private Map<String, Bitmap> goodsPic = new HashMap<String, Bitmap>();
    private Context context;
    private LayoutInflater layoutInflater;

    /**
     * Stores the passed list itself, replacing the empty ArrayList from the field initializer. A
     * null list makes getCount return 0, while getItem and getView would throw.
     */
    public WaterGoodsAdapter(Context context, List<Goods> list) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.list = list;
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
     * Receives the Goods whose count a plus or minus tap just changed; the new count is already
     * set when callback runs.
     */
    public interface OnItemBtnOnclicklistening {
        void callback(Goods g);
    }

    private OnItemBtnOnclicklistening onItemBtnOnclicklistening;

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // This fresh holder is used only for a newly inflated row; for a recycled convertView it
        // is replaced by the holder stored in the view's tag at inflation.
        ViewHolder viewHolder = new ViewHolder();
        final Goods goods = list.get(position);
        if (convertView == null) {
            convertView = layoutInflater.inflate(
                    R.layout.xlistview_shop_demo, parent, false);
            viewHolder.goodspic = (ImageView) convertView
                    .findViewById(R.id.goods_ImageView_pic);
            viewHolder.goodsNames = (TextView) convertView
                    .findViewById(R.id.goods_demo_Name);
            viewHolder.goodsCost = (TextView) convertView
                    .findViewById(R.id.goods_demo_cost);

            viewHolder.goodsUnit = (TextView) convertView
                    .findViewById(R.id.shop_textView_goodsUnit);
            viewHolder.goodsCont = (TextView) convertView
                    .findViewById(R.id.shop_textView_goodsCount);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.goodsNames.setText(goods.getGoodsNames());
        // Price is shown with a yuan sign in front of the raw cost value.
        viewHolder.goodsCost.setText("￥" + goods.getGoodsCost());
        viewHolder.goodsUnit.setText(goods.getGoodsUnit());
        // The count is prefixed with a full-width space character.
        viewHolder.goodsCont.setText("　" + goods.getGoodsCont());

        // The Goods picture path is appended to a fixed server base; the shop_pinguo drawable
        // serves as both placeholder and error image.
        final String imageUrl = "http://api.shop.example/" + goods.getGoodspicUrl();
        ImageLoaderHelper.getInstance().displayImage(viewHolder.goodspic,
                R.drawable.shop_pinguo, R.drawable.shop_pinguo,
                context, imageUrl);
        viewHolder.goodspic.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> imageUrls = new ArrayList<String>();
                imageUrls.add(imageUrl);
                Intent intent = new Intent(context,
                        MyImagePagerActivity.class);
                intent.putExtra("image_urls", imageUrls);
                intent.putExtra("image_index", 0);
                // Starting an activity from a Context that is not an Activity requires a new task,
                // so this flag lets the tap work for any context passed in.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        // Both branches are needed: a recycled row may have hidden the count for an earlier item,
        // so a non-zero count must make it visible again.
        if (goods.getGoodsCont() == 0) {
            viewHolder.goodsCont.setVisibility(View.GONE);
        } else {
            viewHolder.goodsCont.setVisibility(View.VISIBLE);
        }
        // The buttons are looked up and their listeners replaced on every call, so a recycled
        // row's handlers capture the Goods of its current position, not the one it showed before.
        RelativeLayout button_plus, button_sub;
        button_plus = (RelativeLayout) convertView
                .findViewById(R.id.shop_relativeLayout_goodsAdd);
        button_sub = (RelativeLayout) convertView
                .findViewById(R.id.shop_relativeLayout_goodsSub);
        button_plus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                goods.setGoodsCont(goods.getGoodsCont() + 1);
                onItemBtnOnclicklistening.callback(goods);
                // Rebinds all rows so the new count and its visibility appear.
                notifyDataSetChanged();
            }
        });
        button_sub.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clamps at zero: a count of 2 becomes 1, a count of 0 stays 0, and the callback
                // and refresh still run either way.
                int count = goods.getGoodsCont();
                if (count > 0) {
                    count--;
                } else {
                    count = 0;
                }
                goods.setGoodsCont(count);
                onItemBtnOnclicklistening.callback(goods);
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    public void setOnItemBtnOnclicklistening(
            OnItemBtnOnclicklistening onItemBtnOnclicklistening1) {
        this.onItemBtnOnclicklistening = onItemBtnOnclicklistening1;
    }

    /**
     * Null entries are skipped; the rest are appended to the same list object the constructor
     * stored.
     */
    public void addItems(List<Goods> items) {
        for (Goods item : items) {
            if (item != null) {
                this.list.add(item);
            }
        }
        notifyDataSetChanged();
    }

    public List<Goods> getGoods() {
        return list;
    }

    /**
     * Clears the list, then copies every entry of src, nulls included, unlike addItems.
     */
    public void update(List<Goods> src) {
        list.clear();
        for (Goods item : src) {
            this.list.add(item);
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the entry at position; position must be from 0 to size minus 1, or remove throws
     * IndexOutOfBoundsException.
     */
    public void updateItem(int position, Goods goods) {
        list.remove(position);
        list.add(position, goods);
        notifyDataSetChanged();
    }

    public void setpic(Map<String, Bitmap> goodsPic) {
        this.goodsPic = goodsPic;
    }

    /**
     * Holds a row's child views in the row's tag so recycled rows skip the findViewById lookups
     * for picture, name, cost, unit and count.
     */
    private class ViewHolder {
        TextView goodsNames, goodsCost, goodsUnit, goodsState, goodsCont;
        ImageView goodspic;
        Button plus, sub;
    }
}
