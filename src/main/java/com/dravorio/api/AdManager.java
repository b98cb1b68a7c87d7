/*
 * Parses ads from a JSON stream, opens them one after another as dialogs on the main thread and
 * reports each display. showAds stores the context and starts an AdShowTask with the list.
 * createAndOpenAd uses that stored context, so showAds must run before it. The constructor copies
 * AppConnect's static prefs, params and user id, so AppConnect must set them before building this
 * manager.
 */
package com.dravorio.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.JsonReader;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 弹出广告的加载、显示与展示上报
 */
final class AdManager {
	static final String LAST_URL_KEY = Strings.decrypt("");

	static final String DEFAULT_VALUE = Strings.decrypt("");

	final SharedPreferences prefs;

	final HttpHelper httpHelper = AppConnect.httpHelper;

	/**
	 * Dialogs and reports are posted to this main-thread handler, so their runnables run on the UI
	 * thread whatever thread calls createAndOpenAd.
	 */
	final Handler handler = new Handler(Looper.getMainLooper());

	String url = Strings.decrypt("");

	String extraParams;

	String clientId;

	String userId;

	List ads = new ArrayList();

	boolean loadError = false;

	Context context;

	/**
	 * Counts the ads opened so far; createAndOpenAd takes it modulo the list size to rotate
	 * through the list.
	 */
	int shownCount = 0;

	AdManager(AppConnect connect) {
		prefs = AppConnect.prefs;
		extraParams = AppConnect.baseParams;
		clientId = connect.appKey;
		userId = AppConnect.userId;
	}

	/**
	 * Each object in the top-level array becomes one AdInfo. Fields the object lacks keep their
	 * empty defaults, and an empty array gives an empty list. A stream that is not an array of
	 * objects makes the reader throw.
	 */
	final List readJsonStream(InputStream in) throws IOException {
		List list = new ArrayList();
		JsonReader reader = new JsonReader(new InputStreamReader(in, "UTF-8"));
		reader.beginArray();
		while (reader.hasNext()) {
			AdInfo ad = new AdInfo();
			reader.beginObject();
			while (reader.hasNext()) {
				String name = reader.nextName();
				if (name.equals(Strings.decrypt(""))) {
					ad.adId = reader.nextString();
				} else if (name.equals(Strings.decrypt(""))) {
					ad.adText = reader.nextString();
				} else if (name.equals(Strings.decrypt(""))) {
					ad.url = reader.nextString();
				} else if (name.equals(Strings.decrypt(""))) {
					ad.reportUrl = reader.nextString();
				} else {
					// Skipping unknown values keeps the reader lined up on the next name.
					reader.skipValue();
				}
			}
			reader.endObject();
			list.add(ad);
		}
		reader.endArray();
		return list;
	}

	final void showAds(Context context, List list, boolean show, int mode) {
		this.context = context;
		// Nothing starts when show is false or the list is null or empty, but the context is still
		// stored.
		if (show && list != null && !list.isEmpty()) {
			AdShowTask task = new AdShowTask(this, null);
			task.pendingAds = list;
			task.execute();
		}
	}

	final void createAndOpenAd(List list) {
		// Round robin over the list: with 3 ads and shownCount going 0, 1, 2, 3, the indexes are
		// 0, 1, 2, 0. The list must not be empty, or the modulo divides by zero.
		AdInfo ad = (AdInfo) list.get(shownCount++ % list.size());
		AdConfig config = new AdConfig();
		config.setUrl(ad.url);
		config.setMode(AppConnect.showMode);
		config.setUserId(userId);
		config.setHandler(handler);
		handler.post(new ShowDialogRunnable(new SDKUtils(context), config));
		// The report is posted right after the dialog runnable, so on the main thread it runs
		// after the dialog is shown.
		trackAdDisplay(ad);
	}

	final void trackAdDisplay(AdInfo ad) {
		handler.post(new AdReportRunnable(this, ad));
	}
}
