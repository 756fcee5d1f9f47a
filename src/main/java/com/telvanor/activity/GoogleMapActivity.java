/*
 * Shows markers on a local HTML map page inside a WebView, with a JavaScript bridge named
 * jsCallback. onCreate reads the marker type and an optional centre point from the intent, then
 * loads the page. When the page finishes loading, it calls the page's initialize function, then
 * lodingMapData turns the GlobalCache list into MapGSPModle beans and passes them as JSON to
 * centerAt. The close button ends the activity, and pause and resume are reported to
 * MobclickAgent.
 */
package com.telvanor.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSON;
import com.telvanor.R;
import com.telvanor.base.BaseActivity;
import com.telvanor.model.MapGSPModle;
import com.telvanor.utils.GlobalCache;
import com.telvanor.utils.JsInterface;
import com.telvanor.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressLint("SetJavaScriptEnabled")
public class GoogleMapActivity extends BaseActivity {
	private WebView mWebView;
	private String type;
	/**
	 * Stays 0.0 when the intent has no latitude extra; the same holds for curtLongitude.
	 */
	private double curtLatitude;
	private double curtLongitude;
	/**
	 * Set in onPageFinished and never reset; lodingMapData pushes markers only when this is true.
	 */
	private boolean webviewReady;//webview是否已经加载完毕.

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = View.inflate(this, R.layout.activity_maps, null);
		addView(view);
		setTitle("地图");// title
		// Runs before initWebView so that type and the curt coordinates are set before
		// onPageFinished reads them.
		getIntentData();
		initWebView();
	}

	/**
	 * 初始化webview
	 */
	private void initWebView() {
		// The dialog is dismissed in onPageFinished.
		showProgressDialog();
		findViewById(R.id.button_down).setOnClickListener(this);
		mWebView = (WebView) findViewById(R.id.webview);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.addJavascriptInterface(new JsInterface(this), "jsCallback");
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				disMissProgressDialog();
				webviewReady = true;
				// Example: a cached position of 22.5, 114.0 and no intent coordinates gives
				// javascript:initialize(22.5,114.0,0.0,0.0,10).
				String centerMarkURL = "javascript:initialize("
						+ GlobalCache.getInstance().getLatitude()
						+ ","
						+ GlobalCache.getInstance().getLongitude()
						+ ","
						+ curtLatitude
						+ ","
						+ curtLongitude
						+ ",10)";
				mWebView.loadUrl(centerMarkURL);
				// Runs after initialize has been issued, so the markers follow the map set-up
				// call.
				lodingMapData();
			}
		});
		mWebView.loadUrl("file:///android_asset/html/find_googlemap.html");
	}

	/**
	 * 获取传过来的type类型
	 */
	private void getIntentData() {
		Intent intent = getIntent();
		type = intent.getStringExtra("type");
		String la = intent.getStringExtra("latitude");
		if (!TextUtils.isEmpty(la)) {
			// Only null or empty text is guarded; non-numeric text makes Double.valueOf throw
			// NumberFormatException.
			curtLatitude = Double.valueOf(la);
		}
		String lo = intent.getStringExtra("longitude");
		if (!TextUtils.isEmpty(lo)) {
			curtLongitude = Double.valueOf(lo);
		}
	}

	/**
	 * type 1001=显示用户,1002=显示潜点 1003=显示潜店 1004=显示日志
	 * 1005=查看当前位置,1006=查看海岛。每个对象使用Map<String,Object>存储其他参数
	 */
	private void lodingMapData() {
		List<Map<String, Object>> mDataList = GlobalCache.getInstance()
				.getGoogleMapDataList();
		// A null or empty list means no markers and no centerAt call.
		if (!Utils.isNullOrEmpty(mDataList)) {
			List<MapGSPModle> mList = new ArrayList<MapGSPModle>();
			for (int i = 0; i < mDataList.size(); i++) {
				MapGSPModle bean = new MapGSPModle();
				Map<String, Object> map = mDataList.get(i);
				// The casts expect lat and lng to be stored as strings; any other value type
				// throws ClassCastException.
				String la = (String) map.get("lat");
				String lo = (String) map.get("lng");
				if (!TextUtils.isEmpty(la)) {
					bean.lat = Double.valueOf(la);
				}
				if (!TextUtils.isEmpty(lo)) {
					bean.lon = Double.valueOf(lo);
				}
				// type comes from the intent, so a missing extra makes type.equals throw. A value
				// that matches no branch still adds the bean, with only lat, lon and type set.
				bean.type = type;
				if (type.equals("1001")) {
					bean.image = "file:///android_asset/icons/"
							+ MapGSPModle.MAP_MARKER_ICONS[0];
					bean.title = (String) map.get("nickname");
					bean.itemId = (String) map.get("userID");
				} else if (type.equals("1002")) {
					bean.image = "file:///android_asset/icons/"
							+ MapGSPModle.MAP_MARKER_ICONS[1];
					bean.title = (String) map.get("name");
					bean.itemId = (String) map.get("diveSiteID");
				} else if (type.equals("1003")) {
					bean.image = "file:///android_asset/icons/"
							+ MapGSPModle.MAP_MARKER_ICONS[2];
					bean.title = (String) map.get("name");
					bean.itemId = (String) map.get("diveShopID");
				} else if (type.equals("1004")) {
					bean.image = "file:///android_asset/icons/"
							+ MapGSPModle.MAP_MARKER_ICONS[3];
					bean.itemId = (String) map.get("diveLogID");
				} else if (type.equals("1005")) {// 当前位置
					bean.image = "file:///android_asset/icons/"
							+ MapGSPModle.MAP_MARKER_ICONS[4];
				} else if (type.equals("1006")) {
					bean.image = "file:///android_asset/icons/"
							+ MapGSPModle.MAP_MARKER_ICONS[5];
					bean.title = (String) map.get("name");
					bean.itemId = (String) map.get("destinationID");
				}
				mList.add(bean);
			}
			if (!Utils.isNullOrEmpty(mList)) {
				// The whole list goes to centerAt in one call, as a JSON array of the bean fields
				// built by fastjson.
				String centerURL = "javascript:centerAt("
						+ JSON.toJSONString(mList) + ")";
				// This is true on the path from onPageFinished, because the flag is set before
				// lodingMapData is called.
				if (webviewReady) {
					mWebView.loadUrl(centerURL);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.button_down) {
			finish();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Each onPause is paired with the onResume call below, to report the analytics session.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
