/*
 * Loads the ad list for AdManager in the background and shows it on the UI thread. fetchAdData
 * picks a source by comparing owner.url with the last url stored in preferences. With no url it
 * uses the local cache, or downloads if the cache is empty. For the same url within an hour it
 * reuses loaded ads, then the cache, then the network. For any other url it deletes old cache
 * files, downloads, and records the new url. Parsed results replace owner.ads, failures set
 * loadError, and onPostExecute calls showAds in every case.
 */
package com.dravorio.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.format.DateUtils;
import android.os.Environment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;

final class LoadAdDataTask extends AsyncTask {
	final AdManager owner;

	Context context;

	boolean show = false;

	int displayMode = 0;

	/**
	 * Raw body of the last download. It stays empty when the data came from the cache.
	 */
	String lastData = "";

	LoadAdDataTask(AdManager owner, Context context, boolean show, int mode) {
		this.owner = owner;
		this.context = context;
		this.show = show;
		displayMode = mode;
	}

	private Boolean fetchAdData() {
		boolean isSuccess = false;
		SDKUtils utils = new SDKUtils(context);
		String dirPath = Strings.decrypt("");
		SharedPreferences.Editor editor = owner.prefs.edit();
		String cachedUrl = owner.prefs.getString(AdManager.LAST_URL_KEY, AdManager.DEFAULT_VALUE);
		InputStream inputStream = null;
		long now = System.currentTimeMillis();
		// Age of the stored timestamp in milliseconds. With no stored value it is measured from 0,
		// so it equals the current time, is never under an hour, and the same-url branch is never
		// taken.
		long diff = now - owner.prefs.getLong(Strings.decrypt(""), 0);
		try {
			if (HttpHelper.isEmpty(owner.url)) {
				String cached = utils.loadStringFromLocal(cachedUrl + ConstantStrings.CACHE_SUFFIX, dirPath);
				if (!HttpHelper.isEmpty(cached)) {
					inputStream = new ByteArrayInputStream(cached.getBytes("UTF-8"));
				} else {
					String adListUrl = Strings.getBackupHost() + Strings.getSlotD();
					lastData = owner.httpHelper.post(adListUrl, owner.extraParams);
					if (!HttpHelper.isEmpty(lastData)) {
						inputStream = new ByteArrayInputStream(lastData.getBytes("UTF-8"));
						// A download in the no-url branch is cached under the stored url's name,
						// so the next call without a url finds it locally.
						utils.saveDataToLocal(lastData, cachedUrl + ConstantStrings.CACHE_SUFFIX, dirPath, false);
					}
				}
			} else if (cachedUrl.equals(owner.url) && diff < DateUtils.HOUR_IN_MILLIS) {
				// 同一地址且一小时内：优先使用已加载或本地缓存的数据
				if (owner.ads != null && owner.ads.size() > 0) {
					// Ads already loaded short-circuit the load. loadError is cleared and false is
					// returned without replacing owner.ads, and onPostExecute still shows them.
					owner.loadError = false;
					return false;
				} else {
					String cached = utils.loadStringFromLocal(cachedUrl + ConstantStrings.CACHE_SUFFIX, dirPath);
					if (!HttpHelper.isEmpty(cached)) {
						inputStream = new ByteArrayInputStream(cached.getBytes("UTF-8"));
					} else {
						String adListUrl = Strings.getBackupHost() + Strings.getSlotD();
						// In this branch a fresh download is parsed but never written to the
						// cache.
						lastData = owner.httpHelper.post(adListUrl, owner.extraParams);
						if (!HttpHelper.isEmpty(lastData)) {
							inputStream = new ByteArrayInputStream(lastData.getBytes("UTF-8"));
						}	
					}
				}
			} else {
				// A different url makes old data stale. The external-storage directory and the
				// private cache file named after the old url are both deleted before downloading.
				String path = Environment.getExternalStorageDirectory().toString() + dirPath;
				File dir = new File(path);
				utils.deleteLocalFiles(dir);
				try {
					File cache = context.getFileStreamPath(cachedUrl + ConstantStrings.CACHE_SUFFIX);
					if (cache.exists()) {
						cache.delete();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				String adListUrl = Strings.getBackupHost() + Strings.getSlotD();
				lastData = owner.httpHelper.post(adListUrl, owner.extraParams);
				if (!HttpHelper.isEmpty(lastData)) {
					inputStream = new ByteArrayInputStream(lastData.getBytes("UTF-8"));
					// The new body is saved under the new url's name and that url is stored, so a
					// later call with the same url can match it.
					utils.saveDataToLocal(lastData, owner.url + ConstantStrings.CACHE_SUFFIX, dirPath, false);
					editor.putString(AdManager.LAST_URL_KEY, owner.url);
					editor.commit();
				}
			}
			// A null stream means every source came back empty, which is recorded as a load error
			// rather than thrown.
			if (inputStream != null) {
				owner.ads = owner.readJsonStream(inputStream);
				isSuccess = true;
			} else {
				owner.loadError = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			owner.loadError = true;
		} finally {
			// The stream is closed in finally, so parse failures release it too.
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return isSuccess;
	}

	protected final Object doInBackground(Object[] args) {
		return fetchAdData();
	}

	protected final void onPostExecute(Object result) {
		// This runs whatever fetchAdData returned, so a failed load still calls showAds with the
		// previous list or null.
		owner.showAds(context, owner.ads, show, displayMode);
	}
}
