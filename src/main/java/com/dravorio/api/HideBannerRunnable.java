/*
 * Hides the banner by giving its layout full width and zero height. Unlike closing, the banner's
 * views stay in their container, so showing it again only needs new layout params.
 */
package com.dravorio.api;

import android.widget.LinearLayout;

/**
 * 隐藏广告条，此类需要在主线程中执行，否则程序将崩溃 
 */
final class HideBannerRunnable implements Runnable {

	final SDKUtils utils;

	/**
	 * 隐藏广告条
	 * <p>此类需在主线程中执行，否则程序将崩溃。
	 * 
	 * @param sdkUtils SDK 工具类 
	 */
	HideBannerRunnable(SDKUtils sdkUtils) {
		utils = sdkUtils;
	}

	/**
	 * {@inheritDoc}
	 */
	public final void run() {
		utils.bannerLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, 0));
	}

}
