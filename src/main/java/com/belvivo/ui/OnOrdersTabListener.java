/*
 * Tab callback; OrderTabListener, its implementation, acts only on tab 2.
 */
package com.belvivo.ui;

public interface OnOrdersTabListener {
    void onOrdersTabShown(int tab);
}
