package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * Stand-in for a ShareSDK platform. Authorising ("showUser") completes at once with an account
 * that the stand-in makes from the platform's name.
 */
public class Platform {

	/** ShareSDK's action code for reading the user's account. */
	public static final int ACTION_USER_INFOR = 8;

	private final String name;
	private PlatformActionListener listener;

	Platform(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	public void SSOSetting(boolean disable) {
	}

	public void removeAccount() {
	}

	public void removeAccount(boolean removeCookie) {
	}

	public void showUser(String account) {
		if (listener != null) {
			listener.onComplete(this, ACTION_USER_INFOR, new HashMap<String, Object>());
		}
	}

	public PlatformDb getDb() {
		return new PlatformDb(name.toLowerCase() + "-user", name + " diver");
	}

	/** What a share sends to a platform. */
	public static class ShareParams {

		public String title;
		public String titleUrl;
		public String text;
		public String imageUrl;
		public String url;
	}
}
