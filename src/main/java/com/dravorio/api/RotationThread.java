package com.dravorio.api;

/**
 * 每隔 minRefreshInterval 秒换下一条迷你广告，直到视图关闭
 */
final class RotationThread extends Thread {
	final MiniAdView view;

	RotationThread(MiniAdView view) {
		this.view = view;
	}

	public final void run() {
		try {
			while (view.visible) {
				Thread.sleep(MiniAdView.minRefreshInterval * 1000L);
				// The flag is checked again after the sleep so that a close during the wait loads
				// no further ad.
				if (!view.visible) {
					return;
				}
				// The count is read again at every step so that newly added ads join the rotation.
				// With 3 ads, index 2 wraps to 0, and with none the index stays 0.
				MiniAdView.adCount = AppConnect.getInstance(view.ctx).getAdInfoList().size();
				view.index = view.index + 1 < MiniAdView.adCount ? view.index + 1 : 0;
				view.loadAd(view.index);
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
