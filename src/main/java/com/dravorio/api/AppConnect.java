/*
 * Serves as the SDK's single entry point, kept in a static instance until close. The constructor
 * opens the preferences, reads the device's ANDROID_ID as the user id, builds the base query
 * string, creates the AdManager and starts an ad request. The static fields here are shared with
 * other SDK classes, which read them, so their values hold for the whole process. The public
 * methods show mini, banner and pop ads, and close hides them and drops the instance so that the
 * next getInstance builds a fresh one.
 */
package com.dravorio.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 广告平台入口
 */
public final class AppConnect {
	/**
	 * Null until the first getInstance and again after close.
	 */
	private static AppConnect instance;

	static String actionPath = Strings.getSlotZ();

	static String packageKey = Strings.decrypt("");

	static String extraKey = Strings.decrypt("");

	static String timestampKey = Strings.decrypt("");

	static String showMode = Strings.decrypt("");

	static int adBackgroundColor = Color.BLACK;

	static int adTextColor = Color.WHITE;

	static boolean transparentBackground = true;

	static HttpHelper httpHelper = new HttpHelper();

	/**
	 * Set by the constructor and copied by AdManager when it is built.
	 */
	static String baseParams = "";

	static String userId = "";

	static SharedPreferences prefs;

	static SharedPreferences sharedPrefs;

	/**
	 * Read by clickAd and set to null by close.
	 */
	static List adInfoList;

	final Context context;

	final String appKey = Strings.decrypt("");

	final Handler handler = new Handler(Looper.getMainLooper());

	AppListener listener;

	String message = "";

	String resultFlag = "";

	boolean toastEnabled = true;

	boolean crashReport = true;

	AdManager adManager;

	MiniAdView miniAdView;

	/**
	 * The prefs, user id and base params are set before the AdManager is built because its
	 * constructor copies them.
	 */
	private AppConnect(Context context) {
		this.context = context;
		prefs = context.getSharedPreferences(SdkConstants.prefsName, Context.MODE_PRIVATE);
		userId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		baseParams = getParams(context);
		adManager = new AdManager(this);
		new AdRequestTask(this, "").execute();
	}

	/**
	 * This is not synchronized. The first caller's context is kept until close, and contexts
	 * passed later are ignored.
	 */
	public static AppConnect getInstance(Context context) {
		if (instance == null) {
			instance = new AppConnect(context);
		}
		return instance;
	}

	public void setCrashReport(boolean report) {
		crashReport = report;
	}

	/**
	 * Builds two key=value pairs, the app key and then the user id, joined by '&', as the body
	 * that HttpHelper.post sends.
	 */
	final String getParams(Context c) {
		return ConstantStrings.PARAM_KEY_I + "=" + appKey + "&" + ConstantStrings.PARAM_KEY_H + "=" + userId;
	}

	/**
	 * Gives the MD5 digest as 32 lowercase hex digits. b & 0xff stops sign extension, so the byte
	 * -1 becomes 255 and prints "ff", and 10 prints "0a". Any failure returns "".
	 */
	static String hash(byte[] data) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * 读取服务器答复：结果、提示消息和在线参数（参数存入 prefs，供 getConfig 读取）
	 */
	final boolean handleResponse(String response) {
		try {
			JSONObject reply = new JSONObject(response);
			resultFlag = reply.optString(Strings.decrypt(""));
			message = reply.optString(Strings.decrypt(""));
			JSONObject values = reply.optJSONObject(Strings.decrypt(""));
			if (values != null) {
				SharedPreferences.Editor editor = prefs.edit();
				for (Iterator i = values.keys(); i.hasNext();) {
					String key = (String) i.next();
					// optString also turns numbers and booleans into strings, and each key
					// overwrites the stored value with the same name.
					editor.putString(key, values.optString(key));
				}
				// commit writes synchronously, so getConfig sees the new values as soon as this
				// returns.
				editor.commit();
			}
			// Only the literal "true" counts as success. A valid reply with another flag still
			// stores its message and values.
			return "true".equals(resultFlag);
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
	}

	final void package_receiver(String packageName, int retry) {
		new AdRequestTask(this, packageName).execute();
	}

	static Map getLanguageMap(Context c) {
		Map map = new HashMap();
		// Only the language code is compared, so every Chinese locale, whatever its region, takes
		// the Chinese map.
		if (Locale.CHINESE.getLanguage().equals(c.getResources().getConfiguration().locale.getLanguage())) {
			return BaseConfig.fillChinese(map);
		}
		return BaseConfig.fillOtherLanguages(map);
	}

	public String getConfig(String key, String defaultValue) {
		return prefs.getString(key, defaultValue);
	}

	final List getAdInfoList() {
		// This is the manager's live list, so ads added to it show up in later calls.
		return adManager.ads;
	}

	/**
	 * Every ad whose id matches gets a report, so duplicate ids report more than once. adInfoList
	 * must be non-null here.
	 */
	final void clickAd(Context c, String adId) {
		for (Object o : adInfoList) {
			AdInfo ad = (AdInfo) o;
			if (ad.getAdId().equals(adId)) {
				handler.post(new AdReportRunnable(adManager, ad));
			}
		}
	}

	public void showMiniAd(Context c, LinearLayout layout, int seconds) {
		// The count is set before the view is built so that rotation starts from the current
		// number of ads.
		MiniAdView.adCount = getAdInfoList().size();
		miniAdView = new MiniAdView(c, layout);
		miniAdView.startRotation(seconds);
	}

	public void showBannerAd(Context c, LinearLayout layout) {
		SDKUtils utils = new SDKUtils(c);
		// These static fields are shared with SDKUtils, whose banner runnables read them.
		SDKUtils.bannerContainer = layout;
		SDKUtils.bannerLayout = new LinearLayout(c);
		WebView banner = new WebView(c);
		banner.getSettings().setJavaScriptEnabled(true);
		// The page's scripts reach the utils methods marked @JavascriptInterface under the name
		// "SDKUtils".
		banner.addJavascriptInterface(utils, SDKUtils.class.getSimpleName());
		SDKUtils.bannerLayout.addView(banner, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));
		handler.post(new UrlLoadTask(httpHelper, banner, Strings.decrypt("")));
		// bannerLayout was set just above, so this call posts the show runnable instead of
		// dropping it.
		utils.showBanner(null);
	}

	public void initPopAd(Context c) {
		new LoadAdDataTask(adManager, c, false, 0).execute();
	}

	public void showPopAd(Context c) {
		new LoadAdDataTask(adManager, c, true, 0).execute();
	}

	public void close() {
		if (miniAdView != null) {
			// Clearing visible also makes RotationThread leave its loop after its current sleep.
			miniAdView.visible = false;
			handler.post(new UpdateViewTask(miniAdView));
		}
		new SDKUtils(context).closeBanner();
		adInfoList = null;
		// Dropping the instance makes the next getInstance run the constructor again.
		instance = null;
	}
}
