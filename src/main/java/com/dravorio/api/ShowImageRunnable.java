/*
 * Makes the given ImageView visible. The change is wrapped in a Runnable so that it can be posted
 * to the UI thread.
 */
package com.dravorio.api;

import android.view.View;
import android.widget.ImageView;

/**
 * 显示图像
 * 必须在UI线程上运行，因为包含了更新视图的操作
 * 
 */
final class ShowImageRunnable implements Runnable {
	final AdManager owner;

	ImageView imageView;

	ShowImageRunnable(AdManager owner, ImageView imageView) {
		this.owner = owner;
		this.imageView = imageView;
	}
	
	public void run() {
		imageView.setVisibility(View.VISIBLE);
	}
}
