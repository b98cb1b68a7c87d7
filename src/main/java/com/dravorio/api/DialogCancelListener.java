/*
 * When the ad dialog is cancelled, stops the web view's loading and destroys it, so the view must
 * not be used again after that.
 */
package com.dravorio.api;

import android.content.DialogInterface;
import android.webkit.WebView;

final class DialogCancelListener implements DialogInterface.OnCancelListener {
	final AdWebViewBuilder builder;

	final WebView webView;

	DialogCancelListener(AdWebViewBuilder builder, WebView webView) {
		this.builder = builder;
		this.webView = webView;
	}

	public final void onCancel(DialogInterface dialog) {
		webView.stopLoading();
		webView.destroy();
	}
}
