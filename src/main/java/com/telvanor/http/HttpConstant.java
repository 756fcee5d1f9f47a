/*
 * Central string constants for network access: server roots built from SERVER_HOST, API method
 * names appended to TELVANOR_SERVER, sharing keys and OAuth settings, local asset pages, and
 * field-name keys. SERVER_HOST and WEATHER_SERVER read the system property once, at class
 * initialization, so setting the property later changes nothing.
 */
package com.telvanor.http;

public class HttpConstant {

	/** The back end's host. The system property "telvanor.server" (e.g. http://127.0.0.1:8080) points the app at another one. */
	public static final String SERVER_HOST = System.getProperty("telvanor.server", "http://server.example");
	/**
	 * These resource roots are not final, so code may reassign them; they are computed from
	 * SERVER_HOST at class load. The first three lack the trailing slash that RESIMAGEPATH has, so
	 * a file name appended to them needs its own leading slash.
	 */
	public static String TELVANOR_SERVER_VOICE= SERVER_HOST + "/telvanor_server/diveres/voices";
	public static  String TELVANOR_SERVER_IMGPATH = SERVER_HOST + "/telvanor_server/diveres/imgs";
	public static String  TELVANOR_SERVER_ICONPATH= SERVER_HOST + "/telvanor_server/diveres/headimgs";
	public static  String TELVANOR_SERVER_RESIMAGEPATH = SERVER_HOST + "/telvanor_server/diveres/resimgs/";
	/** Weather forecasts, followed by a destination's weather code; the back end's weather path when "telvanor.server" is set. */
	public static final String WEATHER_SERVER = System.getProperty("telvanor.server") != null
			? SERVER_HOST + "/telvanor_server/weather/"
			: "https://query.yahooapis.com/v1/public/yql?format=json&q=select%20*%20from%20weather.forecast%20where%20woeid%3D";
	
	public static String APP_KEY_WEIXIN="YOUR_WEIXIN_APP_ID";
	public static String APP_KEY_SINA="YOUR_SINA_APP_KEY";
	public static String SHARESERVERURL="shareServerUrl";
	
	/**
	 * Each method name is appended straight to TELVANOR_SERVER to form the request path; for
	 * example, "login" gives SERVER_HOST + "/telvanor_server/api/login". HttpManager also compares
	 * against METHOD_LOGIN and METHOD_REGISTER to decide when to store the session id and when to
	 * skip response logging.
	 */
	public static final String METHOD_LOGIN = "login";

	public static final String METHOD_REGISTER = "register";

	public static final String METHOD_SEARCHBUDDIES = "searchBuddies";

	public static final String METHOD_NEARBYBUDDIES = "nearbyBuddies";

	public static final String METHOD_NEARBYDIVESITES = "nearbyDiveSites";

	public static final String METHOD_NEARBYACTIVITIES = "nearbyActivities";

	public static final String METHOD_NEARBYLOGS = "nearbyLogs";

	public static final String METHOD_NEARBYDIVESHOPS = "nearbyDiveShops";

	public static final String METHOD_SEARCHDESTNCOLUMN = "searchDestnColumn";

	public static final String METHOD_GETUSERLOGS = "getUserLogs";
	public static final String METHOD_GETUSERLOGCMT = "getUserLogCmt";
	
	public static final String METHOD_AUTHORIZELOG = "authorizeLog";
	public static final String METHOD_GETAUTHORIZELOG = "getAuthorizeMsgs";
	public static final String METHOD_GETNOTICES = "getNotices";

	/**
	 * AreaCardTask uses this value both as the request path and as the cache file name.
	 */
	public static final String METHOD_AREACARDCOUNTRIES = "getAreaCardCountries";

	public static final String METHOD_GETUSERFAVORITEDESTN = "getUserFavoriteDestns";
	public static final String METHOD_GETUSERFAVORITELOGS = "getUserFavoriteLogs";

	public static final String METHOD_GETRECMDBUDDIES = "getRecmdBuddies";
	public static final String METHOD_GETUSERBUDDIES = "getUserBuddies";
	
	public static final String METHOD_GETACTIVITIES = "getActivities";
	public static final String METHOD_ACTIVITYDETAIL = "activityDetail";
	
	public static final String METHOD_RESTPWD = "restPwd";
	
	public static final String METHOD_FOLLOW = "follow";
	public static final String METHOD_UNFOLLOW = "unfollow";

	/**
	 * Built from pieces that each end with a comma except the last, giving one comma-separated
	 * permission list; any added piece must keep the comma at the join.
	 */
	public static final String SCOPE = 
			"email,direct_messages_read,direct_messages_write,"
					+ "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
					+ "follow_app_official_microblog," + "invitation_write";
	
	public static final String REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";

	public static final String TELVANOR_ABOUT_URL = "file:///android_asset/html/page.html";
	public static final String TELVANOR_AGREEMENT_URL = "file:///android_asset/html/argment.html";
	
	/**
	 * Ends with a slash so that method names can be appended directly; HttpManager then adds
	 * slash-separated GET values after the method.
	 */
	public static final String TELVANOR_SERVER = SERVER_HOST + "/telvanor_server/api/";
	
	/**
	 * Used as the request header name that carries the session id, and as the key HttpManager
	 * reads the id from in login and register responses.
	 */
	public  static final String HK_SESSION_ID = "hkSessionId";
	
	public final static String HOTDSTN = "";

	/**
	 * Each value is the exact key text. Renaming a constant leaves the key unchanged, while
	 * editing a value changes it everywhere the constant is used.
	 */
	public static final String TYPE = "type";// 类型
	public static final String NAME = "name";
	public static final String RESPCODE = "respCode";
	public static final String RESPDESC = "respDesc";

	public static final String EMAIL = "email";// 邮箱
	public static final String PASSWORD = "password";// 密码
	public static final String THIRDID = "thirdId";// 第三方id（用户id）
	public static final String THIRDTYPE = "thirdType";// 第三方类型
	public static final String NICKNAME = "nickname";// 昵称
	public static final String GENDER = "gender";// 性别
	public static final String PERSONALDES = "personalDes";// 个人描述
	public static final String HEADPICURL = "headPicUrl";// 头像下载路径
	public static final String HEADPICPATH = "headPicPath";// 头像保存路径
	public static final String RESIDENTDESTINATIONNAME = "residentDestinationName";// 居住地名称
	public static final String CONTACTINFO = "contactInfo";// 联系方式
	/**
	 * Its values "1" and "2" match the keys of DataCenter.contactsType, which turns them into
	 * display labels.
	 */
	public static final String CONTACTTYPE = "contactType";// 联系方式类型（1：微信，2：qq）
	public static final String ACUSER = "acUser"; // 是否推荐关注
	/**
	 * The constant's name differs from its value: the key actually used is "tags".
	 */
	public static final String LABELS = "tags"; // 标签
	public static final String USECONTACTS = "useContacts"; // 联系人
	public static final String ISFOLLOW = "isFollow"; // 是否关注
	
	
	public static final String USERID = "userID";
	public static final String DIVELOGID = "diveLogID";
	public static final String LOGS = "logs";
	public static final String NOTICES = "notices";
	public static final String AREAS = "areas";
	public static final String DISTANCE = "distance";// 距离范围
	public static final String CURRENTLEVEL = "currentLevel"; // 当前等级
	public static final String RECMDBUDDIES = "recmdBuddies"; // 推荐关注
	public static final String DIVESHOPID = "diveShopID";
	public static final String LOGSUMMARY = "logSummary";
	public static final String TEXTSUMMARY = "textSummary";
	public static final String PICPATH = "picPath";
	public static final String LAT = "lat";
	public static final String LNG = "lng";
	public static final String DESTNS = "destns";
	public static final String TAGID = "tagID";
	public static final String DIVERLEVEL = "diverLevel";
	public static final String LOGDATE = "logDate";
	public static final String AREAID = "areaID";
	public static final String COUNTRYID = "countryID";
	public static final String PAGENUM = "pageNum";
	public static final String BUDDIES = "buddies";

	public static final String TITLE = "title";
	public static final String ACTIVITYTYPE="activityType";
	public static final String DIVESITEID = "diveSiteID";
	public static final String ACTIVITYID="activityId";
	public static final String JOINNUM="joinNum";
	public static final String DIFFICULT = "difficult";
	public static final String RATE = "rate";
	public static final String AVGDIVEPRICE = "avgDiveprice";
	public static final String LOGINTYPE = "loginType";
	public static final String DESTID="destID";
	public static final String BODYTEXT = "bodytext";
	public static final String ACTIVITYPOSTID="activityPostID";
	public static final String DIVESITENAME ="diveSiteName";
	public static final String DESTINATIONNAME = "destinationName";
	public static final String ACTIVITIES = "activities";
	
	public static final String DESTINATIONID="destinationID";
	public static final String DIVESITES = "diveSites";
	public static final String STARTDATE="startDate";
	public static final String ENDDATE="endDate";
	public static final String DESTINATIONS = "destinations";
	public static final String DES = "des";
	public static final String JOINDATE = "joinDate";
	/**
	 * These keys share their text with the METHOD_ constants of the same names but are separate
	 * constants, so changing one does not change the other.
	 */
	public static final String NEARBYLOGS = "nearbyLogs";
	public static final String NEARBYBUDDIES = "nearbyBuddies";
	public static final String COUNTRIES="countries";
	public static final String NEARBYDIVESITES = "nearbyDiveSites";
	public static final String NEARBYACTIVITIES = "nearbyActivities";
	public static final String NEARBYDIVESHOPS = "nearbyDiveShops";

	
	public static final String PLATFORM="platform";
	public static final String TYPENAME="typeName";

}
