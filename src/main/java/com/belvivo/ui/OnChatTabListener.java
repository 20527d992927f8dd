/*
 * Called with an int tab number when the chat tab is shown.
 */
package com.belvivo.ui;

public interface OnChatTabListener {
    void onChatTabShown(int tab);
}
