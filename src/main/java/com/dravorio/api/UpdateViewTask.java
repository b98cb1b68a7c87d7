package com.dravorio.api;

import android.view.View;

/**
 * Shows or removes the mini ad's container to match its visible flag, and must be posted so it
 * runs on the main thread.
 */
final class UpdateViewTask implements Runnable {
	final MiniAdView view;

	UpdateViewTask(MiniAdView view) {
		this.view = view;
	}

	public final void run() {
		view.container.setVisibility(view.visible ? View.VISIBLE : View.GONE);
	}
}
