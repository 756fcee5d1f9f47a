package com.telvanor.utils;

import android.util.Log;

/**
 * 日志。A null message is logged as "null" (Log itself refuses one), since most callers pass
 * an exception's message.
 */
public class LogUtils {

	private static final String TAG = "telvanor";

	public static void d(String msg) {
		Log.d(TAG, String.valueOf(msg));
	}

	public static void e(String msg) {
		Log.e(TAG, String.valueOf(msg));
	}

	public static void e(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}
}
