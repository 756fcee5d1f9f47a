/*
 * Shows a destination's name and a grid of its pictures. The caller picks the server call through
 * the "method" extra, and the "destinationID" extra, parsed to an int, is its only parameter. On
 * success the response's "name" goes into the name view, and its "pics" list goes into a new
 * DestPictureAdapter set on the grid. onFinshed closes the progress dialog opened in onCreate.
 */
package com.telvanor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.TextView;

import com.telvanor.R;
import com.telvanor.adapter.DestPictureAdapter;
import com.telvanor.base.BaseActivity;
import com.telvanor.http.HttpManager;
import com.telvanor.http.RequestCallback;
import com.telvanor.http.request.RequestBean;
import com.telvanor.http.request.RequestGetParameter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DestPicturesActivity extends BaseActivity {

	private String mCityIDStr;
	private String mMethodStr;

	private GridView mPicturesView;
	private DestPictureAdapter mPictureAdapter;
	private TextView mNameTv;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.activity_start_down, 0);
		View view = View.inflate(this, R.layout.activity_dest_pictures, null);
		addView(view);
		setButtonSwitchVisible(false);
		Intent mIntent = getIntent();
		mCityIDStr = mIntent.getStringExtra("destinationID");
		// The request method name is whatever this extra holds, so callers can reuse this screen
		// with different server calls.
		mMethodStr = mIntent.getStringExtra("method");
		initView();
		showProgressDialog();
		requestPictureDetail();
	}

	private void initView() {
		mPicturesView = (GridView) findViewById(R.id.destpictures_gridview1);
		mNameTv = (TextView) findViewById(R.id.destpicture_nametv);
	}

	@SuppressWarnings("unchecked")
	private void requestPictureDetail() {
		RequestGetParameter mDestParams = new RequestGetParameter();
		// Integer.parseInt throws a NumberFormatException if "destinationID" is missing or not a
		// whole number.
		mDestParams.setParams("destinationID", Integer.parseInt(mCityIDStr));
		// 发送请求
		RequestBean request = RequestBean.getInstance();
		request.setMethod(mMethodStr);
		request.setGetParams(mDestParams);
		HttpManager.getInstance().httpRequest(this, request, mDestPicturesCallBack, false);
	}

	private RequestCallback mDestPicturesCallBack = new RequestCallback() {

		@SuppressWarnings("unchecked")
		public void onSuccess(int flag, Object data) {
			Map<String, Object> dstnmainRestult = (Map<String, Object>) data;
			// Concatenating with "" turns a missing name into the text "null" instead of throwing.
			mNameTv.setText("" + (String) dstnmainRestult.get("name"));
			List<Map<String, String>> mList = new ArrayList<Map<String, String>>();
			mList = (List<Map<String, String>>) dstnmainRestult.get("pics");
			// A new adapter is built for each response instead of one being created in initView
			// and refilled.
			mPictureAdapter = new DestPictureAdapter(DestPicturesActivity.this, mList);
			mPicturesView.setAdapter(mPictureAdapter);
		}

		public void onFinshed(int flag, Object value) {
			disMissProgressDialog();
		}
	};

	@Override
	protected void onPause() {
		super.onPause();
		overridePendingTransition(0, R.anim.activity_close_up);
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
