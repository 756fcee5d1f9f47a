/*
 * Searches either places or buddies, chosen by the "type" intent extra ("dstn" or "buddy"), and
 * starts from either the keyboard action or the search button. Both searches share callBack, which
 * flattens the reply's countries, destinations, dive sites, dive shops and buddies into one list
 * in that fixed order and records each group's size. itemClick uses those sizes to decide which
 * detail screen a row opens. The same listener also handles a per-row follow button, whose reply
 * goes to followCallBack to flip that row's "followed" value. Empty results show a message with
 * the keyword in red.
 */
package com.telvanor.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.telvanor.R;
import com.telvanor.adapter.SearchAdapter;
import com.telvanor.base.BaseActivity;
import com.telvanor.http.HttpManager;
import com.telvanor.http.RequestCallback;
import com.telvanor.http.request.RequestBean;
import com.telvanor.http.request.RequestGetParameter;
import com.telvanor.utils.SafeSharePreferenceUtils;
import com.telvanor.utils.Utils;
import com.telvanor.view.ClearEditText;
import com.telvanor.view.pulltorefresh.XListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SearchActivity extends BaseActivity {
	private ClearEditText mEditText;
	private TextView mTexViewNull;
	/**
	 * Rows from every result group, concatenated in reply order; shared with the adapter and
	 * rebuilt on each search reply.
	 */
	private List<Map<String, Object>> mList = new ArrayList<Map<String, Object>>();
	/**
	 * Read from the intent in onCreate; with no value, or any value other than "dstn" or "buddy",
	 * neither search path sends a request.
	 */
	private String type = null;
	/**
	 * Row index of the last follow tap, kept so followCallBack knows which row to update; -1 until
	 * a follow button is tapped.
	 */
	private int buddFollowIndex = -1;
	/**
	 * Group sizes from the last search reply, marking the boundaries between row kinds inside
	 * mList.
	 */
	private int countryCount, destnsCount, diveSitesCount, diveShopsCount, buddyCount;
	private XListView mListView;
	private SearchAdapter mAdapter;
	/**
	 * Last submitted keyword, reused by the request, by the adapter for display and by the
	 * no-result message.
	 */
	private String content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View mView = View.inflate(this, R.layout.activity_search, null);
		addView(mView);
		hiddenTitleLayout(true);
		setButtonSwitchVisible(false);

		initViews();
		type = getIntent().getStringExtra("type");
		if (type != null) {
			if(type.equals("buddy")){
				mEditText.setHint("输入好友名称搜索");
			}else if(type.equals("dstn")){
				mEditText.setHint("国家、目的地、潜点、潜店");
			}
		}
	}

	private void initViews() {
		findViewById(R.id.buttomclose).setOnClickListener(this);
		findViewById(R.id.buttonsearch).setOnClickListener(this);
		mEditText = (ClearEditText) findViewById(R.id.edittext);
		mTexViewNull = (TextView) findViewById(R.id.textview_tip);
		mListView = (XListView) findViewById(R.id.listview);
		mListView.setOnItemClickListener(itemClick);
		mListView.setPullRefreshEnable(false);
		mListView.setPullLoadEnable(false);
		mAdapter = new SearchAdapter(this, mList);
		mListView.setAdapter(mAdapter);
		// The adapter receives the same listener, so it can route its own view clicks here; the
		// parent check inside tells real list row clicks apart.
		mAdapter.setViewClick(itemClick);
		mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				content = v.getText().toString();
				if (TextUtils.isEmpty(content)) {
					Toast.makeText(SearchActivity.this, "请输入关键字搜索", Toast.LENGTH_LONG).show();
				} else {
					if (type != null) {
						if (type.equals("dstn")) {
							requestSearch();
						} else if (type.equals("buddy")) {
							requestBuddySearch();
						}
					}
				}
				// Returning false leaves the editor action unconsumed, so the default keyboard
				// handling still runs.
				return false;
			}
		});
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.buttomclose) {
			finish();
		} else if (v.getId() == R.id.buttonsearch) {
			content = mEditText.getText().toString();
			// Same rule as the keyboard path: an empty keyword only shows a toast and sends no
			// request.
			if (TextUtils.isEmpty(content)) {
				Toast.makeText(this, "请输入关键字搜索", Toast.LENGTH_LONG).show();
			} else {
				if (type != null) {
					if (type.equals("dstn")) {
						requestSearch();
					} else if (type.equals("buddy")) {
						requestBuddySearch();
					}
				}
			}
		}
	}

	private final AdapterView.OnItemClickListener itemClick = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			if (parent == mListView) {
				// The mList index is position minus one. Groups fill consecutive ranges, so each
				// test compares against a running total: with 2 countries and 3 destinations,
				// position 3 gives index 2, which fails 2 < 2 and passes 2 < 5, opening
				// DstnCityActivity. The count > 0 guards skip empty groups.
				if (countryCount > 0 && (position - 1) < countryCount) {
					startActivity(new Intent(SearchActivity.this, DstnNationDetailActivity.class)
							.putExtra("id", (String) mList.get(position - 1).get("countryID")));
				} else if (destnsCount > 0 && ((position - 1) < (countryCount + destnsCount))) {
					startActivity(new Intent(SearchActivity.this, DstnCityActivity.class).putExtra("destID",
							(String) mList.get(position - 1).get("destinationID")));
				} else if (diveSitesCount > 0 && ((position - 1) < (countryCount + destnsCount + diveSitesCount))) {
					startActivity(new Intent(SearchActivity.this, ViewSpotActivity.class).putExtra("diveSiteID",
							(String) mList.get(position - 1).get("diveSiteID")));
				} else if (diveShopsCount > 0
						&& ((position - 1) < (countryCount + destnsCount + diveSitesCount + diveShopsCount))) {
					startActivity(new Intent(SearchActivity.this, DiveShopDetailActivity.class).putExtra("diveShopID",
							(String) mList.get(position - 1).get("diveShopID")));
				} else if (buddyCount > 0
						&& ((position - 1) < (buddyCount + countryCount + destnsCount + diveSitesCount + diveShopsCount))) {
					startActivity(new Intent(SearchActivity.this, BuddyInfoActivity.class).putExtra("userID",
							(String) mList.get(position - 1).get("userID")));
				}
			}
			// 关注好友
			if (view.getId() == R.id.button_search_sendmsg) {
				// For the follow button, position is used directly as the mList index and saved so
				// followCallBack updates the same row; a "followed" value of "1" makes the tap
				// unfollow, and anything else makes it follow.
				buddFollowIndex = position;
				String isFollow = (String) mList.get(position).get("followed");
				String userId = (String) mList.get(position).get("userID");
				if (isFollow.equals("1")) {
					requestunFollow(userId);
				} else {
					requestFollow(userId);
				}
			}
		}
	};

	/** 关注好友 */
	private void requestFollow(String userID) {
		// Follow and unfollow both send only the userID as a GET parameter and share
		// followCallBack.
		RequestGetParameter params = new RequestGetParameter();
		params.setParams("userID", userID);
		RequestBean request = RequestBean.getInstance();
		request.setMethod("follow");
		request.setGetParams(params);
		showProgressDialog();
		HttpManager.getInstance().httpRequest(this, request, followCallBack, false);
	}

	/** 取消关注好友 */
	private void requestunFollow(String userID) {
		RequestGetParameter params = new RequestGetParameter();
		params.setParams("userID", userID);

		RequestBean request = RequestBean.getInstance();
		request.setMethod("unfollow");
		request.setGetParams(params);
		showProgressDialog();
		HttpManager.getInstance().httpRequest(this, request, followCallBack, false);
	}

	/** 关注好友 */
	private RequestCallback followCallBack = new RequestCallback() {
		@SuppressWarnings("unchecked")
		@Override
		public void onSuccess(int status, Object data) {
			if (data != null) {
				Map<String, Object> result = (Map<String, Object>) data;
				if (!Utils.isNullOrEmpty(result)) {
					if (result.containsKey("respCode")) {
						String repCode = (String) result.get("respCode");
						// 3000 marks the remembered row as followed and 3002 as not followed; any
						// other code leaves the row unchanged, but the adapter is refreshed either
						// way.
						if (!TextUtils.isEmpty(repCode) && repCode.equals("3000")) {
							mList.get(buddFollowIndex).put("followed", "1");
						} else if (!TextUtils.isEmpty(repCode) && repCode.equals("3002")) {
							mList.get(buddFollowIndex).put("followed", "0");

						}
						mAdapter.setData(mList, content, countryCount, destnsCount, diveSitesCount, diveShopsCount,
								buddyCount);
					}
				}
			}
		}

		@Override
		public void onFinshed(int status, Object data) {
			disMissProgressDialog();
		}
	};

	private void setResultText() {
		// The text after the keyword is seven characters, a closing quote plus six, and the spans
		// below rely on that: for keyword "abc" the text is 11 long, index 0 is black, 1 to 4
		// ("abc") red, and 4 to 11 black.
		String text = "'" + content + "'暂无搜索结果";
		mTexViewNull.setVisibility(View.VISIBLE);
		SpannableString ss = new SpannableString(text);
		ss.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE); // 设置文字的前景色
		ss.setSpan(new ForegroundColorSpan(Color.RED), 1, text.length() - 7, Spanned.SPAN_INCLUSIVE_INCLUSIVE); // 设置文字的前景色
		ss.setSpan(new ForegroundColorSpan(Color.BLACK), text.length() - 7, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE); // 设置文字的前景色
		mTexViewNull.setText(ss);
	}

	private final RequestCallback callBack = new RequestCallback() {
		@SuppressWarnings("unchecked")
		@Override
		public void onSuccess(int status, Object data) {
			if(data!=null){
				Map<String, Object> result = (Map<String, Object>) data;
				if (result != null) {
					// Clearing the list and zeroing every count first means a group missing from
					// this reply stays at zero instead of carrying over from the previous search.
					mList.clear();

					countryCount = 0;
					destnsCount = 0;
					diveSitesCount = 0;
					diveShopsCount = 0;
					buddyCount = 0;

					// Groups are appended in this order, the same order in which itemClick tests
					// the counts, so the two must stay in step.
					if (result.containsKey("countries")) {
						List<Map<String, Object>> countriesList = (List<Map<String, Object>>) result.get("countries");
						if (!Utils.isNullOrEmpty(countriesList)) {
							countryCount = countriesList.size();
							mList.addAll(countriesList);
						}
					}
					if (result.containsKey("destns")) {
						List<Map<String, Object>> destnsList = (List<Map<String, Object>>) result.get("destns");
						if (!Utils.isNullOrEmpty(destnsList)) {
							destnsCount = destnsList.size();
							mList.addAll(destnsList);
						}
					}
					if (result.containsKey("diveSites")) {
						List<Map<String, Object>> diveSitesList = (List<Map<String, Object>>) result.get("diveSites");
						if (!Utils.isNullOrEmpty(diveSitesList)) {
							diveSitesCount = diveSitesList.size();
							mList.addAll(diveSitesList);
						}
					}
					if (result.containsKey("diveShops")) {
						List<Map<String, Object>> diveShopsList = (List<Map<String, Object>>) result.get("diveShops");
						if (!Utils.isNullOrEmpty(diveShopsList)) {
							diveShopsCount = diveShopsList.size();
							mList.addAll(diveShopsList);
						}
					}
					if (result.containsKey("buddies")) {
						List<Map<String, Object>> buddyList = (List<Map<String, Object>>) result.get("buddies");
						if (!Utils.isNullOrEmpty(buddyList)) {
							buddyCount = buddyList.size();
							mList.addAll(buddyList);
						}
					}
					// The adapter is updated in both branches, so an empty reply also clears old
					// rows; only the empty case shows the no-result text.
					if (!Utils.isNullOrEmpty(mList)) {
						mTexViewNull.setVisibility(View.GONE);
						mAdapter.setData(mList, content, countryCount, destnsCount, diveSitesCount, diveShopsCount,
								buddyCount);
					} else {
						mAdapter.setData(mList, content, countryCount, destnsCount, diveSitesCount, diveShopsCount,
								buddyCount);
						setResultText();
					}
				} 
			}else{
				// A null reply shows the no-result message but leaves the previous rows in the
				// list.
				setResultText();
			}
			
		}

		@Override
		public void onFinshed(int status, Object data) {
			disMissProgressDialog();
		}
	};

	/** 搜索好友 */
	private void requestBuddySearch() {
		// A search for one's own saved nickname is refused with a toast; if no nickname is saved,
		// equals(null) is false and the search goes ahead.
		if (!content.equals(SafeSharePreferenceUtils.getString("nickname", null))) {
			showProgressDialog();
			RequestGetParameter params = new RequestGetParameter();
			params.setParams("keyword", content);

			RequestBean request = RequestBean.getInstance();
			request.setMethod("searchBuddies");
			request.setGetParams(params);

			HttpManager.getInstance().httpRequest(this, request, callBack, false);
		} else {
			Toast.makeText(SearchActivity.this, "搜索好友对象不能是自己", Toast.LENGTH_SHORT).show();
		}
	}

	private void requestSearch() {
		showProgressDialog();
		RequestGetParameter params = new RequestGetParameter();
		// Place search sends the keyword as "content", while buddy search sends it as "keyword";
		// both replies go to callBack.
		params.setParams("content", content);

		RequestBean request = RequestBean.getInstance();
		request.setMethod("searchDestnColumn");
		request.setGetParams(params);
		HttpManager.getInstance().httpRequest(this, request, callBack, false);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
