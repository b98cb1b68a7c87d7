/*
 * Shows the banner on the UI thread. It sizes the banner to the SDK ad width and to the given
 * height or a 6.4:1 ratio, and adds it to the container the first time.
 */
package com.dravorio.api;

import android.widget.LinearLayout;

/**
 * 显示广告条 必须在主线程中执行，否则程序将崩溃。
 */
final class ShowBannerRunnable implements Runnable {

	final SDKUtils utils;

	final String heightSpec;

	/**
	 * @param sdkUtils SDK工具类 实例
	 * @param height 广告条高度规范
	 */
	ShowBannerRunnable(SDKUtils sdkUtils, String height) {
		utils = sdkUtils;
		heightSpec = height;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public final void run() {
		int width = utils.getAdWidth();
		int height;
		if (!HttpHelper.isEmpty(heightSpec)) {
			height = Integer.parseInt(heightSpec);
		} else {
			// Without a height the banner keeps a 6.4:1 ratio: a width of 640 gives 100 and 480
			// gives 75. A non-numeric heightSpec makes parseInt throw.
			height = (int) (width / 6.4f);
		}
		utils.bannerLayout.setLayoutParams(new LinearLayout.LayoutParams(width,
				height));
		// The parent check keeps the same view from being added twice, which Android rejects.
		if (utils.bannerLayout.getParent() == null) {
			utils.bannerContainer.addView(utils.bannerLayout);
		}

	}

}
