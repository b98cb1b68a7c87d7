/*
 * Mirrors the ad web view's load progress, from 0 to 100, onto the builder's progress bar.
 */
package com.dravorio.api;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class AdWebChromeClient extends WebChromeClient {
	final AdWebViewBuilder builder;

	AdWebChromeClient(AdWebViewBuilder builder) {
		this.builder = builder;
	}

	public final void onProgressChanged(WebView view, int newProgress) {
		builder.progressBar.setProgress(newProgress);
	}
}
