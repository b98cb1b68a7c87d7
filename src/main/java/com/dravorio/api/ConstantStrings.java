/*
 * Gathers shared string tables and query keys, as public arrays and package-level constants.
 */
package com.dravorio.api;

public final class ConstantStrings {
	public static final String[] primaryTable = new String[] {"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
	public static final String[] secondaryTable = new String[] {"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
	public static final String[] auxiliaryTable = new String[] {"", "", "", ""};
	public static final String[] PARTS_A = new String[] {"", "", "", ""};
	public static final String[] PARTS_B = new String[] {"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
	public static final String[] PARTS_C = new String[] {"", ""};
	public static final String[] PARTS_D = new String[] {"", "", "", "", "", "", "", "", "", ""};
	/**
	 * AppConnect.getParams uses PARAM_KEY_I as the name of the app-key parameter and PARAM_KEY_H
	 * as the name of the user-id parameter.
	 */
	static final String PARAM_KEY_H = "";
	static final String PARAM_KEY_I = "";
	static final String PREFS_NAME = "";
	static final String CACHE_SUFFIX = "";
	static final String JS_METHOD_NAME = "";
	static final String JS_METHOD_ARG = "";
	static final String RELOAD_METHOD_NAME = "";
	static final String LAYER_METHOD_NAME = "";
}
