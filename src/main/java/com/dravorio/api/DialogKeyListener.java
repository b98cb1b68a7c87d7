/*
 * Handles the back key for the ad dialog.
 */
package com.dravorio.api;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.webkit.WebView;

/**
 * 返回键：浏览器可后退时后退，否则关闭对话框
 */
final class DialogKeyListener implements DialogInterface.OnKeyListener {
	final AdWebViewBuilder builder;

	final Dialog dialog;

	final WebView webView;

	DialogKeyListener(AdWebViewBuilder builder, Dialog dialog, WebView webView) {
		this.builder = builder;
		this.dialog = dialog;
		this.webView = webView;
	}

	public final boolean onKey(DialogInterface d, int keyCode, KeyEvent event) {
		// Other keys, and the back key's down event, return false and fall to the dialog's default
		// handling, so one press acts once, on its release.
		if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
			return false;
		}
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			// cancel, unlike dismiss, fires the dialog's OnCancelListener, such as
			// DialogCancelListener, which destroys the web view.
			dialog.cancel();
		}
		return true;
	}
}
