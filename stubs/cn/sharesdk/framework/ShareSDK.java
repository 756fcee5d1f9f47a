package cn.sharesdk.framework;

import android.content.Context;

/** Stand-in for ShareSDK, a sign-in and share service that is not rebuilt. */
public class ShareSDK {

	public static void initSDK(Context context) {
	}

	public static Platform getPlatform(String name) {
		return new Platform(name);
	}

	public static void removeCookieOnAuthorize(boolean remove) {
	}
}
