/*
 * Posts one ad's report on its own thread. It sends the AdManager's client id, user id and extra
 * parameters as form fields to that ad's report URL.
 */
package com.dravorio.api;

final class AdReportThread extends Thread {
	final AdReportRunnable owner;

	AdReportThread(AdReportRunnable runnable) {
		owner = runnable;
	}

	public final void run() {
		String params = "&" + ConstantStrings.PARAM_KEY_I + "=" + owner.owner.clientId + "&" + ConstantStrings.PARAM_KEY_H + "=" + owner.owner.userId + "&"
				+ owner.owner.extraParams;
		owner.owner.httpHelper.post(owner.ad.getReportUrl(), params);
	}
}
