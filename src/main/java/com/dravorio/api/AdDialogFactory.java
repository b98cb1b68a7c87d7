/*
 * Builds the ad dialog. It picks a no-title theme, which is fullscreen when the host Activity
 * window has FLAG_FULLSCREEN, gives the window a transparent background, and fills it with the
 * AdWebViewBuilder layout bound to the same dialog.
 */
package com.dravorio.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

/**
 * 创建对话框工厂类
 * 
 */
public class AdDialogFactory {

	Dialog dialog;
  
	/**
	 * 创建广告对话框
	 * @param context
	 * @param config
	 * @return
	 */
	protected Dialog createDialog(Context context, AdConfig config) {
		try {
			// The cast fails when the context is not an Activity, and the catch then falls back to
			// the non-fullscreen theme.
			if ((((Activity)context).getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0) {
				dialog = new Dialog(context, android.R.style.Theme_NoTitleBar_Fullscreen);
			} else {
				dialog = new Dialog(context, android.R.style.Theme_NoTitleBar);
			}
		} catch (Exception e) {
			dialog = new Dialog(context, android.R.style.Theme_NoTitleBar);
			e.printStackTrace();
		}
		dialog.getWindow().setBackgroundDrawable(DrawableUtils.createDrawable(0, "#00000000"));
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(new AdWebViewBuilder().buildView(context, null, config, dialog));
		return dialog;
	}
}
