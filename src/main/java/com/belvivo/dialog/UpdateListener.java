/*
 * Callback through which an update dialog reports the user's choice; CancelClickListener passes
 * false.
 */
package com.belvivo.dialog;

public interface UpdateListener {
    void onChoice(Boolean result);
}
