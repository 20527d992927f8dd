package com.belvivo.baidumap;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.almeren.user.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the POI list from reverse geocoding, one row per entry with its name and address.
 */
public class PoiAddressAdapter extends BaseAdapter {
    private Context context;
    private List pois;
    final AddressSelectorActivity activity;

    public PoiAddressAdapter(AddressSelectorActivity addressselectoractivity,
                             Context context1, List list) {
        super();
        // This empty list is replaced below, so pois ends up as the very list passed in, not a
        // copy.
        pois = new ArrayList();
        activity = addressselectoractivity;
        context = context1;
        pois = list;
    }

    /**
     * Empties the list in place, so the list the caller passed in is emptied too.
     */
    public void clearPois() {
        pois.clear();
        notifyDataSetChanged();
    }

    public int getCount() {
        return pois.size();
    }

    public Object getItem(int i) {
        return pois.get(i);
    }

    /**
     * The row position doubles as the id, so ids are stable only while the list is unchanged.
     */
    public long getItemId(int i) {
        return i;
    }

    /**
     * A recycled row keeps its tagged holder, so the text views are looked up only once per
     * inflated row.
     */
    public View getView(int i, View view, ViewGroup viewgroup) {
        AddressViewHolder addressviewholder;
        View view1;
        if (view == null) {
            view1 = null;
            addressviewholder = new AddressViewHolder(activity);
            view1 = LayoutInflater.from(context)
                    .inflate(R.layout.item_addr_selector, viewgroup, false);
            addressviewholder.nameView = (TextView) view1
                    .findViewById(R.id.item_addr_name);
            addressviewholder.addressView = (TextView) view1
                    .findViewById(R.id.item_addr);
            view1.setTag(addressviewholder);
        } else {
            view1 = view;
            addressviewholder = (AddressViewHolder) view1.getTag();
        }

        // A null entry leaves the recycled row showing whatever it displayed before.
        PoiInfo info = (PoiInfo) pois.get(i);
        if (info != null) {
            addressviewholder.nameView.setText(info.name);
            addressviewholder.addressView.setText(info.address);
        }
        return view1;
    }
}
