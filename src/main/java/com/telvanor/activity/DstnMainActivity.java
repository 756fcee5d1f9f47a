/*
 * Destination home screen, showing a list of hot destinations and a row of region tiles. onCreate
 * sets up the views, starts both requests and draws the tiles at once without country names. The
 * hot-destination callback fills DstnMainAdapter and caches the response under
 * "hotDestnsOrCountries". When AreaCardTask reports the region list, the tiles are rebuilt with
 * the first two country names of each region. Tapping a tile opens DstnNationListActivity with
 * that tile's index, and tapping the title bar opens SearchActivity with type "dstn".
 */
package com.telvanor.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telvanor.R;
import com.telvanor.adapter.DstnMainAdapter;
import com.telvanor.base.BaseActivity;
import com.telvanor.datacenter.DataCenter;
import com.telvanor.http.AreaCardTask;
import com.telvanor.http.HttpManager;
import com.telvanor.http.RequestCallback;
import com.telvanor.http.request.RequestBean;
import com.telvanor.http.request.RequestGetParameter;
import com.telvanor.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Map;

/**
 * 
 * 
 * 目的地首页
 * 
 */
public class DstnMainActivity extends BaseActivity {

	private ListView mListView;
	private DstnMainAdapter mListView_adapter;
	private LinearLayout mGallery;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		requestHotDest();
		requestCardCountries();

		// Null draws the tiles with icons and colours only; mCardCountriesCallBack later calls
		// this again with data.
		initStateViews(null);
	}

	@SuppressLint("NewApi")
	private void initView() {
		View viewLayout = View.inflate(this, R.layout.activity_dstn, null);
		addView(viewLayout);
		hiddenTitleLayout(false);
		hiddenLeftButton(true);
		hiddenLeftSelectButton(false);
		setTitleBarColor();
		mLayoutTitle.setOnClickListener(this);
		mListView = (ListView) findViewById(R.id.dstn_main_city);
		mListView_adapter = new DstnMainAdapter(this);
		mListView.setAdapter(mListView_adapter);
		mGallery = (LinearLayout) findViewById(R.id.dstn_main_gallery);
	}

	/**
	 * 初始化国家列表
	 * 
	 * @param list
	 */
	private void initStateViews(final List<Map<String, Object>> list) {
		// The method runs more than once, so old tiles are cleared first to avoid duplicates.
		mGallery.removeAllViews();
		// The tile count follows stateIcon, and stateCode and stateColor are indexed by the same
		// i, so those arrays must be at least as long; each stateColor row needs two entries.
		for (int i = 0; i < DataCenter.stateIcon.length; i++) {
			View view = View.inflate(this, R.layout.dstn_infos_nation, null);
			ImageView mImageViewIcon = (ImageView) view.findViewById(R.id.imageview_icon);
			TextView mTextViewCountry1 = (TextView) view.findViewById(R.id.textView_conutry1);
			TextView mTextViewCountry2 = (TextView) view.findViewById(R.id.textView_conutry2);
			mImageViewIcon.setImageResource(DataCenter.stateIcon[i]);

			String[] countysName = getCountyNameById(list, DataCenter.stateCode[i]);

			if (!Utils.isNullOrEmpty(countysName)) {

				mTextViewCountry1.setText(countysName[0]);
				if (countysName.length > 1) {
					mTextViewCountry2.setText(countysName[1]);
				}
			}

			// The colours are set whether or not names were found, so tiles look the same before
			// and after the data arrives.
			mTextViewCountry1.setBackgroundColor(getResources().getColor(DataCenter.stateColor[i][0]));
			mTextViewCountry2.setBackgroundColor(getResources().getColor(DataCenter.stateColor[i][1]));

			// The loop counter is copied into a final local so each listener sends its own tile
			// index.
			final int index = i;
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// The start is skipped when Utils.isFastClick() reports true.
					if (!Utils.isFastClick()) {
						startActivity(new Intent(DstnMainActivity.this, DstnNationListActivity.class).putExtra("index", index));
					}
				}
			});

			mGallery.addView(view);
		}
	}

	/**
	 * 根据区域Id获取国家名称
	 * 
	 * @param list
	 * @param id
	 * @return
	 */
	private String[] getCountyNameById(List<Map<String, Object>> list, int id) {
		// Always two slots; a slot stays null when no region matches or the region has fewer than
		// two countries.
		String[] names=new String[2];
		if (!Utils.isNullOrEmpty(list)) {
			for (Map<String, Object> map : list) {
				String rId = (String) map.get("areaID");
				// areaID is a string in the response, so the int id is compared as text; for
				// example, id 3 matches "3".
				if (!TextUtils.isEmpty(rId) && rId.equals(String.valueOf(id))) {
					// There is no break, so if several entries share the areaID, the last one's
					// countries overwrite the earlier ones.
					List<Map<String, Object>> country = (List<Map<String, Object>>) map.get("countries");
					if (!Utils.isNullOrEmpty(country)) {
						names[0]=(String) country.get(0).get("name");
						if(country.size()>1){
							names[1]=(String) country.get(1).get("name");
						}
					}
				}
			}
			return names;
		}
		return names;
	}

	private void requestHotDest() {
		// The dialog is closed in mDestMainCallBack.onFinshed.
		showProgressDialog();
		RequestGetParameter mHotParams = new RequestGetParameter();
		// areaId 0 and type 0 ask for the hot list; DstnNationActivity sends type 1 with a real
		// area code to get countries.
		mHotParams.setParams("areaId", 0);
		mHotParams.setParams("type", 0);
		RequestBean request = RequestBean.getInstance();
		request.setMethod("getDestnsOrCountries");
		request.setGetParams(mHotParams);
		// Matches the key used by Utils.fileCacheData in the success callback.
		request.setFileName("hotDestnsOrCountries");
		HttpManager.getInstance().httpRequest(this, request, mDestMainCallBack, false);
	}

	private void requestCardCountries() {
		new AreaCardTask().execute(mCardCountriesCallBack);
	}

	private RequestCallback mDestMainCallBack = new RequestCallback() {

		@Override
		public void onSuccess(int status, Object data) {
			if (!Utils.isNullOrEmpty(data)) {
				Utils.fileCacheData("hotDestnsOrCountries", data);
				Map<String, Object> dstnmainRestult = (Map<String, Object>) data;
				if (dstnmainRestult.containsKey("datas")) {
					List<Map<String, Object>> mdstnList = (List<Map<String, Object>>) dstnmainRestult.get("datas");
					if (!Utils.isNullOrEmpty(mdstnList)) {
						// An empty or missing "datas" list leaves the adapter's current content in
						// place.
						mListView_adapter.setmList(mdstnList);
					}
				}
			}
		}

		@Override
		public void onFinshed(int status, Object data) {
			disMissProgressDialog();
		}

	};

	private RequestCallback mCardCountriesCallBack = new RequestCallback() {

		@Override
		public void onSuccess(int status, Object data) {
			List<Map<String, Object>> restult = (List<Map<String, Object>>) data;
			if (!Utils.isNullOrEmpty(restult)) {
				// An empty result keeps the name-less tiles drawn in onCreate.
				initStateViews(restult);
			}
		}

		@Override
		public void onFinshed(int status, Object data) {
		}

	};

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// The title layout got this activity as its click listener in initView.
		if (v == mLayoutTitle) {
			Intent mIntentSearch = new Intent(this, SearchActivity.class);
			mIntentSearch.putExtra("type", "dstn");
			startActivity(mIntentSearch);
		}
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
