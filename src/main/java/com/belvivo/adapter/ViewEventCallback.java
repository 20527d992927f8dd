/*
 * Reports an action on a row view, with its data object and action name, and returns a boolean.
 */
package com.belvivo.adapter;

import android.view.View;

public interface ViewEventCallback {
    boolean onItemAction(View view, Object object, String actionType);
};
