/*
 * Shows one activity post. onCreate inflates the layout, binds the views, starts loading a local
 * map page in a WebView, reads the post id from the intent and requests the "activityDetail"
 * record. setVaule pushes the reply map into the views: counters, dates, organizer info, contact
 * rows and the photo list adapter. The destination marker needs two events that can finish in
 * either order. setVaule stores the coordinates in mMapData and draws them if webviewReady is set,
 * while onPageFinished sets webviewReady and redraws mMapData, so the marker appears once both the
 * page and the data are in.
 */
package com.telvanor.activity;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.telvanor.R;
import com.telvanor.adapter.StealthDetailPicsAdapter;
import com.telvanor.base.BaseActivity;
import com.telvanor.http.HttpManager;
import com.telvanor.http.RequestCallback;
import com.telvanor.http.request.RequestBean;
import com.telvanor.http.request.RequestGetParameter;
import com.telvanor.model.MapGSPModle;
import com.telvanor.utils.GlobalCache;
import com.telvanor.utils.JsInterface;
import com.telvanor.utils.Utils;
import com.telvanor.view.MyWebView;
import com.telvanor.view.RoundImageView;
import com.telvanor.view.ScrollListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 
 * 功能描述：浪迹-详情
 */
public class StealthDetailActivity extends BaseActivity implements DialogInterface.OnClickListener {

	private TextView mTextViewTitle;
	private ImageView mImageViewBG;// 背景图片
	private RoundImageView mImageViewHead;// 发起人头像
	private TextView mTextViewPrice;// 人均价格
	private TextView mTextViewJoinNum;// 参与人数
	private TextView mTextViewActionTime;// 活动时间
	private TextView mTextViewEndTime;// 报名截至时间
	private TextView mTextViewUserName;// 发起人昵称
	private LinearLayout mLayoutUserContacts;// 发起人联系方式
	private TextView mTextViewCollect;
	private TextView mTextViewLike;
	private TextView mTextViewSee;
	private ScrollListView mListViewPhoto;
	private ImageView mImageViewCollect;
	private ImageView mImageViewLike;
	private StealthDetailPicsAdapter picsAdapter;
	private List<Map<String, Object>> picsList; 
	/**
	 * Keys la, lo and title; kept so that onPageFinished can redraw the destination when the reply
	 * arrived before the page finished loading.
	 */
	private Map<String, Object> mMapData;// 保存地图数据
	private MyWebView mWebView;
	/**
	 * Set in onPageFinished; loadingMap sends its marker script only when this is true, which
	 * holds marker drawing back until the map page has loaded.
	 */
	private boolean webviewReady;
	/**
	 * Post id from the intent; it is 0 when the extra is absent and is sent as-is in the detail
	 * request.
	 */
	private int activityId;
	/**
	 * Receives the parsed detail reply; only a non-null map that passes Utils.isNullOrEmpty
	 * reaches setVaule, and onFinshed does nothing.
	 */
	private RequestCallback activityDetailCallBack = new RequestCallback() {
		@SuppressWarnings({ "unchecked" })
		@Override
		public void onSuccess(int code, Object data) {
			if (data != null) {
				Map<String, Object> mMap = (Map<String, Object>) data;
				if(!Utils.isNullOrEmpty(mMap)) {
					setVaule(mMap);
				}
			}
		}

		@Override
		public void onFinshed(int code, Object data) {
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View mView = View.inflate(this, R.layout.activity_stealth_detail, null);
		addView(mView);
		// initViews and initWebView must follow addView because both look up views in the inflated
		// layout; getIntentData must run before requestActivityList, which sends activityId.
		initViews();
		initWebView();
		getIntentData();
		requestActivityList();
	}
	
	/** 
	 * 功能描述：获取传递的值
	 *  
	 */
	private void getIntentData() {
		activityId = getIntent().getIntExtra("activityPostID", 0);
	}
	
	private void initViews() {
		hiddenTitleBar(true);
		hiddenTitleLayout(true);
		setButtonSwitchVisible(false);
		// 初始化ListView
		mListViewPhoto = (ScrollListView) findViewById(R.id.listView_stealth);
		
		// 背景图片
		mImageViewBG = (ImageView) findViewById(R.id.imagevie_bg);
		// 活动标题
		mTextViewTitle = (TextView) findViewById(R.id.textview_title);
		// 发起人头像
		mImageViewHead = (RoundImageView) findViewById(R.id.imageview_head);
		// 人均价格
		mTextViewPrice = (TextView) findViewById(R.id.textview_price);
		// 参与人数
		mTextViewJoinNum = (TextView) findViewById(R.id.textview_number);
		// 出游时间
		mTextViewActionTime = (TextView) findViewById(R.id.textview_action_time);
		// 截至时间
		mTextViewEndTime = (TextView) findViewById(R.id.textview_endtime);
		// 发起人昵称
		mTextViewUserName = (TextView) findViewById(R.id.textview_username);
		// 发起人联系方式
		mLayoutUserContacts = (LinearLayout) findViewById(R.id.layout_user_contacts);
		// 收藏数量
		mTextViewCollect = (TextView) findViewById(R.id.tw_stealthcollect);
		// 点赞数量
		mTextViewLike = (TextView) findViewById(R.id.tw_stealthlike);
		// 浏览数量
		mTextViewSee = (TextView) findViewById(R.id.tw_stealthsee);
		// 收藏
		mImageViewCollect = (ImageView) findViewById(R.id.img_stealthcollect);
		// 点赞
		mImageViewLike = (ImageView) findViewById(R.id.img_stealthlike);
		// The adapter is handed this list, and setVaule later feeds pictures through
		// picsAdapter.setData. mMapData starts as an empty map rather than null, so onPageFinished
		// has no coordinates to replay until setVaule stores some.
		picsList = new ArrayList<Map<String, Object>>();
		mMapData = new HashMap<String, Object>();
		picsAdapter = new StealthDetailPicsAdapter(this, picsList);
		mListViewPhoto.setAdapter(picsAdapter);
	}
	
	/** 
	 * 功能描述：显示详情数据
	 * @param info 返回的数据
	 *  
	 */
	@SuppressWarnings("unchecked")
	private void setVaule(Map<String, Object> info) {
		// 价格
		if(info.containsKey("priceValue")) {
			// Each field is written only when its key is present, so a missing key leaves the text
			// the layout already shows.
			mTextViewPrice.setText((CharSequence) info.get("priceValue"));
		}
		// 参与人数
		if(info.containsKey("joinedNumber") && info.containsKey("joinNum")) {
			// Shows joined count over capacity, e.g. joinedNumber "3" and joinNum "10" give
			// "3/10".
			mTextViewJoinNum.setText(((CharSequence)info.get("joinedNumber") + "/" + (CharSequence)info.get("joinNum")));
		}
		// 浏览数量
		if(info.containsKey("views")) {
			mTextViewSee.setText((CharSequence) info.get("views"));
		}
		// 收藏数量
		if(info.containsKey("favorites")) {
			mTextViewCollect.setText((CharSequence) info.get("favorites"));
		}
		// 点赞数量
		if(info.containsKey("praises")) {
			mTextViewLike.setText((CharSequence) info.get("praises"));
		}
		// 标题
		if(info.containsKey("title")) {
			mTextViewTitle.setText((String) info.get("title"));
		}
		// 图片信息
		if(info.containsKey("pics")) {
			picsAdapter.setData(info.get("pics"));
		}
		// 出游时间
		if(info.containsKey("startDate") && info.containsKey("endDate")) {
			// Start and end are joined with " 至 "; the leading "" makes the expression a String
			// concatenation whatever the value types are.
			mTextViewActionTime.setText("" + info.get("startDate") + " 至 " + info.get("endDate"));
		}
		// 报名截至时间
		mTextViewEndTime.setText((String) info.get("joinDate"));
		// 发起人信息
		if(info.containsKey("acUser")) {
			Map<String, Object> userInfo = (Map<String, Object>) info.get("acUser");
			// Name and head picture are both set only when acUser carries a nickname; headPicPath
			// is read from the same map.
			if (!Utils.isNullOrEmpty(userInfo) && userInfo.containsKey("nickname")) {
				// 发起人昵称
				mTextViewUserName.setText((String) userInfo.get("nickname"));
				// 用户头像
				Utils.DisplayIconImage((String) userInfo.get("headPicPath"), mImageViewHead);
			}
		}
		// 发起人联系方式
		if(info.containsKey("useContacts")) {
			List<Map<String, Object>> contactsList = (List<Map<String, Object>>) info.get("useContacts");
			if(!Utils.isNullOrEmpty(contactsList)) {
				setUserContacts(contactsList);
			}
		}
		// Both coordinates are required; destinationName becomes the marker title. The map is
		// stored in mMapData before loadingMap runs, so onPageFinished can redraw it if the page
		// is not ready yet.
		if (info.containsKey("destnLng") && info.containsKey("destnLat")) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("la", info.get("destnLat"));
			map.put("lo", info.get("destnLng"));
			map.put("title", info.get("destinationName"));
			mMapData = map;
			loadingMap(map);
		}
	}

	/** 
	 * 功能描述：设置发起人联系方式
	 * @param list 联系方式列表
	 *  
	 */
	private void setUserContacts(List<Map<String, Object>> list) {
		// A contactType of "1" to "4" picks the WeChat, QQ, email or phone icon; any other shows
		// no icon.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// One TextView per contact is appended to mLayoutUserContacts; earlier children are not
		// removed, so each call adds rows after any already shown.
		for (int i = 0; i < list.size(); i++) {
			TextView textView = new TextView(this);
			Map<String, Object> constatdetail = list.get(i);
			Drawable typeDrawable = null;
			String type = (String) constatdetail.get("contactType");// 联系类型
			if ("1".equals(type)) {
				typeDrawable = getResources().getDrawable(R.drawable.gray_wechat_3x);
			} else if ("2".equals(type)) {
				typeDrawable = getResources().getDrawable(R.drawable.gray_qq_3x);
			} else if ("3".equals(type)) {
				typeDrawable = getResources().getDrawable(R.drawable.gray_emaill_3x);
			} else if ("4".equals(type)) {
				typeDrawable = getResources().getDrawable(R.drawable.gray_phone_3x);
			}

			if (typeDrawable != null) {
				// setCompoundDrawables draws nothing for a drawable without bounds, so the icon is
				// sized here to its minimum width and height.
				typeDrawable.setBounds(0, 0,typeDrawable.getMinimumWidth(), typeDrawable.getMinimumHeight());
			}
			// When typeDrawable is null, the row shows only the contact text.
			textView.setCompoundDrawables(typeDrawable, null, null, null);
			// 设置联系方式
			textView.setText((String) constatdetail.get("contactInfo"));
			// 添加到布局
			mLayoutUserContacts.addView(textView, params);
		}

	}
	/** 
	 * 功能描述：获取浪迹信息
	 *  
	 */
	private void requestActivityList() {
		// Builds a GET request for method "activityDetail" with activityId as its only parameter;
		// the reply goes to activityDetailCallBack.
		RequestGetParameter mHotParams = new RequestGetParameter();
		mHotParams.setParams("activityId", activityId);
		RequestBean request = RequestBean.getInstance();
		request.setMethod("activityDetail");
		request.setGetParams(mHotParams);
		HttpManager.getInstance().httpRequest(this, request, activityDetailCallBack, false);
	}
	
	@Override
	public void onClick(DialogInterface arg0, int arg1) {

	}
	@Override
	protected void onPause() {
		super.onPause();
		// Reports this screen's pause to the analytics agent, paired with the resume call in
		// onResume.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	/** 
	 * 功能描述：初始化地图
	 *  
	 */
	private void initWebView() {
		mWebView = (MyWebView) findViewById(R.id.webView_stealth);
		// JavaScript must be on for the page's map script and for the javascript: URLs sent by
		// onPageFinished and loadingMap; JsInterface is exposed to page scripts under the name
		// jsCallback.
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.addJavascriptInterface(new JsInterface(this), "jsCallback");
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				webviewReady = true;
				// Passes the cached current latitude and longitude twice, followed by 5, to the
				// page's initialize function, then replays any destination that setVaule stored
				// before the page was ready.
				String centerMarkURL = "javascript:initialize(" + GlobalCache.getInstance().getLatitude() + "," + GlobalCache.getInstance().getLongitude() + "," + GlobalCache.getInstance().getLatitude() + "," + GlobalCache.getInstance().getLongitude() + ",5" + ")";
				mWebView.loadUrl(centerMarkURL);
				if (!Utils.isNullOrEmpty(mMapData)) {
					loadingMap(mMapData);
				}
			}
		});
		// Loading starts here and runs alongside the detail request, so onPageFinished may fire
		// before or after the reply arrives.
		mWebView.loadUrl("file:///android_asset/html/find_googlemap.html");
	}

	/** 
	 * 功能描述：在地图上标记目的地
	 * @param map 目的地经纬度和名称
	 *  
	 */
	private void loadingMap(Map<String, Object> map) {
		if (!Utils.isNullOrEmpty(map)) {
			MapGSPModle bean;
			List<MapGSPModle> mList = new ArrayList<MapGSPModle>();
			bean = new MapGSPModle();
			// Coordinates arrive as strings and are parsed with Double.valueOf, e.g. "31.5"
			// becomes 31.5; a value that is not a number makes Double.valueOf throw
			// NumberFormatException.
			String la = (String) map.get("la");// 纬度
			String lo = (String) map.get("lo");// 经度
			// 纬度
			bean.lat = Double.valueOf(la);
			// 经度
			bean.lon = Double.valueOf(lo);
			bean.title = (String) map.get("title");
			// The marker icon is the asset file named by the sixth entry of MAP_MARKER_ICONS.
			bean.image = "file:///android_asset/icons/" + MapGSPModle.MAP_MARKER_ICONS[5];
			mList.add(bean);
			if (!Utils.isNullOrEmpty(mList)) {
				// fastjson writes the one-element list as a JSON array literal inside the centerAt
				// call, so the page receives the marker's lat, lon, title and image.
				String centerURL = "javascript:centerAt(" + JSON.toJSONString(mList) + ")";
				// When the page is not ready, the call is skipped and onPageFinished redraws from
				// mMapData later.
				if (webviewReady) {
					mWebView.loadUrl(centerURL);
				}
			}
		}
	}
}
