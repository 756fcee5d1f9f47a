/*
 * Lists the destinations of one country, which is identified by the "destinationID" extra.
 * onCreate builds the layout, attaches an empty NationCityListAdapter, opens a progress dialog and
 * sends "getDestnsByCountry" for page 1. The callback passes the response's "destns" list to the
 * adapter, and onFinshed closes the dialog. The screen slides in from the top when opened and
 * plays a close animation when paused.
 */
package com.telvanor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;

import com.telvanor.R;
import com.telvanor.adapter.NationCityListAdapter;
import com.telvanor.base.BaseActivity;
import com.telvanor.http.HttpManager;
import com.telvanor.http.RequestCallback;
import com.telvanor.http.request.RequestBean;
import com.telvanor.http.request.RequestGetParameter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DestNationCityActivity extends BaseActivity {

	private ListView mDestListView;
	private NationCityListAdapter mAdapter;
	private String mNationIdStr;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.activity_start_down, 0);
		View view = View.inflate(this, R.layout.activity_citylist, null);
		addView(view);
		setButtonSwitchVisible(false);
		Intent mIntent = getIntent();
		// The extra is sent as countryId in the same string form it arrived in, without being
		// parsed to an integer.
		mNationIdStr = mIntent.getStringExtra("destinationID");
		initView();
		showProgressDialog();
		requestNationCityList();
	}

	private void initView() {
		mDestListView = (ListView) findViewById(R.id.nationcity_listview);
		mAdapter = new NationCityListAdapter(this);
		// The adapter is attached empty, so the list shows no rows until the callback supplies
		// data.
		mDestListView.setAdapter(mAdapter);
	}

	// 国家目的地列表
	@SuppressWarnings("unchecked")
	private void requestNationCityList() {
		RequestGetParameter mNationParams = new RequestGetParameter();
		mNationParams.setParams("countryId", mNationIdStr);
		// Only the first page is requested, and nothing here asks for later pages.
		mNationParams.setParams("pageNum", 1);
		RequestBean requestNation = RequestBean.getInstance();
		requestNation.setMethod("getDestnsByCountry");
		requestNation.setGetParams(mNationParams);
		HttpManager.getInstance().httpRequest(this, requestNation, mNationCityCallBack, false);
	}

	private RequestCallback mNationCityCallBack = new RequestCallback() {

		@SuppressWarnings("unchecked")
		public void onSuccess(int flag, Object data) {
			Map<String, Object> nationCityRestult = (Map<String, Object>) data;
			List<Map<String, String>> mCityList = new ArrayList<Map<String, String>>();
			mCityList = (List<Map<String, String>>) nationCityRestult.get("destns");
			// The "destns" value is cast to a list of string maps and handed straight to the
			// adapter.
			mAdapter.setmList(mCityList);
		}

		public void onFinshed(int flag, Object value) {
			// Closes the progress dialog that onCreate opened before sending the request.
			disMissProgressDialog();
		}
	};

	@Override
	protected void onPause() {
		super.onPause();
		// Calling overridePendingTransition in onPause sets the exit animation for the transition
		// away from this screen.
		overridePendingTransition(0, R.anim.activity_close_up);
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
