package com.belvivo.activity;

import java.util.TimerTask;

class ShopCardScrollTask extends TimerTask {

	final ShopCardHandler handler;

	ShopCardScrollTask(ShopCardHandler h) {
		this.handler = h;
	}
	
	/**
	 * Runs once: has the main thread scroll the cart view to the top, then cancels itself.
	 */
	public void run() {
		this.handler.activity.scrollView.post(() -> this.handler.activity.scrollView.scrollTo(0, 0));
        cancel();
	}

}
