package com.telvanor.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 加密保存的配置（登录信息、会话id等）。Each value is stored DES-encrypted (DESEncoder); keys stay
 * plain. A key that is missing, or whose value can't be read back, gives the caller's default.
 */
public class SafeSharePreferenceUtils {

	private static final String FILE_NAME = "telvanor_safe";
	private static final String KEY = "com.telvanor";

	private static SharedPreferences mShared;

	public static void init(Context context) {
		mShared = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
	}

	public static String getString(String key, String defValue) {
		String value = read(key);
		return value == null ? defValue : value;
	}

	public static boolean getBoolean(String key, boolean defValue) {
		String value = read(key);
		return value == null ? defValue : Boolean.parseBoolean(value);
	}

	public static int getInt(String key, int defValue) {
		String value = read(key);
		try {
			return value == null ? defValue : Integer.parseInt(value);
		} catch (NumberFormatException e) {
			return defValue;
		}
	}

	/** A null value removes the key, so it reads back as the default. */
	public static void saveString(String key, String value) {
		if (value == null) {
			mShared.edit().remove(key).commit();
		} else {
			mShared.edit().putString(key, DESEncoder.encrypt(value, KEY)).commit();
		}
	}

	public static void saveBoolean(String key, boolean value) {
		saveString(key, String.valueOf(value));
	}

	public static void saveInt(String key, int value) {
		saveString(key, String.valueOf(value));
	}

	public static void clearDataByKey(Context context, String[] keys) {
		SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
		for (String key : keys) {
			editor.remove(key);
		}
		editor.commit();
	}

	private static String read(String key) {
		String value = mShared.getString(key, null);
		return value == null ? null : DESEncoder.decrypt(value, KEY);
	}
}
