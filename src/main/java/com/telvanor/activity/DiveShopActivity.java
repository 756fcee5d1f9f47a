/*
 * Lists the dive shops of one destination. It reuses the dive-site layout and overrides its title
 * text in initView. onCreate attaches an empty DstnDiveShopAdapter, opens a progress dialog and
 * sends "getShopsByDestn" for page 1 of the numeric "destinationID" extra. The callback logs the
 * raw response and passes its "shops" list to the adapter, and onFinshed closes the dialog.
 */
package com.telvanor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.telvanor.R;
import com.telvanor.adapter.DstnDiveShopAdapter;
import com.telvanor.base.BaseActivity;
import com.telvanor.http.HttpManager;
import com.telvanor.http.RequestCallback;
import com.telvanor.http.request.RequestBean;
import com.telvanor.http.request.RequestGetParameter;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Map;

public class DiveShopActivity extends BaseActivity {
	private ListView mliListView;
	private DstnDiveShopAdapter madapter;
	private String mDestinationID;
	private TextView mtitletv;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.activity_start_down, 0);
		// This is the same layout DiveDetailActivity inflates, so only the title set in initView
		// sets this screen apart.
		View view = View.inflate(this, R.layout.activity_dstn_divedetail, null);
		addView(view);
		setButtonSwitchVisible(false);
		Intent mIntent = getIntent();
		mDestinationID = mIntent.getStringExtra("destinationID");
		initView();
		showProgressDialog();
		requestDiveShop();
	}

	public void initView() {
		mtitletv = (TextView) findViewById(R.id.dstn_dive_titlecontent);
		// Replaces the layout's title text so the shared layout reads as the shop list.
		mtitletv.setText("潜店介绍");
		mliListView = (ListView) findViewById(R.id.dstn_lv_divedetail);
		madapter = new DstnDiveShopAdapter(this);
		mliListView.setAdapter(madapter);
	}

	@SuppressWarnings("unchecked")
	private void requestDiveShop() {
		RequestGetParameter mDiveSiteParams = new RequestGetParameter();
		// Integer.parseInt throws a NumberFormatException if "destinationID" is missing or not a
		// whole number.
		mDiveSiteParams.setParams("destinationID", Integer.parseInt(mDestinationID));
		mDiveSiteParams.setParams("pageNum", 1);
		RequestBean request = RequestBean.getInstance();
		request.setMethod("getShopsByDestn");
		request.setGetParams(mDiveSiteParams);
		HttpManager.getInstance().httpRequest(this, request, mDestShopsCallBack, false);
	}

	private RequestCallback mDestShopsCallBack = new RequestCallback() {

		@SuppressWarnings("unchecked")
		public void onSuccess(int flag, Object data) {
			Map<String, Object> diveDownShopRestult = (Map<String, Object>) data;
			Log.e("TAG", "这厮是潜店data==》" + data.toString());
			List<Map<String, String>> mDiveTipsList = (List<Map<String, String>>) diveDownShopRestult.get("shops");
			// The "shops" value is cast to a list of string maps and handed to the adapter
			// unchanged.
			madapter.setmList(mDiveTipsList);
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
