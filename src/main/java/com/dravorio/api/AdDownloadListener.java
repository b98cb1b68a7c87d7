/*
 * Turns a download started in the ad web view into an ad launch, handing the URL to the builder's
 * launchAd with the builder's ad data, template and label.
 */
package com.dravorio.api;

import android.app.Dialog;
import android.content.Context;
import android.webkit.DownloadListener;

final class AdDownloadListener implements DownloadListener {
	final AdWebViewBuilder builder;

	final Context context;

	final Dialog dialog;

	AdDownloadListener(AdWebViewBuilder builder, Context context, Dialog dialog) {
		this.builder = builder;
		this.context = context;
		this.dialog = dialog;
	}

	/**
	 * Only the URL is passed on; the user agent, content disposition, MIME type and length are not
	 * read.
	 */
	public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		builder.launchAd(context, builder.adData, url, builder.template, builder.label);
	}
}
