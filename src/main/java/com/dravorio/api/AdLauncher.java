/*
 * Opens a link in another app through a view intent, and can first count how many activities would
 * take that intent.
 */
package com.dravorio.api;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 打开广告链接
 */
final class AdLauncher {
	private static Intent viewIntent(String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// NEW_TASK lets the intent start from a context that is not an activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return intent;
	}

	/**
	 * @return 能打开该链接的应用数
	 */
	static int countHandlers(Context ctx, String url) {
		return ctx.getPackageManager().queryIntentActivities(viewIntent(url), 0).size();
	}

	/**
	 * Starts the intent only when handlerCount is positive, as countHandlers returns, so a link no
	 * app can open starts nothing instead of throwing ActivityNotFoundException.
	 */
	void open(Context ctx, AdConfig config, String url, String label, int handlerCount, String template) {
		if (handlerCount > 0) {
			ctx.startActivity(viewIntent(url));
		}
	}
}
