/*
 * Holds one ad's id, text, link and report address, each an empty string until set, plus an
 * optional icon.
 */
package com.dravorio.api;

import android.graphics.Bitmap;

final class AdInfo {
	String adId = "";
	String adText = "";
	Bitmap adIcon;
	String url = "";
	String reportUrl = "";

	String getAdId() {
		return adId;
	}

	String getAdText() {
		return adText;
	}

	Bitmap getAdIcon() {
		return adIcon;
	}

	String getReportUrl() {
		return reportUrl;
	}
}
