/*
 * Builds the in-app browser view for an ad dialog. buildView loads the shared language map and
 * preferences, then applyConfig copies an AdConfig into fields and derives the final url from its
 * type, mode and params. Only when the mode equals AppConnect.showMode is a WebView with a
 * centered loading spinner laid out, configured and pointed at that url; otherwise the layout
 * stays empty. If a dialog is given, key and cancel listeners tie it to the WebView. launchAd is a
 * separate path that opens a link through AdLauncher and may finish the host Activity.
 */
package com.dravorio.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import java.io.File;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * 广告内置浏览器视图组装类
 * <p>
 * 有关浏览器的参数设置
 */
public class AdWebViewBuilder {

	ProgressBar progressBar;

	/**
	 * This is either the caller's WebView or one created in buildView. The clients and listeners
	 * built there all act on this same instance.
	 */
	WebView webView = null;

	AdConfig adData;

	SharedPreferences prefs;

	String loadingText;

	String closeText;

	/**
	 * 需要打开的url
	 */
	String url = null;

	LinearLayout container;

	/**
	 * 点击后是否关闭
	 */
	private String closeOnClick = "false";

	private String sourceUrl = "";

	/**
	 * 请求参数
	 */
	private String queryParams = "";

	private String channel = "";

	private String type = "";

	private String extra = "";

	String template = "";

	/**
	 * 模式
	 */
	private String mode = "";

	private String userId = "";

	Handler handler;

	boolean visible = true;

	HashMap headers;

	String label = "";

	String caption = "";

	String footer = "";

	String[] items = null;

	AdManager adLoader = null;

	HashMap cookies;

	String adId = "";

	int level = -1;

	File cacheDir = null;

	AlertDialog alertDialog = null;

	/**
	 * The field is static, so one language map is shared by all builders. It is loaded on the
	 * first buildView call, and again whenever it is found empty.
	 */
	private static Map languageMap;

	/**
	 * 设置WebSettings参数 
	 * @param c Context
	 * @param settings WebSettings
	 */
	private void configureWebSettings(Context c, WebSettings settings) {
		File f;
		String dirName = ConstantStrings.PARTS_D[3] + ConstantStrings.PARTS_B[23] + ConstantStrings.PARTS_B[5] + ConstantStrings.PARTS_B[2]
				+ ConstantStrings.PARTS_B[22] + ConstantStrings.PARTS_B[9] + ConstantStrings.PARTS_B[5] + ConstantStrings.PARTS_B[23]
				+ ConstantStrings.PARTS_A[3] + ConstantStrings.PARTS_B[1] + ConstantStrings.PARTS_B[3] + ConstantStrings.PARTS_B[8]
				+ ConstantStrings.PARTS_B[5];
		// The storage directory sits under the app's private cache dir and is created if absent.
		// The same path serves both the database and the app cache, which is capped at 1024*1024*5
		// = 5,242,880 bytes.
		String path = c.getCacheDir().getAbsolutePath() + dirName;
		f = new File(path);
		if (!f.exists()) {
			f.mkdirs();
		}
		settings.setDomStorageEnabled(true);
		settings.setDatabaseEnabled(true);
		settings.setDatabasePath(path);
		settings.setAppCacheEnabled(true);
		settings.setAppCacheMaxSize(1024 * 1024 * 5);
		settings.setAppCachePath(path);
	}
    
	/**
	 * 打开广告
	 * @param ctx 上下文
	 * @param config 广告数据
	 * @param url 打开的链接
	 * @param template 模板
	 * @param label 标签
	 */
	final void launchAd(Context ctx, AdConfig config, String url, String template, String label) {
		try {
			// The handler count for the url goes to AdLauncher.open with the template and label.
			// The host Activity is finished only when closeOnClick is exactly "true". Any failure,
			// including a context that is not an Activity, is only logged.
			int handlerCount = AdLauncher.countHandlers(ctx, url);
			new AdLauncher().open(ctx, config, url, label, handlerCount, template);
			if (closeOnClick != null && "true".equals(closeOnClick)) {
				((Activity) ctx).finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 应用广告配置
	 * @param context
	 * @param config
	 */
	private void applyConfig(Context context, AdConfig config) {
		// With a null config nothing is copied, and url keeps whatever value it had before.
		if (config != null) {
			sourceUrl = config.getUrl();
			type = config.getType();
			queryParams = config.getParams();
			userId = config.getUserId();
			channel = config.getChannel();
			closeOnClick = config.getCloseOnClick();
			extra = config.getExtra();
			mode = config.getMode();
			template = config.getTemplate();
			// Empty params fall back to AppConnect's default parameter string. A non-empty channel
			// and a non-empty extra each add one field after that. The timestamp is always
			// appended, so each call yields a different query.
			if (HttpHelper.isEmpty(queryParams)) {
				queryParams = AppConnect.getInstance(context).getParams(context);
			}
			if (!HttpHelper.isEmpty(channel)) {
				String name = ConstantStrings.PARTS_B[16] + ConstantStrings.PARTS_B[21] + ConstantStrings.PARTS_B[2] + ConstantStrings.PARTS_B[12] + ConstantStrings.PARTS_B[9]
						+ ConstantStrings.PARTS_B[19] + ConstantStrings.PARTS_B[8] + ConstantStrings.PARTS_B[5] + ConstantStrings.PARTS_B[18] + ConstantStrings.PARTS_D[1]
						+ ConstantStrings.PARTS_B[21] + ConstantStrings.PARTS_B[19] + ConstantStrings.PARTS_B[5] + ConstantStrings.PARTS_B[18] + ConstantStrings.PARTS_D[1]
						+ ConstantStrings.PARTS_B[9] + ConstantStrings.PARTS_B[4];
				queryParams += "&" + name + "=" + channel;
			}

			if (!HttpHelper.isEmpty(extra)) {
				queryParams += "&" + AppConnect.extraKey + "=" + extra;
			}

			queryParams += "&" + AppConnect.timestampKey + "=" + System.currentTimeMillis();
			// Two cases set url here. A matching type puts the params after "?". Otherwise, when a
			// mode is set: a source url that already has "?" is kept as it is if it contains a
			// fixed marker, or has the params appended directly if not; a url without "?" gets
			// "?", a fixed prefix and then the params. With no type match and no mode, url is left
			// untouched.
			if ((ConstantStrings.PARTS_B[6] + ConstantStrings.PARTS_B[5] + ConstantStrings.PARTS_B[5] + ConstantStrings.PARTS_B[4] + ConstantStrings.PARTS_B[2] + ConstantStrings.PARTS_B[1]
					+ ConstantStrings.PARTS_B[3] + ConstantStrings.PARTS_B[11])
					.equals(type)) {
				url = config.getUrl() + "?" + queryParams;
			} else
			if (!HttpHelper.isEmpty(this.mode)) {
				if (!(sourceUrl.indexOf("?") < 0)) {
					if (sourceUrl.contains(ConstantStrings.PARTS_B[1] + ConstantStrings.PARTS_B[16] + ConstantStrings.PARTS_B[16] + ConstantStrings.PARTS_D[1]
									+ ConstantStrings.PARTS_B[9] + ConstantStrings.PARTS_B[4])) {
						url = config.getUrl();
					} else {
						url = config.getUrl() + queryParams;
					}
				} else {
					url = config.getUrl() + "?" + ConstantStrings.PARTS_B[1] + ConstantStrings.PARTS_D[0] + ConstantStrings.PARTS_C[1] + queryParams;
				}
			}
			handler = config.getHandler();
			headers = config.getHeaders();
			cookies = config.getCookies();
			level = config.getLevel();
			// One of the branches above must have set url. A null url throws here, and buildView's
			// catch then returns the layout empty.
			url = url.replaceAll(" ", "%20");
			// The final url is written back into the config as its tracking id.
			config.setTrackingId(url);
		}
	}

	/**
	 * 生成webview 视图
	 * @param c 上下文
	 * @param existingWebView 已有的webview，为null时新建
	 * @param config 广告配置
	 * @param dialog 对话框
	 * @return 广告对话框视图
	 */
	protected View buildView(Context c, WebView existingWebView, AdConfig config, Dialog dialog) {
		// A null existingWebView makes this method create a fresh WebView below.
		webView = existingWebView;
		LinearLayout linear = new LinearLayout(c);
		linear.setOrientation(LinearLayout.VERTICAL);
		try {
			if (languageMap == null || languageMap.size() == 0) {
				languageMap = AppConnect.getLanguageMap(c);
			}
			prefs = c.getSharedPreferences(ConstantStrings.PREFS_NAME, Context.MODE_PRIVATE);
			if (this.webView == null) {
				this.webView = new WebView(c);
			}
			applyConfig(c, config);
			// Web content is built only when mode is set and equals AppConnect.showMode. In any
			// other case the returned layout is empty, but the dialog listeners are still attached
			// below.
			if (!HttpHelper.isEmpty(mode) && mode.equals(AppConnect.showMode)) {
				RelativeLayout container = new RelativeLayout(c);
				progressBar = new LoadingProgressBar(c, null, android.R.attr.progressBarStyleInverse);
				progressBar.setEnabled(true);
				progressBar.setVisibility(View.VISIBLE);
				WebSettings settings = this.webView.getSettings();
				// When a type is set, the WebView gets id 2 and is placed above the view with id
				// 1, with the spinner centered over it. When the type is empty, the RelativeLayout
				// is instead nested in an extra full-size vertical LinearLayout.
				if (!HttpHelper.isEmpty(type)) {
					RelativeLayout.LayoutParams bottomParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
							ViewGroup.LayoutParams.WRAP_CONTENT);
					RelativeLayout.LayoutParams webViewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
							ViewGroup.LayoutParams.FILL_PARENT);
					if ((ConstantStrings.PARTS_B[6] + ConstantStrings.PARTS_B[5] + ConstantStrings.PARTS_B[5] + ConstantStrings.PARTS_B[4]
							+ ConstantStrings.PARTS_B[2] + ConstantStrings.PARTS_B[1] + ConstantStrings.PARTS_B[3] + ConstantStrings.PARTS_B[11])
							.equals(type)) {
						bottomParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
								ViewGroup.LayoutParams.WRAP_CONTENT);
						webViewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
								ViewGroup.LayoutParams.FILL_PARENT);
					}
					RelativeLayout.LayoutParams progressParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
					this.webView.setId(2);
					this.webView.setLayoutParams(webViewParams);
					progressBar.setLayoutParams(progressParams);
					bottomParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
					webViewParams.addRule(RelativeLayout.ABOVE, 1);
					progressParams.addRule(RelativeLayout.CENTER_IN_PARENT);
					container.addView(this.webView, webViewParams);
					container.addView(progressBar, progressParams);
					linear.addView(container);
				} else {
					this.webView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
					RelativeLayout.LayoutParams webViewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
					LinearLayout la = new LinearLayout(c);
					la.setOrientation(LinearLayout.VERTICAL);
					la.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
					container.setGravity(Gravity.CENTER);
					RelativeLayout.LayoutParams progressParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT);
					progressParams.addRule(RelativeLayout.CENTER_IN_PARENT);
					container.addView(this.webView, webViewParams);
					container.addView(progressBar, progressParams);
					la.addView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
							ViewGroup.LayoutParams.FILL_PARENT));
					linear.addView(la);
				}
				if (AppConnect.transparentBackground) {
					this.webView.setBackgroundColor(Color.TRANSPARENT);
				}
				// The web client, JS interface, chrome client and download listener all receive
				// this builder or the dialog, so they act on the same WebView and dialog.
				this.webView.setWebViewClient(new AdWebViewClient(this, c, dialog));
				SDKUtils jsInterface = new SDKUtils(c, dialog);
				try {
					settings.setJavaScriptEnabled(true);
					// Below 17 a page reaches every public method through the interface, not only the
					// @JavascriptInterface ones.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
						// On older releases JavaScript stays enabled, but no interface object is
						// exposed, so pages there cannot call into SDKUtils.
						this.webView.addJavascriptInterface(jsInterface, SDKUtils.class.getSimpleName());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					// These calls go through reflection, so a WebView without the named method is
					// skipped. The exception is swallowed here and in the layer call below, while
					// the reload call logs it.
					Method m = this.webView.getClass().getMethod(ConstantStrings.JS_METHOD_NAME, String.class);
					m.invoke(this.webView, ConstantStrings.JS_METHOD_ARG);
				} catch (Exception e) {
				}
				// Storage paths are set by configureWebSettings before loadUrl, so the first page
				// load already uses them.
				settings.setCacheMode(WebSettings.LOAD_DEFAULT);
				settings.setDatabaseEnabled(true);
				configureWebSettings(c, settings);
				try {
					Method m = this.webView.getClass().getMethod(ConstantStrings.RELOAD_METHOD_NAME);
					m.invoke(this.webView);
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					Method m = this.webView.getClass().getMethod(ConstantStrings.LAYER_METHOD_NAME, int.class, Paint.class);
					m.invoke(this.webView, 1, null);
				} catch (Exception e) {
				}
				this.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
				this.webView.setVerticalScrollBarEnabled(false);
				this.webView.setHorizontalScrollBarEnabled(false);
				this.webView.setWebChromeClient(new AdWebChromeClient(this));
				this.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
				this.webView.loadUrl(url);
				this.webView.setDownloadListener(new AdDownloadListener(this, c, dialog));
			}

			// Without a dialog, no key or cancel handling is installed.
			if (dialog != null) {
				setKeyListener(this.webView, dialog);
				setCancelListener(c, this.webView, dialog);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return linear;
	}

	
	/**
	 * 对话框关闭处理（取消键被按）
	 * @param context 上下文
	 * @param webView 浏览器
	 * @param dialog 对话框
	 */
	protected void setCancelListener(Context context, WebView webView, Dialog dialog) {
		try {
			dialog.setOnCancelListener(new DialogCancelListener(this, webView));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 对话框关闭处理（按下按键）
	 * @param webView
	 * @param dialog
	 * @return
	 */
	public boolean setKeyListener(WebView webView, Dialog dialog) {
		// A null WebView leaves the dialog without a key listener. The method returns false in
		// every case.
		if (webView != null) {
			dialog.setOnKeyListener(new DialogKeyListener(this, dialog, webView));
		}
		return false;
	}

}
