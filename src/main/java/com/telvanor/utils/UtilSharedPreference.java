/*
 * Keeps boolean flags in the app-private preferences file FILE_NAME, which outlive the process;
 * the reader and the writer open the same file by that name.
 */
package com.telvanor.utils;

import android.content.Context;

/**
 * 普通配置（如引导页是否已看过）。An unset flag reads as false.
 */
public class UtilSharedPreference {

	private static final String FILE_NAME = "telvanor";

	public static boolean getBooleanValue(Context context, String key) {
		return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getBoolean(key, false);
	}

	public static void saveBoolean(Context context, String key, boolean value) {
		context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
	}
}
