/*
 * Lists authorization messages for dive logs and lets the user authorize one or open its details.
 * onCreate inflates the layout, wires the pull-to-refresh list and fetches the messages with
 * getAuthorizeMsgs, and each pull-to-refresh repeats that fetch. One click listener serves both
 * row taps and the adapter's commit button, telling them apart by the clicked view's id. A commit
 * stores the row position in authIndex and the log id in diveLogID before calling authorizeLog.
 * The success callback reads authIndex back to mark that row, so these fields carry state across
 * the asynchronous request.
 */
package com.telvanor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.telvanor.R;
import com.telvanor.adapter.AuthenticationAdapter;
import com.telvanor.base.BaseActivity;
import com.telvanor.http.HttpManager;
import com.telvanor.http.RequestCallback;
import com.telvanor.http.request.RequestBean;
import com.telvanor.http.request.RequestGetParameter;
import com.telvanor.utils.Utils;
import com.telvanor.view.pulltorefresh.XListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AuthenticationActivity extends BaseActivity {

	private ImageView mImageViewNot;
	private XListView mListView;
	private AuthenticationAdapter adapter;
	/**
	 * Passed to the adapter at construction and again through setmList after each change;
	 * responses clear and refill this one list rather than assigning a new one to the field.
	 */
	private List<Map<String, Object>> mList = new ArrayList<Map<String, Object>>();

	/**
	 * Log id of the row whose commit button was pressed last; requestAuthentication sends it as
	 * the diveLogID query parameter.
	 */
	private String diveLogID;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = LayoutInflater.from(this).inflate(
				R.layout.activity_authentication, null);
		addView(view);
		setTitle("认证");
		setButtonSwitchVisible(false);
		initView();
		requestGetAuthentication();
	}

	private void initView() {
		mListView = (XListView) findViewById(R.id.xListView_authentication);
		mImageViewNot = (ImageView) findViewById(R.id.image_authennotdata);

		mListView.setPullRefreshEnable(true);
		// Load-more stays off because onLoadMore is empty and getAuthorizeMsgs is sent without any
		// page number.
		mListView.setPullLoadEnable(false);

		adapter = new AuthenticationAdapter(this, mList);
		mListView.setOnItemClickListener(ItenClick);
		mListView.setAdapter(adapter);
		// The adapter gets the same listener, so its commit button reports through onItemClick
		// with that button as the view, which is how the id check below separates the two kinds of
		// click.
		adapter.setViewOnclick(ItenClick);
		mListView.setXListViewListener(xListener);
	}

	private final XListView.IXListViewListener xListener = new XListView.IXListViewListener() {

		@Override
		public void onRefresh(XListView v) {
			requestGetAuthentication();
		}

		@Override
		public void onLoadMore(XListView v) {

		}
	};

	/**
	 * Row index of the pending authorization, set on each commit click and read by
	 * authenrizeLogCallBack when the reply arrives.
	 */
	private int authIndex;

	private AdapterView.OnItemClickListener ItenClick = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			
			// Commit clicks index mList with position unchanged, whereas row clicks in the else
			// branch subtract one.
			if(view.getId() == R.id.button_authenticationCommit){
				authIndex = position;

				Map<String, Object> map = mList
						.get(authIndex);
				Object authed = map.get("authed");
				diveLogID = map.get("diveLogID").toString();
				// Rows whose "authed" value is already the string "1" send no request, so pressing
				// commit on an authorized entry does nothing.
				if(!authed.equals("1")){
				requestAuthentication();
				}
			} else {
				// list rows are offset by the pull-to-refresh header
				Map<String, Object> map = mList
				.get(position - 1);
				Intent mIntentLogDetailsListener = new Intent(
						AuthenticationActivity.this, LogDetailsActivity.class);
				mIntentLogDetailsListener.putExtra("diveLogID", map.get("diveLogID").toString());
				startActivity(mIntentLogDetailsListener);
			}
		}
	};
	
	/**
	 * Only respCode "6002" counts as success. It flips the entry at authIndex to "1" locally
	 * instead of reloading the list.
	 */
	private RequestCallback authenrizeLogCallBack = new RequestCallback() {

		@Override
		public void onSuccess(int respID, Object dataList) {
			if (!Utils.isNullOrEmpty(dataList)) {

				Map<String, Object> result = (Map<String, Object>) dataList;

				if (!Utils.isNullOrEmpty(result)) {
					if (result.containsKey("respCode")) {
						String repCode = (String) result.get("respCode");
						if (!TextUtils.isEmpty(repCode)) {
							if (repCode.equals("6002")) {
								showToast("认证成功");
								Map<String, Object> map = mList
										.get(authIndex);
								// The row map is changed in place and the same list is handed back
								// to the adapter, so only that row's state changes on screen.
								map.put("authed", "1");
								adapter.setmList(mList);
							}
						}
					}
				}
			}
		}

		@Override
		public void onFinshed(int respID, Object dataList) {

		}
	};

	private void requestAuthentication() {
		RequestGetParameter params = new RequestGetParameter();
		params.setParams("diveLogID", diveLogID);
		RequestBean request = RequestBean.getInstance();
		request.setMethod("authorizeLog");
		request.setGetParams(params);
		HttpManager.getInstance().httpRequest(this, request,
				authenrizeLogCallBack, false);
	}
	
	private void requestGetAuthentication(){
		RequestGetParameter params = new RequestGetParameter();
		RequestBean request = RequestBean.getInstance();
		// No parameters are set, so every load and refresh asks for the whole message set.
		request.setMethod("getAuthorizeMsgs");
		request.setGetParams(params);
		HttpManager.getInstance().httpRequest(this, request, callBack, false);
	}

	/**
	 * Shows the placeholder image when the response, the "authMsgs" key or the list is empty.
	 * mList is cleared when new rows arrive or when the list comes back empty.
	 */
	private RequestCallback callBack = new RequestCallback() {

		@Override
		public void onSuccess(int respID, Object dataList) {
			if (!Utils.isNullOrEmpty(dataList)) {
				Map<String, Object> map = (Map<String, Object>) dataList;
				if(map.containsKey("authMsgs")){
					List<Map<String, Object>> authMsgList = (List<Map<String, Object>>) map.get("authMsgs");
					if(!Utils.isNullOrEmpty(authMsgList)){
						mImageViewNot.setVisibility(View.GONE);
						// Clearing before addAll replaces the old rows instead of appending, so
						// repeated pull-to-refresh never duplicates entries.
						mList.clear();
						mList.addAll(authMsgList);
						adapter.setmList(mList);
					} else {
						mList.clear();
						adapter.setmList(mList);
						mImageViewNot.setVisibility(View.VISIBLE);
					}
				}else {
					mImageViewNot.setVisibility(View.VISIBLE);
				}
			} else {
				mImageViewNot.setVisibility(View.VISIBLE);
			}
		
		}

		@Override
		public void onFinshed(int respID, Object dataList) {
			
			// Stops the pull spinner and stamps the refresh time once each getAuthorizeMsgs reply
			// has been handled here.
			onLoad(mListView, true);
		}
	};
	
	/**
	 * Stops both refresh and load more; only a refresh records a time. "kk" is a 24-hour field, so
	 * 14:05 shows as 14时05分.
	 */
	private void onLoad(XListView mXListView, boolean isRefresh) {
		mXListView.stopRefresh();
		mXListView.stopLoadMore();
		if (isRefresh) {
			DateFormat df = new DateFormat();
			Calendar today = Calendar.getInstance(Locale.CHINA);
			String date = (df.format("yyyy年MM月dd日kk时mm分ss秒", today)) + "";
			mXListView.setRefreshTime(date);
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with onResume so the analytics agent records each time this screen is in the
		// foreground.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
