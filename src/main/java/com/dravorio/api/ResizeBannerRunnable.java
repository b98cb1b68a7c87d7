/*
 * Expands the banner to fill the screen; it must run on the UI thread. It reads the default
 * display's width and height in pixels when it runs, so a rotation before then is reflected.
 */
package com.dravorio.api;

import android.view.WindowManager;
import android.widget.LinearLayout;

/**
 * 调整广告条大小，必须在主线程中执行，否则程序将崩溃。
 * 
 */
final class ResizeBannerRunnable implements Runnable {
	
	final SDKUtils utils;
	
	final WindowManager windowManager;

	/**
	 * @param sdkUtils SDK工具类实例 
	 * @param wm 窗口管理器实例
	 */
	ResizeBannerRunnable(SDKUtils sdkUtils, WindowManager wm) {
		utils = sdkUtils;
		windowManager = wm;
	}

	/**
	 * {@inheritDoc}
	 */
	public final void run() {
		utils.bannerLayout.setLayoutParams(new LinearLayout.LayoutParams(
				windowManager.getDefaultDisplay().getWidth(), windowManager.getDefaultDisplay().getHeight()));
	}

}
