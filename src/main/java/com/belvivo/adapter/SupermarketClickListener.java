/*
 * Handles a store row's phone button. It looks up the store at the saved position and passes it to
 * the adapter's callback; if no callback is set, the tap does nothing.
 */
package com.belvivo.adapter;

import android.view.View;

import com.belvivo.bean.Supermarket;

class SupermarketClickListener implements View.OnClickListener {
    private final int position;
    final SupermarketAdapter adapter;
    
    SupermarketClickListener(SupermarketAdapter adapter, int pos) {
        this.adapter = adapter;
        position = pos;
    }

	@Override
	public void onClick(View v) {
		Supermarket supermarket = (Supermarket) adapter.supermarkets.get(position);
		if (adapter.callback != null) {
		    adapter.callback.onSupermarketSelected(supermarket);
		}
	}
	
}
