/*
 * Wraps a MiniAdView's showAdView call as a Runnable so it can be posted to a handler.
 */
package com.dravorio.api;

final class RefreshTask implements Runnable {
	final MiniAdView view;

	RefreshTask(MiniAdView view) {
		this.view = view;
	}

	public final void run() {
		view.showAdView();
	}
}
