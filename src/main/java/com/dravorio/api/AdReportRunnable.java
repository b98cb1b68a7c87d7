/*
 * Holds one ad report to send later. When run, it starts an AdReportThread so that the network
 * post leaves the calling thread.
 */
package com.dravorio.api;

final class AdReportRunnable implements Runnable {
	final AdManager owner;

	AdInfo ad;

	AdReportRunnable(AdManager owner, AdInfo ad) {
		this.owner = owner;
		this.ad = ad;
	}

	public final void run() {
		new AdReportThread(this).start();
	}
}
