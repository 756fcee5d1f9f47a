/*
 * Acts as a JavaScript bridge for a WebView. Page scripts call jsCallBack with an id and a type
 * code, and the matching detail activity is started with that id as an extra. The
 * @JavascriptInterface annotation is what lets scripts reach the method. The context given to the
 * constructor is kept and used for every launch.
 */
package com.telvanor.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.telvanor.activity.BuddyInfoActivity;
import com.telvanor.activity.DiveShopDetailActivity;
import com.telvanor.activity.DstnCityActivity;
import com.telvanor.activity.LogDetailsActivity;
import com.telvanor.activity.ViewSpotActivity;

public class JsInterface {

	/**
	 * Codes that page scripts pass as the type argument of jsCallBack.
	 */
	public static final String TAG_BUDD = "1001";// 潜伴
	public static final String TAG_SITE = "1002";// 潜点
	public static final String TAG_SHOP = "1003";// 潜水店
	public static final String TAG_LOG = "1004";// 潜水日志
	public static final String TAG_ACTIVITY = "1005";// 潜水活动
	public static final String TAG_DSTN_DETAIL = "1006";// 旅行地详情
	
	/**
	 * Intents are started from this context without FLAG_ACTIVITY_NEW_TASK, so it must be an
	 * Activity context.
	 */
	private Context mContext;

	public JsInterface(Context context) {
		this.mContext = context;
	}

	/**
	 * Js 机制回调
	 * 
	 * @param id
	 * @param type
	 */
	@JavascriptInterface
	public void jsCallBack(String id, String type) {
		// A null or empty argument ends the call before any launch.
		if (TextUtils.isEmpty(type) || TextUtils.isEmpty(id)) {
			return;
		}

		// Codes are compared as exact strings, so an unknown code such as "1007" matches no branch
		// and does nothing; each branch puts the id under its own extra key.
		if (type.equals(TAG_BUDD)) {// 用户
			mContext.startActivity(new Intent(mContext, BuddyInfoActivity.class)
					.putExtra("userID", id));

		} else if (type.equals(TAG_SITE)) {// 潜点
			mContext.startActivity(new Intent(mContext, ViewSpotActivity.class)
					.putExtra("diveSiteID", id));

		} else if (type.equals(TAG_SHOP)) {// 潜水店
			mContext.startActivity(new Intent(mContext, DiveShopDetailActivity.class)
					.putExtra("diveShopID", id));

		} else if (type.equals(TAG_LOG)) { // 潜水日志
			mContext.startActivity(new Intent(mContext, LogDetailsActivity.class)
					.putExtra("diveLogID", id));

		} else if (type.equals(TAG_ACTIVITY)) { // 潜水活动：不处理
		} else if (type.equals(TAG_DSTN_DETAIL)) { // 目的地详情
			mContext.startActivity(new Intent(mContext, DstnCityActivity.class)
					.putExtra("destID", id));
		}
	}
}
