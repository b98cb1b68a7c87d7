/*
 * Hides the builder's progress bar once the ad web view reports that a page has finished loading.
 */
package com.dravorio.api;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class AdWebViewClient extends WebViewClient {
	final AdWebViewBuilder builder;

	final Context context;

	final Dialog dialog;

	AdWebViewClient(AdWebViewBuilder builder, Context context, Dialog dialog) {
		this.builder = builder;
		this.context = context;
		this.dialog = dialog;
	}

	public final void onPageFinished(WebView view, String url) {
		// GONE also gives up the bar's layout space, unlike INVISIBLE.
		builder.progressBar.setVisibility(View.GONE);
	}
}
