/*
 * Holds the preferences file name that AppConnect opens, along with character tables.
 */
package com.dravorio.api;

final class SdkConstants {
	static final String prefsName = "";
	static final String[] chars = new String[] {"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
	static final String[] primaryChars = new String[] {"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
	static final String[] separatorChars = new String[] {"", ""};
}
