/*
 * Runs the startup screen: it shows a welcome pager on first use, replays a saved login against
 * the server, and after a successful login downloads five reference lists (areas, countries,
 * destinations, dive sites, tags). Each list is written into the local database on a background
 * thread. The five response callbacks share requestIndex: each onFinshed increments it, and when
 * it reaches requestCount, backMain returns RESULT_OK and closes the activity. A rejected login on
 * a device that has been used before sends the user to LoginActivity, and a network error opens
 * MainTabActivity instead. FaceConversionUtil's file text is loaded on its own thread while this
 * happens.
 */
package com.telvanor.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.telvanor.R;
import com.telvanor.base.BaseActivity;
import com.telvanor.http.HttpConstant;
import com.telvanor.http.HttpManager;
import com.telvanor.http.RequestCallback;
import com.telvanor.http.request.RequestBean;
import com.telvanor.http.request.RequestParameter;
import com.telvanor.model.Account;
import com.telvanor.sqlite.DatabaseManager;
import com.telvanor.utils.ActivityManager;
import com.telvanor.utils.FaceConversionUtil;
import com.telvanor.utils.GlobalCache;
import com.telvanor.utils.SafeSharePreferenceUtils;
import com.telvanor.utils.UtilSharedPreference;
import com.telvanor.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Map;

public class LodingActivity extends BaseActivity {

	/**
	 * True once the "hiker_usered" preference is set; false on first launch, which makes onCreate
	 * open the welcome pager instead of scheduling the login screen.
	 */
	private boolean isUsed;

	/**
	 * Number of reference-data requests that have finished; requestAllData resets it to 0 and each
	 * list callback's onFinshed compares it with requestCount.
	 */
	private int requestIndex;

	/**
	 * Must match the five requests issued by requestAllData; if a request is added or removed
	 * without changing this, backMain either never runs or runs before all lists finish.
	 */
	private final int requestCount = 5;
	/**
	 * "LOGINInfos" preferences, keyed by third-party type concatenated with third-party id, e.g.
	 * type 2 and id "abc" give the key "2abc".
	 */
	private SharedPreferences shared;
	/**
	 * Set only in requestLogin's third-party branch; when true, loginCallBack accepts a 1003
	 * response as success.
	 */
	private boolean isLogin = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read before initLogin, because initLogin uses isUsed to decide whether to schedule the
		// login screen.
		isUsed = UtilSharedPreference.getBooleanValue(this, "hiker_usered");
		View v = View.inflate(this, R.layout.activity_loding, null);
		addView(v);
		hiddenTitleBar(true);
		hiddenTitleLayout(true);
		setButtonSwitchVisible(false);
		// Assigned before initLogin, since requestLogin reads shared to set isLogin.
		shared = getSharedPreferences("LOGINInfos", MODE_PRIVATE);
		initLogin();
		initWriteToSD();
		// The welcome pager's result arrives in onActivityResult under request code 1001, which
		// decides between logging in and going to the login screen.
		if (!isUsed) {
			lodingWelcomePager();
		}
	}

	/**
	 * 显示欢迎页
	 */
	private void lodingWelcomePager() {
		Handler handler = new Handler();
		Runnable r = new Runnable() {
			public void run() {
				startActivityForResult(new Intent(LodingActivity.this, WelcomePagerActivity.class), 1001);
			}
		};
		handler.postDelayed(r, 500);// 打开欢迎页，延时0.5s进入  
	}

	/**
	 * 判断登录状态
	 */
	private void initLogin() {
		// This local variable shadows the field of the same name; the field is only assigned
		// inside requestLogin.
		boolean isLogin = SafeSharePreferenceUtils.getBoolean("login_status", false);
		if (isLogin) {
			requestLogin();
		} else {
			// With no saved login, an earlier user goes to the login screen after 0.5 s. On first
			// use nothing is scheduled here, and the welcome pager's result decides the next step.
			if (isUsed) {
				Handler handler = new Handler();
				Runnable r = new Runnable() {
					public void run() {
						startActivity(new Intent(LodingActivity.this, com.telvanor.activity.LoginActivity.class));
						finish();
					}
				};
				handler.postDelayed(r, 500);// 打开登录页，延时0.5s进入  
			}
		}
	}

	private void initWriteToSD() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				// Runs off the main thread and is given the application context rather than the
				// activity.
				FaceConversionUtil.getInstace().getFileText(getApplication());
			}
		}).start();
	}

	private void requestLogin() {
		RequestParameter params = new RequestParameter();
		// Only the value "1" selects email and password; any other value, including the empty
		// default, takes the third-party branch.
		String loginType = SafeSharePreferenceUtils.getString("login_type", "");
		if (!TextUtils.isEmpty(loginType) && loginType.equals("1")) {
			String email = SafeSharePreferenceUtils.getString("login_email", "");
			String passWord = SafeSharePreferenceUtils.getString("login_password", "");
			params.setParams("email", email);
			params.setParams("password", passWord);
		} else {
			params.setParams("thirdType", SafeSharePreferenceUtils.getInt("login_third_type", -1));
			params.setParams("thirdId", SafeSharePreferenceUtils.getString("login_third_id", ""));
			params.setParams("nickname", SafeSharePreferenceUtils.getString("login_third_nickName", ""));
			params.setParams("headPicUrl", SafeSharePreferenceUtils.getString("login_third_picpath", ""));
			int thrType = SafeSharePreferenceUtils.getInt("login_third_type", -1);
			String thrId = SafeSharePreferenceUtils.getString("login_third_id", "");
			// Looks up whether this exact third-party account (type plus id) was marked as logged
			// in before.
			isLogin = shared.getBoolean(thrType + thrId, false);
		}
		params.setParams("platform", "1");
		// loginType is sent exactly as stored, even when empty.
		params.setParams("loginType", loginType);
		params.setParams("lat", GlobalCache.getInstance().getLatitude());
		params.setParams("lng", GlobalCache.getInstance().getLongitude());

		RequestBean request = RequestBean.getInstance();
		request.setMethod("login");
		request.setParams(params);
		HttpManager.getInstance().httpRequest(this, request, loginCallBack, true);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// After the welcome pager returns OK: with no saved login it opens the login screen;
		// otherwise it calls backMain if all five lists have already finished, or replays the
		// login.
		if (requestCode == 1001 && resultCode == this.RESULT_OK) {
			//是否处于登录状态
			if (!SafeSharePreferenceUtils.getBoolean("login_status", false)) {
				//去登录
				startActivity(new Intent(LodingActivity.this, LoginActivity.class));
				finish();
			} else {
				//请求结束
				if (requestIndex == requestCount) {
					backMain();
				} else if (SafeSharePreferenceUtils.getBoolean("login_status", false)) {
					//重新登录
					requestLogin();
				} else {
					//去登录
					startActivity(new Intent(LodingActivity.this, LoginActivity.class));
					finish();
				}
			}
		} else if (requestCode == 1002 && resultCode == this.RESULT_OK && data != null) {
			boolean loginstatus = data.getBooleanExtra("loginstatus", false);
			if (loginstatus) {
				requestAllData();
			}
		}

	}

	private void requestAllData() {
		// Reset before issuing, because the five requests are sent back to back without waiting
		// and may finish in any order; only the count of finished ones matters.
		requestIndex = 0;
		requestAreas();
		requestCountries();
		requestDestinations();
		requestDiveSites();
		requestLabels();
	}

	private void backMain() {
		//是否第一次进入应用
		if (UtilSharedPreference.getBooleanValue(this, "hiker_usered")) {
			setResult(this.RESULT_OK);
			finish();
		}
	}

	/**
	 * 请求登录接口
	 */
	private RequestCallback loginCallBack = new RequestCallback() {

		@Override
		public void onSuccess(int status, Object data) {
			if (data != null) {
				Map<String, Object> result = (Map<String, Object>) data;
				if (result.containsKey("respCode")) {
					String respCode = (String) result.get("respCode");
					//1000 登录成功；1003 且该第三方账号已登录过也视为成功
					if (respCode.equals("1000") || (respCode.equals("1003") && isLogin)) {
						//赋值当前全局用户ID，方便后面使用
						GlobalCache.getInstance().setUserId((String) result.get("userID"));
						//赋值当前分享文章URL地址
						GlobalCache.getInstance().setShareServerUrl((String) result.get(HttpConstant.SHARESERVERURL));
						requestAllData();
					} else if (!respCode.equals("1000") && isUsed) {
						//跳转至登录如果登录状态过期则
						Account accouunt = Account.getAccouunt();
						accouunt.setHeadpcth((String) result.get("headPic"));
						accouunt.setNickName((String) result.get("nickname"));
						GlobalCache.getInstance().setAccount(accouunt);
						SafeSharePreferenceUtils.saveString("nickname", (String) result.get("nickname"));
						SafeSharePreferenceUtils.saveString("headPic", (String) result.get("headPic"));
						startActivity(new Intent(LodingActivity.this, LoginActivity.class));
						finish();
					}
				}
			}

		}

		@Override
		public void onError(int status, String msg) {
			super.onError(status, msg);
			//登录请求失败时直接进入主页
			Intent mIntentTheLog = new Intent(LodingActivity.this, MainTabActivity.class);
			// Finishing afterwards removes this screen from the back stack.
			mIntentTheLog.putExtra("type", true);
			startActivity(mIntentTheLog);
			finish();
		}

		// Empty, so the login request never changes requestIndex; only the five list callbacks
		// count toward requestCount.
		@Override
		public void onFinshed(int status, Object data) {

		}

	};

	/**
	 * All five list callbacks follow this pattern. On success, a non-empty list under the response
	 * key is inserted into the database on a new thread that locks the DatabaseManager instance,
	 * so writers using the same lock run one at a time.
	 */
	RequestCallback areasCallBack = new RequestCallback() {

		@Override
		public void onSuccess(int status, Object data) {
			if (data != null) {
				Map<String, Object> result = (Map<String, Object>) data;
				if (result.containsKey("areas")) {
					final List<Map<String, Object>> list = (List<Map<String, Object>>) result.get("areas");
					if (!Utils.isNullOrEmpty(list)) {
						new Thread(new Runnable() {

							@Override
							public void run() {
								DatabaseManager database = DatabaseManager.getInstance(LodingActivity.this);
								synchronized (database) {
									database.insertOrUpdateAreas(list);
								}
							}
						}).start();
					}
				}
			}
		}

		@Override
		public void onFinshed(int status, Object data) {
			// Counting happens in onFinshed rather than onSuccess, so a response without data
			// still counts. For example, the fifth completion raises the counter to 5 and triggers
			// backMain.
			requestIndex++;
			if (requestIndex == requestCount) {
				backMain();
			}
		}
	};
	/**
	 * 国家请求接口
	 */
	RequestCallback countriesCallBack = new RequestCallback() {

		@Override
		public void onSuccess(int status, Object data) {
			if (data != null) {
				Map<String, Object> result = (Map<String, Object>) data;
				if (result.containsKey("countries")) {
					final List<Map<String, Object>> list = (List<Map<String, Object>>) result.get("countries");
					if (!Utils.isNullOrEmpty(list)) {
						new Thread(new Runnable() {

							@Override
							public void run() {
								DatabaseManager database = DatabaseManager.getInstance(LodingActivity.this);
								synchronized (database) {
									database.insertOrUpdateCountries(list);
								}
							}
						}).start();
					}
				}
			}
		}

		@Override
		public void onFinshed(int status, Object data) {
			requestIndex++;
			if (requestIndex == requestCount) {
				backMain();
			}
		}
	};

	/**
	 * 目的地请求接口
	 */
	RequestCallback destinationsCallBack = new RequestCallback() {

		@Override
		public void onSuccess(int status, Object data) {
			if (data != null) {
				Map<String, Object> result = (Map<String, Object>) data;
				if (result.containsKey("destinations")) {
					final List<Map<String, Object>> list = (List<Map<String, Object>>) result.get("destinations");
					if (!Utils.isNullOrEmpty(list)) {
						new Thread(new Runnable() {

							@Override
							public void run() {
								DatabaseManager database = DatabaseManager.getInstance(LodingActivity.this);
								synchronized (database) {
									database.insertOrUpdateDestinations(list);
								}
							}
						}).start();
					}
				}
			}

		}

		@Override
		public void onFinshed(int status, Object data) {
			requestIndex++;
			if (requestIndex == requestCount) {
				backMain();
			}
		}
	};
	/**
	 * 潜点请求接口
	 */
	RequestCallback diveSitesCallBack = new RequestCallback() {

		@Override
		public void onSuccess(int status, Object data) {
			if (data != null) {
				Map<String, Object> result = (Map<String, Object>) data;
				if (result.containsKey("diveSites")) {
					final List<Map<String, Object>> list = (List<Map<String, Object>>) result.get("diveSites");
					if (!Utils.isNullOrEmpty(list)) {
						new Thread(new Runnable() {

							@Override
							public void run() {
								DatabaseManager database = DatabaseManager.getInstance(LodingActivity.this);
								synchronized (database) {
									database.insertOrUpdateDiveSites(list);
								}
							}
						}).start();
					}
				}
			}

		}

		@Override
		public void onFinshed(int status, Object data) {
			requestIndex++;
			if (requestIndex == requestCount) {
				backMain();
			}
		}
	};

	/**
	 * 请求标签接口
	 */
	RequestCallback diveLabelsCallBack = new RequestCallback() {

		@Override
		public void onSuccess(int status, Object data) {
			if (data != null) {
				Map<String, Object> result = (Map<String, Object>) data;
				if (result.containsKey("tags")) {
					final List<Map<String, Object>> list = (List<Map<String, Object>>) result.get("tags");
					if (!Utils.isNullOrEmpty(list)) {
						new Thread(new Runnable() {

							@Override
							public void run() {
								DatabaseManager database = DatabaseManager.getInstance(LodingActivity.this);
								synchronized (database) {
									database.insertOrUpdateLabels(list);
								}
							}
						}).start();
					}
				}
			}

		}

		@Override
		public void onFinshed(int status, Object data) {
			requestIndex++;
			if (requestIndex == requestCount) {
				backMain();
			}
		}
	};

	/**
	 * Each of the five request methods sets only the server method name, clears GET parameters,
	 * and pairs the request with its own callback.
	 */
	private void requestAreas() {
		RequestBean request = RequestBean.getInstance();
		request.setMethod("areas");
		request.setGetParams(null);
		HttpManager.getInstance().httpRequest(this, request, areasCallBack, false);
	}

	private void requestCountries() {
		RequestBean request = RequestBean.getInstance();
		request.setMethod("countries");
		request.setGetParams(null);
		HttpManager.getInstance().httpRequest(this, request, countriesCallBack, false);
	}

	private void requestDestinations() {
		RequestBean request = RequestBean.getInstance();
		request.setMethod("destinations");
		request.setGetParams(null);
		HttpManager.getInstance().httpRequest(this, request, destinationsCallBack, false);
	}

	private void requestDiveSites() {
		RequestBean request = RequestBean.getInstance();
		request.setMethod("diveSites");
		request.setGetParams(null);
		HttpManager.getInstance().httpRequest(this, request, diveSitesCallBack, false);
	}

	private void requestLabels() {
		RequestBean request = RequestBean.getInstance();
		request.setMethod("tags");
		request.setGetParams(null);
		HttpManager.getInstance().httpRequest(this, request, diveLabelsCallBack, false);
	}

	@Override
	public void onBackPressed() {
		// Back closes every activity tracked by ActivityManager instead of only returning from
		// this one.
		ActivityManager.getInstance().finishAllActivity();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with MobclickAgent.onResume so Umeng analytics can measure time on this screen.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
