/*
 * Receives the store whose phone button was tapped in a SupermarketAdapter row.
 */
package com.belvivo.adapter;

import com.belvivo.bean.Supermarket;

public interface SupermarketCallback {
    public void onSupermarketSelected(Supermarket supermarket);
}
