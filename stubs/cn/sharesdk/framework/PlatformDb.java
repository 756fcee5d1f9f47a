package cn.sharesdk.framework;

/** Stand-in for ShareSDK's record of the account that a platform authorised. */
public class PlatformDb {

	private final String userId;
	private final String userName;

	PlatformDb(String userId, String userName) {
		this.userId = userId;
		this.userName = userName;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public String getUserIcon() {
		return "";
	}
}
