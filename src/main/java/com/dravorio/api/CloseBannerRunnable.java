/*
 * Closes the banner; it must run on the UI thread. It collapses the banner layout to zero height,
 * removes every view from its container, and then notifies the banner listener if one is set.
 */
package com.dravorio.api;

import android.widget.LinearLayout;

/**
 * 关闭广告条  <p>此类需在主线程中执行，否则程序将崩溃。
 */
final class CloseBannerRunnable implements Runnable {
	final SDKUtils utils;

	CloseBannerRunnable(SDKUtils utils) {
		this.utils = utils;
	}

	public final void run() {
		utils.bannerLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 0));
		utils.bannerContainer.removeAllViews();
		if (utils.bannerListener != null) {
			utils.bannerListener.onBannerClose();
		}
	}
}
