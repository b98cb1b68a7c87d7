/*
 * Creates a new ad dialog through AdDialogFactory from the SDKUtils context and the stored
 * AdConfig, and shows it at once. Each run builds a separate dialog.
 */
package com.dravorio.api;

import android.app.Dialog;

/**
 * 显示对话框 （广告）
 * 
 */
final class ShowDialogRunnable implements Runnable {
	final SDKUtils host;

	AdConfig cfg;

	/**
	 * 显示对话框 （广告）
	 * @param dialogHost
	 * @param adConfig
	 */
	ShowDialogRunnable(SDKUtils dialogHost, AdConfig adConfig) {
		host = dialogHost;
		cfg = adConfig;
	}

	public final void run() {
		AdDialogFactory factory = new AdDialogFactory();
		Dialog dialog = factory.createDialog(host.context, cfg);
		dialog.show();
	}
}
