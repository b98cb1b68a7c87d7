/*
 * Posts form bodies over HTTP and reads replies as UTF-8 text, with record sending a report on a
 * background thread.
 */
package com.dravorio.api;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class HttpHelper {
	/**
	 * A string of only whitespace counts as empty, so "  " gives true.
	 */
	public static boolean isEmpty(String s) {
		return s == null || s.trim().length() == 0;
	}

	static void record(Context ctx, String key, String value) {
		// getInstance builds a new AppConnect if close has run, and the params are built on the
		// caller's thread before the thread starts.
		final String params = AppConnect.getInstance(ctx).getParams(ctx) + "&" + key + "=" + value;
		// The post runs off the main thread, where Android rejects network calls, and its reply is
		// discarded.
		new Thread() {
			public void run() {
				AppConnect.httpHelper.post(Strings.getReportUrl(), params);
			}
		}.start();
	}

	static String read(InputStream in) throws IOException {
		ByteArrayOutputStream data = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		while ((n = in.read(buf)) != -1) {
			data.write(buf, 0, n);
		}
		in.close();
		return data.toString("UTF-8");
	}

	final String post(String address, String params) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(address).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			conn.setDoOutput(true);
			OutputStream out = conn.getOutputStream();
			out.write(params.getBytes("UTF-8"));
			out.close();
			// Any non-200 status, redirects included, returns "" just as a failure does, so
			// callers cannot tell an error from an empty body.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return "";
			}
			return read(conn.getInputStream());
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		} finally {
			// Disconnecting in finally releases the connection on success, on a bad status and on
			// an exception alike.
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
