/*
 * Measures the ad width, reads and writes text files under external storage, and gives page
 * scripts banner show, hide, resize and close. The banner fields are static, shared by every
 * instance. AppConnect.showBannerAd sets them, and each script call posts its runnable to the main
 * thread only while bannerLayout is set.
 */
package com.dravorio.api;

import android.app.Dialog;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * SDK 工具类，也是广告页面的脚本接口
 */
public final class SDKUtils {
	static LinearLayout bannerLayout;

	static LinearLayout bannerContainer;

	static AppListener bannerListener;

	final Context context;

	Dialog dialog;

	final Handler handler = new Handler(Looper.getMainLooper());

	SDKUtils(Context context) {
		this.context = context;
	}

	SDKUtils(Context context, Dialog dialog) {
		this.context = context;
		this.dialog = dialog;
	}

	final int getAdWidth() {
		Display d = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		// Takes the shorter side so the width holds in either orientation; a 1080x1920 display
		// gives 1080.
		return Math.min(d.getWidth(), d.getHeight());
	}

	private File localFile(String name, String dirPath) {
		// dirPath is appended straight to the storage root, so it must start with a separator,
		// such as "/ads".
		return new File(Environment.getExternalStorageDirectory().toString() + dirPath, name);
	}

	final String loadStringFromLocal(String name, String dirPath) {
		try {
			return HttpHelper.read(new FileInputStream(localFile(name, dirPath)));
		} catch (Exception e) {
			// Any failure, a missing file included, gives "".
			return "";
		}
	}

	final void saveDataToLocal(String data, String name, String dirPath, boolean append) {
		try {
			File f = localFile(name, dirPath);
			// mkdirs creates any missing parent folders. With append false, the file is
			// overwritten.
			f.getParentFile().mkdirs();
			FileOutputStream out = new FileOutputStream(f, append);
			out.write(data.getBytes("UTF-8"));
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only plain files directly in dir are deleted, and subfolders stay. listFiles gives null when
	 * dir is missing or is not a folder.
	 */
	final void deleteLocalFiles(File dir) {
		File[] files = dir.listFiles();
		if (files != null) {
			for (File f : files) {
				if (f.isFile()) {
					f.delete();
				}
			}
		}
	}

	private void postBanner(Runnable r) {
		// With no banner layout the runnable is dropped, so script calls made before showBannerAd
		// do nothing.
		if (bannerLayout != null) {
			handler.post(r);
		}
	}

	/**
	 * Script calls arrive on a WebView thread, not the main thread, so every banner change is
	 * posted to the handler.
	 */
	@JavascriptInterface
	public void showBanner(String height) {
		postBanner(new ShowBannerRunnable(this, height));
	}

	@JavascriptInterface
	public void hideBanner() {
		postBanner(new HideBannerRunnable(this));
	}

	@JavascriptInterface
	public void resizeBanner() {
		postBanner(new ResizeBannerRunnable(this, (WindowManager) context.getSystemService(Context.WINDOW_SERVICE)));
	}

	@JavascriptInterface
	public void closeBanner() {
		postBanner(new CloseBannerRunnable(this));
	}
}
