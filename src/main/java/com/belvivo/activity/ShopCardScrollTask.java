package com.belvivo.activity;

import java.util.TimerTask;

class ShopCardScrollTask extends TimerTask {

	final ShopCardHandler handler;

	ShopCardScrollTask(ShopCardHandler h) {
		this.handler = h;
	}
	
	/**
	 * Runs once: scrolls the cart view to the top, then cancels itself.
	 */
	public void run() {
		this.handler.activity.scrollView.scrollTo(0, 0);
        cancel();
	}

}
