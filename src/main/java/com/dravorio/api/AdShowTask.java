/*
 * Runs one AdManager step off the UI thread. With no ad it creates and opens ads from pendingAds,
 * which must be assigned before execute. With an ad it records that ad's display.
 */
package com.dravorio.api;

import android.os.AsyncTask;

import java.util.List;

final class AdShowTask extends AsyncTask {
	final AdManager owner;

	List pendingAds;

	AdInfo ad;

	AdShowTask(AdManager owner, AdInfo ad) {
		this.owner = owner;
		this.ad = ad;
	}

	protected final Object doInBackground(Object[] arg0) {
		if (ad == null) {
			owner.createAndOpenAd(pendingAds);
		} else {
			owner.trackAdDisplay(ad);
		}
		return true;
	}
}
