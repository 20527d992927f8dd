/*
 * Called with an int tab number when the profile tab is shown.
 */
package com.belvivo.ui;

public interface OnProfileTabListener {
    void onProfileTabShown(int tab);
}
