/*
 * Holds the two text views of one address row, so a recycled row can reuse them without another
 * lookup.
 */
package com.belvivo.baidumap;

import android.widget.TextView;

class AddressViewHolder {
    TextView nameView;
    TextView addressView;
    final AddressSelectorActivity activity;

    AddressViewHolder(AddressSelectorActivity activity) {
        this.activity = activity;
    }
}
