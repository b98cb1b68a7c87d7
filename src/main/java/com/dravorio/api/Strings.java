package com.dravorio.api;

/**
 * decrypt returns its argument unchanged, so each getter yields its literal exactly as written.
 */
final class Strings {
	static String decrypt(String s) {
		return s;
	}

	static String getReportUrl() {
		return decrypt("");
	}

	static String getBackupHost() {
		return decrypt("");
	}

	static String getSlotD() {
		return decrypt("");
	}

	static String getSlotY() {
		return decrypt("");
	}

	static String getSlotZ() {
		return decrypt("");
	}

	static String getAdIndexKey() {
		return decrypt("");
	}
}
