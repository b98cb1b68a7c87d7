/*
 * Button handler for a confirm dialog. It cancels the dialog and then finishes the SDKUtils
 * context, which must be an Activity or the cast throws.
 */
package com.dravorio.api;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * 确认对话框响应
 * 
 */
final class DismissClickListener implements DialogInterface.OnClickListener {
	final SDKUtils utils;

	DismissClickListener(SDKUtils utils) {
		this.utils = utils;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		((Activity)utils.context).finish();
	}
}
