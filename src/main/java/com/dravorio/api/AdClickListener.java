/*
 * Handles a tap on one ad view. On click it reads the ad at the stored index from the shared
 * AppConnect.adInfoList and passes that ad's id to AppConnect.clickAd.
 */
package com.dravorio.api;

import android.content.Context;
import android.view.View;

/**
 * 广告被点击后的响应类
 *
 */
public final class AdClickListener implements View.OnClickListener {

	final MiniAdView owner;

	Context context;

	int adIndex = 0;

	/**
	 * 
	 * @param adHolder
	 *            适配器类
	 * @param context
	 *            上下文
	 * @param index
	 *            广告数组索引
	 */
	public AdClickListener(MiniAdView adHolder, Context context, int index) {
		owner = adHolder;
		adIndex = index;
		this.context = context;
	}

	@Override
	public final void onClick(View view) {
		AdInfo ad;
		try {
			// The index is looked up when the click happens, not when the listener is built. If
			// the shared list has shrunk by then, the lookup throws and the catch below only logs
			// it.
			ad = (AdInfo) AppConnect.adInfoList.get(adIndex);
			String adId = ad.getAdId();
			AppConnect.getInstance(context).clickAd(context, adId);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
