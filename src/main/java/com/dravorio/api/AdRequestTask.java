/*
 * Sends one request for a package name and hands the reply to AppConnect. In the background it
 * builds a form body from AppConnect.baseParams, the package name, a user id if one is missing,
 * and an "x" hash. An empty reply or a URL without the expected slot gives false; otherwise
 * handleResponse decides the result. On the UI thread it may call package_receiver, show a pending
 * message as a toast, and notify the listener.
 */
package com.dravorio.api;

import android.os.AsyncTask;
import android.widget.Toast;

/**
 * 消息发送任务
 * <p>此异步任务向服务器发送请求并处理返回结果。
 */
final class AdRequestTask extends AsyncTask {
	final AppConnect connect;

	private String packageName = "";

	public AdRequestTask(AppConnect appConnect, String packageName) {
		connect = appConnect;
		this.packageName = packageName;
	}

	protected final Object doInBackground(Object[] params) {
		String url = Strings.getReportUrl()
				+ AppConnect.actionPath;
		String response;
		String postData = AppConnect.baseParams;
		postData += "&" + AppConnect.packageKey + "=" + packageName;
		String userId;
		// The user id field is added only when the base parameters do not already carry it, so it
		// is never sent twice.
		if (!postData.contains("&" + ConstantStrings.PARAM_KEY_H)) {
			userId = AppConnect.prefs.getString(Strings.decrypt(""), AppConnect.userId);
			postData += "&" + ConstantStrings.PARAM_KEY_H + "=" + userId;
		}
		StringBuilder builder = new StringBuilder();
		builder.append(ConstantStrings.PARTS_B[11]).append(ConstantStrings.PARTS_B[9]).append(ConstantStrings.PARTS_B[14]).append(ConstantStrings.PARTS_B[7])
				.append(ConstantStrings.PARTS_B[24]).append(ConstantStrings.PARTS_B[9]).append(ConstantStrings.PARTS_B[1]).append(ConstantStrings.PARTS_B[15])
				.append(ConstantStrings.PARTS_B[7]).append(ConstantStrings.PARTS_B[21]).append(ConstantStrings.PARTS_B[1]).append(ConstantStrings.PARTS_B[14])
				.append(ConstantStrings.PARTS_B[7]).append(ConstantStrings.PARTS_D[9]).append(ConstantStrings.PARTS_B[7]).append(ConstantStrings.PARTS_B[13])
				.append(ConstantStrings.PARTS_B[1]).append(ConstantStrings.PARTS_B[9]).append(ConstantStrings.PARTS_B[12]).append(ConstantStrings.PARTS_D[2])
				.append(ConstantStrings.PARTS_B[3]).append(ConstantStrings.PARTS_B[15]).append(ConstantStrings.PARTS_B[13]);
		String x = builder.toString();
		// The hash input is the fixed prefix followed by the user id, the app key and the package
		// name, in that order. It is lowercased before hashing and the hex digest is lowercased
		// again, so case in the key or package name never changes x.
		x += AppConnect.userId + connect.appKey + packageName;
		x = x.toLowerCase();
		x = AppConnect.hash(x.getBytes()).toLowerCase();
		postData += "&x=" + x;
		response = AppConnect.httpHelper.post(url, postData);
		if (HttpHelper.isEmpty(response)) {
			return false;
		}
		if (!url.contains(Strings.getSlotY()))
			return false;
		return connect.handleResponse(response);
	}

	protected final void onPostExecute(Object result) {
		// package_receiver runs only when resultFlag is neither "true" nor "false" and
		// Config.received is set. Clearing that flag stops the next task from repeating the call.
		if (!"true".equals(connect.resultFlag) && !"false".equals(connect.resultFlag)) {
			if (Config.received) {
				AppConnect.getInstance(connect.context).package_receiver(packageName,
						0);
				Config.received = false;
			}

		}
		// A non-empty message is shown and cleared only while toasts are enabled. toastEnabled is
		// reset to true either way, so a suppressed message stays pending and can appear after the
		// next request.
		if (!HttpHelper.isEmpty(connect.message)) {
			if (connect.toastEnabled) {
				Toast.makeText(connect.context, connect.message, Toast.LENGTH_LONG).show();
				connect.message = "";
				try {
					if (connect.listener != null) {
						connect.listener.onMessageShown();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			connect.toastEnabled = true;
		}
		// onComplete fires only when the action path equals Strings.getSlotZ().
		if (AppConnect.actionPath.equals(Strings.getSlotZ())) {
			if (connect.listener != null) {
				connect.listener.onComplete();
			}
		}
	}
}
