/*
 * Lists the dive sites of one destination. onCreate opens a progress dialog, sends
 * "getSitesByDestn" for page 1 of the numeric "destinationID" extra, and then calls initView to
 * attach an empty DiveDetailAdapter. The callback logs the whole response, passes its "sites" list
 * to the adapter, and onFinshed closes the dialog.
 */
package com.telvanor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;

import com.telvanor.R;
import com.telvanor.adapter.DiveDetailAdapter;
import com.telvanor.base.BaseActivity;
import com.telvanor.http.HttpManager;
import com.telvanor.http.RequestCallback;
import com.telvanor.http.request.RequestBean;
import com.telvanor.http.request.RequestGetParameter;
import com.telvanor.utils.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Map;

/**
 * 类描述：潜点信息
 * 
 * 
 */
public class DiveDetailActivity extends BaseActivity {
	private ListView mliListView;
	private DiveDetailAdapter madapter;
	private String mDestinationID;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.activity_start_down, 0);
		View view = View.inflate(this, R.layout.activity_dstn_divedetail, null);
		addView(view);
		setButtonSwitchVisible(false);
		Intent mIntent = getIntent();
		mDestinationID = mIntent.getStringExtra("destinationID");
		showProgressDialog();
		// The request goes out before initView runs, and madapter, which onSuccess uses, is first
		// assigned inside initView.
		requestDiveSite();
		initView();
	}

	public void initView() {
		mliListView = (ListView) findViewById(R.id.dstn_lv_divedetail);
		madapter = new DiveDetailAdapter(this);
		mliListView.setAdapter(madapter);

	}

	@SuppressWarnings("unchecked")
	private void requestDiveSite() {
		RequestGetParameter mDiveSiteParams = new RequestGetParameter();
		// Integer.parseInt throws a NumberFormatException if "destinationID" is missing or not a
		// whole number.
		mDiveSiteParams.setParams("destinationID", Integer.parseInt(mDestinationID));
		mDiveSiteParams.setParams("pageNum", 1);
		RequestBean request = RequestBean.getInstance();
		request.setMethod("getSitesByDestn");
		request.setGetParams(mDiveSiteParams);
		HttpManager.getInstance().httpRequest(this, request, mDestSitesCallBack, false);
	}

	private RequestCallback mDestSitesCallBack = new RequestCallback() {

		@SuppressWarnings("unchecked")
		public void onSuccess(int flag, Object data) {
			Map<String, Object> diveSitesRestult = (Map<String, Object>) data;
			// Logs the full response map at error level under the tag "DCC".
			LogUtils.e("DCC", "潜点信息==》" + diveSitesRestult.toString());
			List<Map<String, String>> mDiveSitesList = (List<Map<String, String>>) diveSitesRestult.get("sites");
			// The "sites" value is cast to a list of string maps and handed to the adapter
			// unchanged.
			madapter.setmList(mDiveSitesList);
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
