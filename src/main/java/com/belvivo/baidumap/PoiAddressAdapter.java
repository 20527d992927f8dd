/*
 * List adapter that shows reverse-geocoding POI results as name and address rows for
 * AddressSelectorActivity. Rows are recycled: each new row keeps an AddressViewHolder in its tag,
 * and later calls reuse it. clearPois empties the list held here and tells the list view to
 * redraw. Because that list is shared, the emptying also reaches the caller's list.
 */
package com.belvivo.baidumap;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.almeren.user.R;

import java.util.List;

public class PoiAddressAdapter extends BaseAdapter {
    private Context context;
    /**
     * Raw List, so each item is cast to PoiInfo when it is drawn.
     */
    private List pois;
    final AddressSelectorActivity activity;

    public PoiAddressAdapter(AddressSelectorActivity activity,
                             Context context, List pois) {
        // pois is the very list passed in, not a copy.
        this.activity = activity;
        this.context = context;
        this.pois = pois;
    }

    public void clearPois() {
        pois.clear();
        notifyDataSetChanged();
    }

    public int getCount() {
        return pois.size();
    }

    public Object getItem(int position) {
        return pois.get(position);
    }

    /**
     * The position doubles as the id, so an id follows its position, not its POI, when the list
     * changes.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        AddressViewHolder holder;
        View row;
        // A row is inflated and its text views looked up only when there is none to recycle; a
        // recycled row carries its holder in its tag.
        if (convertView == null) {
            holder = new AddressViewHolder(activity);
            row = LayoutInflater.from(context)
                    .inflate(R.layout.item_addr_selector, parent, false);
            holder.nameView = (TextView) row
                    .findViewById(R.id.item_addr_name);
            holder.addressView = (TextView) row
                    .findViewById(R.id.item_addr);
            row.setTag(holder);
        } else {
            row = convertView;
            holder = (AddressViewHolder) row.getTag();
        }

        PoiInfo info = (PoiInfo) pois.get(position);
        // A null entry leaves the row showing whatever text it had from its last use.
        if (info != null) {
            holder.nameView.setText(info.name);
            holder.addressView.setText(info.address);
        }
        return row;
    }
}
