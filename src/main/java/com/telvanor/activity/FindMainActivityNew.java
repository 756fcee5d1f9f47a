/*
 * Shows nearby buddies, dive sites, shops, logs and activities as five pull-to-refresh lists
 * beside a map drawn in a WebView from a bundled HTML page. Picking a tab sets requestMehtod,
 * shows that tab's list, redraws markers from its cached rows and fetches page one if nothing has
 * loaded yet. requestNearList sends the cached position and page, and callbackFor routes each
 * reply into activityDetailCallBack, which appends rows, advances the tab's page counter and
 * pushes markers through loadingMap. Markers reach the page only after onPageFinished sets
 * webviewReady. Follow taps in the buddy list use a separate request and userFollowCallBack.
 */
package com.telvanor.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.telvanor.R;
import com.telvanor.adapter.NearActivitysAdapter;
import com.telvanor.adapter.NearBuddiesAdapter;
import com.telvanor.adapter.NearLogAdapter;
import com.telvanor.adapter.NearShopAdapter;
import com.telvanor.adapter.NearSitesAdapter;
import com.telvanor.base.BaseActivity;
import com.telvanor.http.HttpManager;
import com.telvanor.http.RequestCallback;
import com.telvanor.http.request.RequestBean;
import com.telvanor.http.request.RequestGetParameter;
import com.telvanor.model.MapGSPModle;
import com.telvanor.utils.GlobalCache;
import com.telvanor.utils.JsInterface;
import com.telvanor.utils.Utils;
import com.telvanor.view.pulltorefresh.XListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The suppression covers setJavaScriptEnabled in initWebView, which the map page needs to run
 * initialize and centerAt and to reach the jsCallback bridge.
 */
@SuppressLint("SetJavaScriptEnabled")
public class FindMainActivityNew extends BaseActivity {

	private XListView mListViewBuddies;
	private XListView mListViewDiveSites;
	private XListView mListViewDiveShops;
	private XListView mListViewLogs;
	private XListView mListViewActivity;
	private NearBuddiesAdapter buddiesAdapter;
	private NearSitesAdapter nearSitesAdapter;
	private NearShopAdapter nearShopAdapter;
	private NearLogAdapter nearLogAdapter;
	private NearActivitysAdapter nearActivitysAdapter;
	/**
	 * Shared by all five lists. xListener sets it before each request: true makes the next
	 * non-empty reply replace the list, and false appends to it. Requests sent from
	 * onCheckedChanged leave it unchanged.
	 */
	private boolean isRefresh;
	private LinearLayout mLayout;
	private Button mButtonDown;
	private Button mButtonUp;
	private Animation animationUp;
	private Animation animationDown;
	private WebView mWebView;
	/**
	 * Stays false until onPageFinished runs. Until then loadingMap drops marker updates rather
	 * than queueing them.
	 */
	private boolean webviewReady;

	private int[] tagBg = { R.drawable.find_radio_qianke,
			R.drawable.find_radio_qiandianspot,
			R.drawable.find_radio_qiandian, R.drawable.find_radio_rizhi };

	/**
	 * Each list backs one adapter and holds one decoded map per row. clear and addAll on these
	 * lists change what the adapters show, and loadingMap reads each row's lat and lng from them.
	 */
	private List<Map<String, Object>> buddiesList = new ArrayList<Map<String, Object>>();
	private List<Map<String, Object>> diveSitesList = new ArrayList<Map<String, Object>>();
	private List<Map<String, Object>> diveShopsList = new ArrayList<Map<String, Object>>();
	private List<Map<String, Object>> logsList = new ArrayList<Map<String, Object>>();
	private List<Map<String, Object>> activitysList = new ArrayList<Map<String, Object>>();

	private ImageView mButtonHide;
	private TextView mTextViewTitle;
	/**
	 * Serves both as the server method name for requestNearList and as the marker for the selected
	 * tab. activityDetailCallBack and callbackFor compare it with == against literals.
	 */
	private String requestMehtod = "nearbyBuddies";
	/**
	 * Each counter is the next page to request for its tab. It stays 1 until a non-empty reply
	 * arrives, then grows by one per non-empty page. For example, after two loads pageNumBudd is
	 * 3, so load-more asks for page 3.
	 */
	private int pageNumBudd = 1;
	private int pageNumSite = 1;
	private int pageNumShop = 1;
	private int pageNumLog = 1;
	private int pageNumActivity = 1;
	/**
	 * Row position of the last follow tap, read by userFollowCallBack to update that row. It is -1
	 * until the first tap.
	 */
	private int buddFollowIndex = -1;
	/**
	 * Lets onPageFinished replay buddy markers once, for rows that arrived before the page was
	 * ready.
	 */
	private boolean firstLodingBuddMap = true;
	/**
	 * Only flips the icon and toast in onClick. No request is sent.
	 */
	private boolean isHide = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View mView = getLayoutInflater().inflate(R.layout.activity_find_new,
				null);
		addView(mView);
		hiddenLeftButton(true);
		// The radio group built here raises onCheckedChanged, which this class overrides to switch
		// tabs.
		setBasemRadioGroup(4, tagBg, 20);
		// Animations are loaded before initViews, and their listeners touch mLayout and the
		// buttons only when an animation runs.
		initAnimation();// 初始化动画
		initViews();
		initWebView();
	}

	private void initViews() {
		mLayout = (LinearLayout) findViewById(R.id.layout_list);
		mButtonHide = (ImageView) findViewById(R.id.img_hidebutton);
		mTextViewTitle = (TextView) findViewById(R.id.textview_title);
		mListViewBuddies = (XListView) findViewById(R.id.listview_buddies);
		mListViewDiveSites = (XListView) findViewById(R.id.listview_diveSites);
		mListViewDiveShops = (XListView) findViewById(R.id.listview_diveShops);
		mListViewLogs = (XListView) findViewById(R.id.listview_logs);
		mListViewActivity = (XListView) findViewById(R.id.listview_activities);

		// Each list starts with load-more off. activityDetailCallBack turns it on once a non-empty
		// page arrives.
		mListViewBuddies.setPullRefreshEnable(true);
		mListViewBuddies.setPullLoadEnable(false);
		mListViewBuddies.setXListViewListener(xListener);
		mListViewDiveSites.setPullRefreshEnable(true);
		mListViewDiveSites.setPullLoadEnable(false);
		mListViewDiveSites.setXListViewListener(xListener);
		mListViewDiveShops.setPullRefreshEnable(true);
		mListViewDiveShops.setPullLoadEnable(false);
		mListViewDiveShops.setXListViewListener(xListener);
		mListViewLogs.setPullRefreshEnable(true);
		mListViewLogs.setPullLoadEnable(false);
		mListViewLogs.setXListViewListener(xListener);
		mListViewActivity.setPullRefreshEnable(true);
		mListViewActivity.setPullLoadEnable(false);
		mListViewActivity.setXListViewListener(xListener);

		// One listener serves all five lists and tells them apart by comparing parent with each
		// list field.
		mListViewBuddies.setOnItemClickListener(itemClick);
		mListViewDiveSites.setOnItemClickListener(itemClick);
		mListViewDiveShops.setOnItemClickListener(itemClick);
		mListViewLogs.setOnItemClickListener(itemClick);
		mListViewActivity.setOnItemClickListener(itemClick);
		buddiesAdapter = new NearBuddiesAdapter(this, buddiesList);
		nearSitesAdapter = new NearSitesAdapter(this, diveSitesList);
		nearShopAdapter = new NearShopAdapter(this, diveShopsList);
		nearLogAdapter = new NearLogAdapter(this, logsList);
		nearActivitysAdapter = new NearActivitysAdapter(this, activitysList);

		// The buddy rows' follow and message buttons report through the same listener. The view-id
		// check at the end of onItemClick separates these taps from whole-row clicks.
		buddiesAdapter.setViewOnclick(itemClick);

		mListViewBuddies.setAdapter(buddiesAdapter);
		mListViewDiveSites.setAdapter(nearSitesAdapter);
		mListViewDiveShops.setAdapter(nearShopAdapter);
		mListViewLogs.setAdapter(nearLogAdapter);
		mListViewActivity.setAdapter(nearActivitysAdapter);
		mButtonDown = (Button) findViewById(R.id.button_down);
		mButtonUp = (Button) findViewById(R.id.button_up);
		mButtonDown.setOnClickListener(this);
		mButtonUp.setOnClickListener(this);
		mButtonHide.setOnClickListener(this);
	}

	/***
	 * 初始化WebView
	 */
	private void initWebView() {
		// The dialog stays up until onPageFinished dismisses it.
		showProgressDialog();
		mWebView = (WebView) findViewById(R.id.webview);
		mWebView.getSettings().setJavaScriptEnabled(true);
		// Exposes JsInterface to the page's scripts under the name jsCallback.
		mWebView.addJavascriptInterface(new JsInterface(this), "jsCallback");
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {// 定位地址
				disMissProgressDialog();
				webviewReady = true;
				// With a cached position of 31.2, 121.5 this yields
				// javascript:initialize(31.2,121.5,31.2,121.5,10). The same coordinate pair is
				// passed twice.
				String centerMarkURL = "javascript:initialize("
						+ GlobalCache.getInstance().getLatitude() + ","
						+ GlobalCache.getInstance().getLongitude() + ","
						+ GlobalCache.getInstance().getLatitude() + ","
						+ GlobalCache.getInstance().getLongitude() + ",10)";
				mWebView.loadUrl(centerMarkURL);
				// Buddy rows that arrived before the page finished were dropped by loadingMap, so
				// they are drawn here, once only.
				if (!Utils.isNullOrEmpty(buddiesList) && firstLodingBuddMap) {
					loadingMap(buddiesList, "1001");
					firstLodingBuddMap = false;
				}
			}
		});
		// onPageFinished runs after this asset has loaded.
		mWebView.loadUrl("file:///android_asset/html/find_googlemap.html");
	}

	/**
	 * 初始化列表弹框动画
	 */
	private void initAnimation() {
		animationUp = AnimationUtils
				.loadAnimation(this, R.anim.animation_view_up);
		animationDown = AnimationUtils.loadAnimation(this,
				R.anim.animation_view_down);
		animationUp.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				// The list collapses as soon as the up animation starts.
				mLayout.setVisibility(View.GONE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// The buttons swap only at the end, so after each animation just one of up or down
				// is visible.
				mButtonUp.setVisibility(View.GONE);
				mButtonDown.setVisibility(View.VISIBLE);
			}
		});
		animationDown.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				mLayout.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				mButtonUp.setVisibility(View.VISIBLE);
				mButtonDown.setVisibility(View.GONE);
			}
		});
	}

	@Override
	public void onClick(View v) {
		// The base class handles clicks on views other than the three below.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.img_hidebutton:// 隐身
			// The new icon and toast are chosen from the old value of isHide, which is then
			// inverted.
			if (isHide) {
				isHide = false;
				mButtonHide.setImageResource(R.drawable.hide_3x);
				showToast("隐身中，好友将不能看见你的所在位置");
			} else {
				isHide = true;
				mButtonHide.setImageResource(R.drawable.nohide_3x);
				showToast("已取消隐身，好友可见你的所在位置");
			}
			break;
		case R.id.button_up:
			mLayout.startAnimation(animationUp);
			break;
		case R.id.button_down:
			mLayout.startAnimation(animationDown);
			break;
		default:
			break;
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		super.onCheckedChanged(group, checkedId);
		// Ids 101 to 105 come from the radio group set up in onCreate. Each branch follows the
		// same pattern for its own list, key and counter.
		if (checkedId == 101) {// 附近的潜客
			// Markers are redrawn from cached rows first, so the map changes at once even when no
			// fetch follows.
			if (!Utils.isNullOrEmpty(buddiesList)) {
				loadingMap(buddiesList, "1001");
			}
			// These null checks let this branch run before initViews has found the views. The
			// other branches assume the views exist.
			if (mTextViewTitle != null) {
				mTextViewTitle.setText("附近的潜客");
			}
			if (mListViewBuddies != null) {
				mListViewBuddies.setVisibility(View.VISIBLE);
			}
			if (mListViewDiveSites != null) {
				mListViewDiveSites.setVisibility(View.GONE);
			}
			if (mListViewDiveShops != null) {
				mListViewDiveShops.setVisibility(View.GONE);
			}
			if (mListViewLogs != null) {
				mListViewLogs.setVisibility(View.GONE);
			}
			if (mListViewActivity != null) {
				mListViewActivity.setVisibility(View.GONE);
			}
			// Must be set before requestNearList, which reads it for the method name and the reply
			// routing.
			requestMehtod = "nearbyBuddies";
			// Fetches only while the counter is still 1, meaning no non-empty page has loaded
			// since start or the last refresh. Returning to a tab with pageNumBudd at 3 just shows
			// the cached rows.
			if (pageNumBudd == 1) {
				requestNearList(pageNumBudd);
			}
		} else if (checkedId == 102) {// 潜点
			if (!Utils.isNullOrEmpty(diveSitesList)) {
				loadingMap(diveSitesList, "1002");
			}
			mTextViewTitle.setText("附近的潜点");
			mListViewDiveSites.setVisibility(View.VISIBLE);
			mListViewBuddies.setVisibility(View.GONE);
			mListViewDiveShops.setVisibility(View.GONE);
			mListViewLogs.setVisibility(View.GONE);
			mListViewActivity.setVisibility(View.GONE);
			requestMehtod = "nearbyDiveSites";
			if (pageNumSite == 1) {
				requestNearList(pageNumSite);
			}
		} else if (checkedId == 103) {// 潜店
			if (!Utils.isNullOrEmpty(diveShopsList)) {
				loadingMap(diveShopsList, "1003");
			}
			mTextViewTitle.setText("附近的潜店");
			mListViewDiveShops.setVisibility(View.VISIBLE);
			mListViewBuddies.setVisibility(View.GONE);
			mListViewDiveSites.setVisibility(View.GONE);
			mListViewLogs.setVisibility(View.GONE);
			mListViewActivity.setVisibility(View.GONE);
			requestMehtod = "nearbyDiveShops";
			if (pageNumShop == 1) {
				requestNearList(pageNumShop);
			}
		} else if (checkedId == 104) {// 日志
			if (!Utils.isNullOrEmpty(logsList)) {
				loadingMap(logsList, "1004");
			}
			mTextViewTitle.setText("附近的日志");
			mListViewLogs.setVisibility(View.VISIBLE);
			mListViewBuddies.setVisibility(View.GONE);
			mListViewDiveSites.setVisibility(View.GONE);
			mListViewDiveShops.setVisibility(View.GONE);
			mListViewActivity.setVisibility(View.GONE);
			requestMehtod = "nearbyLogs";
			if (pageNumLog == 1) {
				requestNearList(pageNumLog);
			}
		} else if (checkedId == 105) {// 活动
			if (!Utils.isNullOrEmpty(activitysList)) {
				loadingMap(activitysList, "1005");
			}
			mTextViewTitle.setText("附近的活动");
			mListViewActivity.setVisibility(View.VISIBLE);
			mListViewBuddies.setVisibility(View.GONE);
			mListViewDiveSites.setVisibility(View.GONE);
			mListViewDiveShops.setVisibility(View.GONE);
			mListViewLogs.setVisibility(View.GONE);
			requestMehtod = "nearbyActivities";
			if (pageNumActivity == 1) {
				requestNearList(pageNumActivity);
			}
		}
	}

	/**
	 * Dispatches by list id. A refresh resets that list's counter to 1, and a load-more sends the
	 * counter as it stands, which already points at the next unseen page.
	 */
	private final XListView.IXListViewListener xListener = new XListView.IXListViewListener() {
		@Override
		public void onRefresh(XListView v) { // 下拉刷新回调
			// A true value makes the reply clear the list before adding the new rows.
			isRefresh = true;
			switch (v.getId()) {
			case R.id.listview_buddies:
				pageNumBudd = 1;
				requestNearList(pageNumBudd);
				break;
			case R.id.listview_diveSites:
				pageNumSite = 1;
				requestNearList(pageNumSite);
				break;
			case R.id.listview_diveShops:
				pageNumShop = 1;
				requestNearList(pageNumShop);
				break;
			case R.id.listview_logs:
				pageNumLog = 1;
				requestNearList(pageNumLog);
				break;
			case R.id.listview_activities:
				pageNumActivity = 1;
				requestNearList(pageNumActivity);
				break;
			default:
				break;
			}
		}

		@Override
		public void onLoadMore(XListView v) { // 上拉加载更多回调
			// A false value makes the reply append to the rows already shown.
			isRefresh = false;
			switch (v.getId()) {
			case R.id.listview_buddies:
				requestNearList(pageNumBudd);
				break;
			case R.id.listview_diveSites:
				requestNearList(pageNumSite);
				break;
			case R.id.listview_diveShops:
				requestNearList(pageNumShop);
				break;
			case R.id.listview_logs:
				requestNearList(pageNumLog);
				break;
			case R.id.listview_activities:
				requestNearList(pageNumActivity);
				break;
			default:
				break;
			}
		}
	};

	private AdapterView.OnItemClickListener itemClick = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// 列表项点击，以及潜客列表中关注、私信按钮点击
			if (parent == mListViewBuddies) {
				// Row positions are offset by one here, so position 1 opens row 0. The activities
				// list has no branch and opens nothing.
				Intent mIntenMyMainListener = new Intent(
						FindMainActivityNew.this, BuddyInfoActivity.class);
				mIntenMyMainListener.putExtra("userID", (String) buddiesList
						.get(position - 1).get("userID"));
				startActivity(mIntenMyMainListener);
			} else if (parent == mListViewDiveSites) {
				startActivity(new Intent(FindMainActivityNew.this,ViewSpotActivity.class
						).putExtra("diveSiteID", (String) diveSitesList.get(position - 1).get("diveSiteID")));
			} else if (parent == mListViewDiveShops) {
				Intent mDiveShopIntent = new Intent(FindMainActivityNew.this,
						DiveShopDetailActivity.class);
				mDiveShopIntent.putExtra("diveShopID", (String) diveShopsList
						.get(position - 1).get("diveShopID"));
				startActivity(mDiveShopIntent);
			} else if (parent == mListViewLogs) {
				Intent mLogDateilsIntent = new Intent(FindMainActivityNew.this,
						LogDetailsActivity.class);
				mLogDateilsIntent.putExtra("diveLogID", (String) logsList.get(
						position - 1).get("diveLogID"));
				startActivity(mLogDateilsIntent);
			}
			// Runs for every click. Only views with the follow or message button ids act, and
			// these index buddiesList with position directly, without the offset.
			int cid = view.getId();
			if (cid == R.id.button_foucs) {// 关注
				// Saved so userFollowCallBack knows which row to update when the reply arrives.
				buddFollowIndex = position;
				Object isFollow = buddiesList.get(position).get("isFollow");
				String userId = (String) buddiesList.get(position)
						.get("userID");
				// equals(0) boxes the literal to Integer, so only an Integer zero sends follow.
				// Any other value, including the 1 written by userFollowCallBack, sends unfollow.
				if (isFollow.equals(0)) {
					requestUserFollow("follow", userId);
				} else {
					requestUserFollow("unfollow", userId);
				}
			} else if (cid == R.id.button_sendmsg) {
				Intent mLetterIntent = new Intent(FindMainActivityNew.this,
						ComposeChatActivity.class);
				mLetterIntent.putExtra("toUserID", (String) buddiesList.get(
						position).get("userID"));
			
				startActivity(mLetterIntent);
			
			}

		}
	};
	/**
	 * 停止列表刷新和加载，并设置刷新时间
	 */
	private void onLoad(XListView v, boolean isRefresh) {
		// Stops both indicators whichever gesture started them. Only a true isRefresh writes the
		// timestamp.
		if (v != null) {
			v.stopRefresh();
			v.stopLoadMore();
			if (isRefresh) { // 设置文案
				new DateFormat();
				// "kk" is a 24-hour field, so 14:05:09 shows as 14时05分09秒.
				v.setRefreshTime(""
						+ DateFormat.format("yyyy年MM月dd日kk时mm分ss秒",
								Calendar.getInstance(Locale.CHINA)));
			}
		}
	}

	// 网络去请求回来数据
	private RequestCallback activityDetailCallBack = new RequestCallback() {
		@Override
		public void onSuccess(int status, Object data) {
			// Reads the list stored under the key matching requestMehtod. A non-empty page is
			// cleared first when isRefresh is set, then appended, drawn as markers, counted and
			// shown, and load-more is enabled.
			if (data != null) {
				Map<String, Object> result = (Map<String, Object>) data;
				if (!Utils.isNullOrEmpty(result)) {
					// == matches only because requestMehtod is only ever assigned string literals,
					// which are interned. A string built at run time would match no branch.
					// callbackFor passes a response on only while the tab that sent it is selected.
					if (requestMehtod == "nearbyBuddies") {
						List<Map<String, Object>> list = (List<Map<String, Object>>) result
								.get("nearbyBuddies");
						if (!Utils.isNullOrEmpty(list)) {
							if (isRefresh) {
								buddiesList.clear();
							}
							buddiesList.addAll(list);
							// Passes the whole accumulated list, not just the new page, so the map
							// shows every loaded row.
							loadingMap(buddiesList, "1001");
							pageNumBudd += 1;
							buddiesAdapter.setmList(buddiesList);
							mListViewBuddies.setPullLoadEnable(true);
						} else {
							// Only the buddies tab turns load-more off on an empty page. The other
							// tabs leave the flag as it was.
							mListViewBuddies.setPullLoadEnable(false);
						}
					} else if (requestMehtod == "nearbyDiveSites") {
						List<Map<String, Object>> list = (List<Map<String, Object>>) result
								.get("nearbyDiveSites");
						if (!Utils.isNullOrEmpty(list)) {
							if (isRefresh) {
								diveSitesList.clear();
							}
							diveSitesList.addAll(list);
							loadingMap(diveSitesList, "1002");
							pageNumSite += 1;
							nearSitesAdapter.setmList(diveSitesList);
							mListViewDiveSites.setPullLoadEnable(true);
						}
					} else if (requestMehtod == "nearbyDiveShops") {
						List<Map<String, Object>> list = (List<Map<String, Object>>) result
								.get("nearbyDiveShops");
						if (!Utils.isNullOrEmpty(list)) {
							if (isRefresh) {
								diveShopsList.clear();
							}
							diveShopsList.addAll(list);
							loadingMap(diveShopsList, "1003");
							pageNumShop += 1;
							nearShopAdapter.setmList(diveShopsList);
							mListViewDiveShops.setPullLoadEnable(true);
						}
					} else if (requestMehtod == "nearbyLogs") {
						List<Map<String, Object>> list = (List<Map<String, Object>>) result
								.get("nearbyLogs");
						if (!Utils.isNullOrEmpty(list)) {
							if (isRefresh) {
								logsList.clear();
							}
							logsList.addAll(list);
							loadingMap(logsList, "1004");
							pageNumLog += 1;
							nearLogAdapter.setmList(logsList);
							mListViewLogs.setPullLoadEnable(true);
						}
					} else if (requestMehtod == "nearbyActivities") {
						List<Map<String, Object>> list = (List<Map<String, Object>>) result
								.get("nearbyActivities");
						if (!Utils.isNullOrEmpty(list)) {
							if (isRefresh) {
								activitysList.clear();
							}
							activitysList.addAll(list);
							loadingMap(activitysList, "1005");
							pageNumActivity += 1;
							nearActivitysAdapter.setmList(activitysList);
							mListViewActivity.setPullLoadEnable(true);
						}
					}
				}
			}
		}

		@Override
		public void onFinshed(int status, Object data) {
			// Picks the list to stop by requestMehtod, which callbackFor sets to the sending tab
			// before calling here. true is always passed, so load-more completions also update the
			// refresh time.
			if (requestMehtod == "nearbyBuddies") {
				onLoad(mListViewBuddies, true);
			} else if (requestMehtod == "nearbyDiveSites") {
				onLoad(mListViewDiveSites, true);
			} else if (requestMehtod == "nearbyDiveShops") {
				onLoad(mListViewDiveShops, true);
			} else if (requestMehtod == "nearbyLogs") {
				onLoad(mListViewLogs, true);
			} else if (requestMehtod == "nearbyActivities") {
				onLoad(mListViewActivity, true);
			}
		}
	};

	/***
	 * webView 初始化Map
	 * 
	 * @param list
	 * @param mapType
	 */
	private void loadingMap(List<Map<String, Object>> list, String mapType) {
		// Turns each row into one marker and sends them all to the page in a single script call.
		if (!Utils.isNullOrEmpty(list)) {
			List<MapGSPModle> mList = new ArrayList<MapGSPModle>();
			for (int i = 0; i < list.size(); i++) {
				MapGSPModle bean = new MapGSPModle();
				Map<String, Object> map = list.get(i);
				String la = (String) map.get("lat");
				String lo = (String) map.get("lng");
				// lat and lng must arrive as numeric strings. A missing value or a value of
				// another type throws here and stops the whole update.
				bean.lat = Double.valueOf(la);
				bean.lon = Double.valueOf(lo);
				bean.type = mapType;
				// mapType picks the icon index (0 to 4) and the keys used for the title and id.
				// Logs get only an id, and activities get neither a title nor an id.
				if (mapType.equals("1001")) {
					bean.image = "file:///android_asset/icons/"
							+ MapGSPModle.MAP_MARKER_ICONS[0];
					bean.title = (String) map.get("nickname");
					bean.itemId = (String) map.get("userID");
				} else if (mapType.equals("1002")) {
					bean.image = "file:///android_asset/icons/"
							+ MapGSPModle.MAP_MARKER_ICONS[1];
					bean.title = (String) map.get("name");
					bean.itemId = (String) map.get("diveSiteID");
				} else if (mapType.equals("1003")) {
					bean.image = "file:///android_asset/icons/"
							+ MapGSPModle.MAP_MARKER_ICONS[2];
					bean.title = (String) map.get("name");
					bean.itemId = (String) map.get("diveShopID");
				} else if (mapType.equals("1004")) {
					bean.image = "file:///android_asset/icons/"
							+ MapGSPModle.MAP_MARKER_ICONS[3];
					bean.itemId = (String) map.get("diveLogID");
				} else if (mapType.equals("1005")) {
					bean.image = "file:///android_asset/icons/"
							+ MapGSPModle.MAP_MARKER_ICONS[4];
				}
				mList.add(bean);
			}
			if (!Utils.isNullOrEmpty(mList)) {
				// fastjson serializes the list as a JSON array, so the page receives
				// centerAt([...]) with one object per marker.
				String centerURL = "javascript:centerAt("
						+ JSON.toJSONString(mList) + ")";
				// Before the page has loaded, the call is dropped and not retried, apart from the
				// buddy replay in onPageFinished.
				if (webviewReady) {
					mWebView.loadUrl(centerURL);
				}
			}
		}
	}

	/**
	 * Sends the cached position and the given page under the current requestMehtod. Callers must
	 * set requestMehtod first, and the reply goes to activityDetailCallBack through callbackFor.
	 */
	private void requestNearList(int pageNum) {
		RequestGetParameter mHotParams = new RequestGetParameter();
		mHotParams.setParams("lng", GlobalCache.getInstance().getLongitude());
		mHotParams.setParams("lat", GlobalCache.getInstance().getLatitude());
		mHotParams.setParams("pageNum", pageNum);
		RequestBean request = RequestBean.getInstance();
		request.setMethod(requestMehtod);
		request.setGetParams(mHotParams);
		HttpManager.getInstance().httpRequest(this, request,
				callbackFor(requestMehtod), false);
	}

	/** Binds a request to the tab it was made for; a late result only stops that tab's indicators. */
	private RequestCallback callbackFor(final String method) {
		// Captures the tab name at send time so the reply can be matched against the tab selected
		// when it arrives.
		return new RequestCallback() {
			@Override
			public void onSuccess(int status, Object data) {
				// Applies data only if the same tab is still selected. If the user switches from
				// buddies to sites while a buddies request is in flight, its rows are discarded.
				if (method == requestMehtod) {
					activityDetailCallBack.onSuccess(status, data);
				}
			}

			@Override
			public void onFinshed(int status, Object data) {
				// Sets requestMehtod to the sending tab so activityDetailCallBack stops that tab's
				// indicators, then restores it. Restoring must come last, or the selected tab
				// would be lost.
				String current = requestMehtod;
				requestMehtod = method;
				activityDetailCallBack.onFinshed(status, data);
				requestMehtod = current;
			}
		};
	}

	// 关注、取消关注
	private RequestCallback userFollowCallBack = new RequestCallback() {
		// Compares respCode with two values to set the row's isFollow, then pushes the list to the
		// adapter whenever a respCode key is present.
		@Override
		public void onSuccess(int status, Object data) {
			if (data != null) {
				Map<String, Object> result = (Map<String, Object>) data;
				if (!Utils.isNullOrEmpty(result)) {
					if (result.containsKey("respCode")) {
						String repCode = (String) result.get("respCode");
						if (!TextUtils.isEmpty(repCode)
								&& repCode.equals("3000")) {
							// Stores Integer values, so the next equals(0) check in itemClick
							// matches the 0 written here.
							buddiesList.get(buddFollowIndex).put("isFollow", 1);
						} else if (!TextUtils.isEmpty(repCode)
								&& repCode.equals("3002")) {
							buddiesList.get(buddFollowIndex).put("isFollow", 0);
						}
						buddiesAdapter.setmList(buddiesList);
					}
				}
			}
		}

		@Override
		public void onFinshed(int status, Object data) {
		}
	};

	/**
	 * method is follow or unfollow, sent as the server method name, with the buddy's userID as the
	 * only parameter.
	 */
	private void requestUserFollow(String method, String userId) {
		RequestGetParameter mHotParams = new RequestGetParameter();
		mHotParams.setParams("userID", userId);
		RequestBean request = RequestBean.getInstance();
		request.setMethod(method);
		request.setGetParams(mHotParams);
		HttpManager.getInstance().httpRequest(this, request,
				userFollowCallBack, false);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with onResume so the analytics agent sees each foreground period of this screen.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
