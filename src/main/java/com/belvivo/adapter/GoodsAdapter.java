/*
 * Binds a list of Goods objects to shop rows that show name, price, unit and a chosen count, and
 * loads the picture through ImageLoaderHelper. Add, subtract and picture taps go to listener
 * classes that read this adapter's context and callback fields. The add and subtract listeners
 * change the Goods object in place, report it through callback and call notifyDataSetChanged,
 * which runs getView again so the count text and its visibility refresh. setCallback must be
 * called before any add or subtract tap, because those listeners call callback without checking
 * it.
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

import com.belvivo.bean.Goods;
import com.belvivo.common.ImageLoaderHelper;
import com.almeren.user.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsAdapter extends BaseAdapter {
    private List goods =new ArrayList();
    private Map cache = new HashMap();
	private LayoutInflater inflater;
    Context context;
    GoodsCallback callback;
    
    public GoodsAdapter(Context pContext, List goods) {
        this.context       =pContext;
        this.inflater       = LayoutInflater.from(context);
        this.goods          = goods;
    }

    public void setCallback(GoodsCallback callback) {
        this.callback = callback;
    }

    @Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows.
		return goods != null ? goods.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return goods.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ViewHolder")
    @Override
	public View getView(int position, View convertView, ViewGroup parent) {		
	    
	    // This holder is filled only when a new row view is inflated; for a recycled view it is
	    // replaced by the holder stored in the view's tag.
	    GoodsViewHolder holder = new GoodsViewHolder(this);
	    
	    Goods good =(Goods) goods.get(position);

	    if(convertView == null) {
	        convertView =inflater.inflate(R.layout.xlistview_shop_demo,parent,false);
	        
	        holder.pictureView = (ImageView)convertView.findViewById(R.id.goods_ImageView_pic);
	        holder.nameView    = (TextView) convertView.findViewById(R.id.goods_demo_Name);
            holder.priceView   = (TextView) convertView.findViewById(R.id.goods_demo_cost);
            holder.unitView    = (TextView) convertView.findViewById(R.id.shop_textView_goodsUnit);
            holder.countView   = (TextView) convertView.findViewById(R.id.shop_textView_goodsCount);

	        // The tag keeps the holder with the view, so later binds of a recycled row skip the
	        // findViewById lookups.
	        convertView.setTag(holder);	
        } else {
            holder =(GoodsViewHolder) convertView.getTag();
        }	
	    
        holder.nameView.setText(good.getGoodsNames());
        // The price gets a yuan sign in front, and the count below gets a full-width space.
        holder.priceView.setText("￥"+good.getGoodsCost());
        holder.unitView.setText(good.getGoodsUnit());        
        holder.countView.setText("　"+good.getGoodsCont());

        // The relative picture path is joined to the server base address, and the same URL serves
        // the row thumbnail and the full-screen viewer.
        String pictureUrl = "http://server.example/" + good.getGoodspicUrl();
        ImageLoaderHelper.getInstance().displayImage(holder.pictureView,R.drawable.shop_pinguo,
                                                     R.drawable.shop_pinguo,context,pictureUrl);
        holder.pictureView.setOnClickListener(new GoodsImageClickListener(this,pictureUrl));

        // A count of zero hides the count text. The else branch is needed because a recycled row
        // may still be hidden from an earlier item.
        if(good.getGoodsCont()==0){
            holder.countView.setVisibility(View.GONE);
        } else {
            holder.countView.setVisibility(View.VISIBLE);
        }
        
        // These two layouts are looked up on every bind rather than kept in the holder. Their
        // listeners are replaced each time, so a recycled row acts on the Goods now at this
        // position.
        RelativeLayout addLayout= (RelativeLayout) convertView.findViewById(R.id.shop_relativeLayout_goodsAdd);
        RelativeLayout subLayout= (RelativeLayout) convertView.findViewById(R.id.shop_relativeLayout_goodsSub);
        
        addLayout.setOnClickListener( new GoodsAddClickListener(this,good) );
        subLayout.setOnClickListener( new GoodsSubClickListener(this,good) );
		   
		return convertView;			
	}

}
