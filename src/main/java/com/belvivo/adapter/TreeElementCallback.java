/*
 * Single-method listener that is handed a selected TreeElement.
 */
package com.belvivo.adapter;

import com.belvivo.bean.TreeElement;

public interface TreeElementCallback {
    public void onSelected(TreeElement element);
}
