/*
 * Lists the callbacks an app implements to hear when a message was shown, work completed or the
 * banner closed.
 */
package com.dravorio.api;

public interface AppListener {
	void onMessageShown();

	void onComplete();

	void onBannerClose();
}
