package com.dravorio.api;

import android.webkit.WebView;

/**
 * 内置浏览器装载 类-继承WebTask类，用于加载内置浏览器内容
 * <p>
 * 此类的服务对象，一般为内置浏览器Webview对象， 用做加载内置浏览器的url。
 */
final class UrlLoadTask extends WebTask {

	final HttpHelper owner;

	final String url;

	final WebView webView;

	/**
	 * 内置浏览器装载 类-继承WebTask类，用于加载内置浏览器内容
	 * <p>
	 * 此类的服务对象，一般为 内置浏览器Webview对象，用做加载内置浏览器的url。
	 * 
	 * @param h
	 *            HTTP实用工具类对象
	 * @param w
	 *            webview实例
	 * @param url
	 *            需要加载的url
	 */
	UrlLoadTask(HttpHelper h, WebView w, String url) {
		super();
		owner = h;
		webView = w;
		this.url = url;
	}

	/**
	 * 重写WebTask的方法，在其中加载 内置浏览器url.
	 */
	@Override
	protected final void runTask() {
		// A null view or an empty URL skips loading without any error.
		if (webView != null && !HttpHelper.isEmpty(url)) {
			webView.loadUrl(url);
		}
	}
}
