/*
 * Lists activity posts. onCreate builds the titled layout and requests page mPageNum of
 * "getActivities". Each reply is written to the file cache under the method name, and its
 * "activities" rows replace mActivitysList, which is the very list handed to StealthAdapter.
 * Tapping a row opens StealthDetailActivity with that row's activityPostID parsed to an int.
 */
package com.telvanor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.telvanor.R;
import com.telvanor.adapter.StealthAdapter;
import com.telvanor.base.BaseActivity;
import com.telvanor.http.HttpManager;
import com.telvanor.http.RequestCallback;
import com.telvanor.http.request.RequestBean;
import com.telvanor.http.request.RequestGetParameter;
import com.telvanor.model.StealthLabelInfo;
import com.telvanor.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** 
 * 功能描述：浪迹-筛选数据 
 */
public class StealthMainActivity extends BaseActivity {
	private List<Map<String, Object>> mActivitysList = new ArrayList<Map<String, Object>>();
	/**
	 * Only read by requestActivityList; nothing here changes it, so page 1 is always requested.
	 */
	private int mPageNum = 1;// 页数
	private StealthAdapter mActivityAdapter;
	private GridView gw_label;
	private ListView lw_activity;
	private StealthLabelInfo labelInfo;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		requestActivityList();
	}

	public void initView() {
		

		View view = View.inflate(this, R.layout.activity_stealth, null);

		addView(view);
		hiddenTitleLayout(false);
		hiddenLeftButton(true);
		RelativeLayout titleRelative = (RelativeLayout) findViewById(R.id.layout_basetitle);
		findViewById(R.id.img_base_select).setVisibility(View.VISIBLE);
		// Opaque gray background for the title bar.
		titleRelative.setBackgroundColor(0xff999999);
		mLayoutTitle.setOnClickListener(this);
		
		
		gw_label = (GridView) findViewById(R.id.gw_label);
		lw_activity = (ListView) findViewById(R.id.lw_activity);
		lw_activity.setOnItemClickListener(itemOnclik);
		
		// The adapter starts with no list; activityCallBack later gives it mActivitysList itself,
		// so ListView positions match the indexes that itemOnclik uses in mActivitysList.
		mActivityAdapter = new StealthAdapter(this,null);
		lw_activity.setAdapter(mActivityAdapter);
		
	}
	
	private AdapterView.OnItemClickListener itemOnclik = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			 
			// activityPostID is stored as a string and parsed with Integer.valueOf; the detail
			// screen reads the same extra name and falls back to 0 when it is absent.
			String activityid = (String) mActivitysList.get(position).get("activityPostID");
			
			startActivity(new Intent(StealthMainActivity.this, StealthDetailActivity.class)
			.putExtra("activityPostID", Integer.valueOf(activityid)));
			
		}
	};
	
	private void requestActivityList() {
		RequestGetParameter mHotParams = new RequestGetParameter();
		mHotParams.setParams("pageNum", mPageNum);
		RequestBean request = RequestBean.getInstance();
		request.setMethod("getActivities");
		request.setGetParams(mHotParams);
		// The method name doubles as the cache file name, matching the "getActivities" key that
		// Utils.fileCacheData writes in the callback.
		request.setFileName(request.getMethod());
		HttpManager.getInstance().httpRequest(this, request, activityCallBack, false);
	}

	/**
	 * 描述 活动列表回调
	 */
	private RequestCallback activityCallBack = new RequestCallback() {
		@SuppressWarnings({ "unchecked", "null" })
		@Override
		public void onSuccess(int code, Object data) {
			if (data != null) {
				// The raw reply is cached before parsing, so a reply without an activities list is
				// saved as well.
				Utils.fileCacheData("getActivities", data);
				Map<String, Object> mMap = (Map<String, Object>) data;
				if(!Utils.isNullOrEmpty(mMap) && mMap.containsKey("activities")) {
					List<Map<String, Object>> list  = (List<Map<String, Object>>) mMap.get("activities");
					if (list != null){
						// Page 1 arrives twice, from the file cache and then from the server, so
						// each reply replaces the rows.
						mActivitysList.clear();
						mActivitysList.addAll(list);
						mActivityAdapter.setmList(mActivitysList);
					}
				}
				
			}
		}

		@Override
		public void onFinshed(int code, Object data) {
			
		}
	};

	@Override
	protected void onStart() {
		super.onStart();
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

}
