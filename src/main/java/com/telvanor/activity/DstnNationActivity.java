/*
 * Country page for one region, chosen by the "index" extra, which selects the header image and
 * region code from DataCenter. requestCountry loads the region's countries into countryList.
 * Tapping a group fetches that country's destinations through requestDest and slides the header
 * image out, and the next group tap slides it back. The destination callback builds per-country
 * child name lists from postion and destnsList. Tapping a child opens ViewSpotActivity with one of
 * four enter animations picked at random. A group tap reads countryList, so the country response
 * must arrive before groups can be used.
 */
package com.telvanor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.telvanor.R;
import com.telvanor.adapter.DstnNationAdapter;
import com.telvanor.base.BaseActivity;
import com.telvanor.datacenter.DataCenter;
import com.telvanor.http.HttpManager;
import com.telvanor.http.RequestCallback;
import com.telvanor.http.request.RequestBean;
import com.telvanor.http.request.RequestGetParameter;
import com.telvanor.utils.LogUtils;
import com.telvanor.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 目的地国家页面
 * 
 */
public class DstnNationActivity extends BaseActivity {

	private ImageView mdstn_nation_image;
	private ExpandableListView nation_list;
	/**
	 * Defaults to -1 when the extra is missing, but initview and requestCountry index DataCenter
	 * arrays with it, so callers must pass a valid tile index.
	 */
	private int mIndex;

	private List<Map<String, Object>> countryList;
	private List<Map<String, Object>> destnsList;
	private DstnNationAdapter mAdapter;
	private Animation mHiddenAction, mShowAction, mListShow, mListHidden;
	/**
	 * Set by the group click and read later by mDestMainCallBack to decide which group receives
	 * the destination names.
	 */
	private int postion;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = View.inflate(this, R.layout.activity_dstn_nation, null);
		addView(view);
		hiddenLeftButton(false);
		mIndex = getIntent().getIntExtra("index", -1);
		initview();
		requestCountry();
		mAdapter = new DstnNationAdapter(this);
		nation_list.setAdapter(mAdapter);
		nation_list.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
				Intent intent = new Intent(DstnNationActivity.this, ViewSpotActivity.class);
				startActivity(intent);
				int temp = new Random().nextInt(4);
				int anim = R.anim.activity_start_up;
				if (temp == 0) {
					anim = R.anim.activity_start_up;
				} else if (temp == 1) {
					anim = R.anim.activity_start_down;
				} else if (temp == 2) {
					anim = R.anim.activity_start_left;
				} else if (temp == 3) {
					anim = R.anim.activity_start_right;
				}
				overridePendingTransition(anim, R.anim.activity_start_water_close);
				// True marks the child click as handled.
				return true;
			}
		});
	}

	/** 初始化控件 */
	public void initview() {
		mdstn_nation_image = (ImageView) findViewById(R.id.dstn_nation_img);
		mdstn_nation_image.setBackgroundResource(DataCenter.stateIcon[mIndex]);
		nation_list = (ExpandableListView) findViewById(R.id.dstn_nation_list);

		nation_list.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			// Kept per listener; true means the header image is showing. The toggle does not
			// depend on which group was tapped, so a second tap on any group brings the image
			// back.
			Boolean flag = true;

			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				if (flag == true) {
					postion = groupPosition;
					requestDest((String) countryList.get(groupPosition).get("id"));
					mdstn_nation_image.startAnimation(mHiddenAction);
					nation_list.startAnimation(mListHidden);
					// GONE is set right after the animation starts, so the list takes the freed
					// space at once, while mListHidden starts it 0.68 of its own height lower and
					// slides it up into place.
					mdstn_nation_image.setVisibility(View.GONE);
					flag = false;
				} else {
					mdstn_nation_image.startAnimation(mShowAction);
					nation_list.startAnimation(mListShow);
					mdstn_nation_image.setVisibility(View.VISIBLE);
					flag = true;
				}

				// False lets ExpandableListView still do its own expand or collapse after this
				// handler.
				return false;
			}
		});
		// Arguments are fromX, toX, fromY and toY relative to the view's own size. Here the view
		// starts one full height above and slides down to its resting place; mHiddenAction runs
		// the reverse, from 0 to -1.
		mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1f,
				Animation.RELATIVE_TO_SELF, 0);
		mShowAction.setDuration(500);
		mListShow = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1f,
				Animation.RELATIVE_TO_SELF, 0);
		mListShow.setDuration(500);
		mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, -1);
		mHiddenAction.setDuration(500);
		mListHidden = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0.68f,
				Animation.RELATIVE_TO_SELF, 0);
		mListHidden.setDuration(500);
	}

	// 获取国家列表
	private void requestCountry() {
		RequestGetParameter mHotParams = new RequestGetParameter();
		// type 1 with a real area code asks for countries, while the home screen sends type 0 and
		// areaId 0.
		mHotParams.setParams("areaId", DataCenter.stateCode[mIndex]);
		mHotParams.setParams("type", 1);
		RequestBean request = RequestBean.getInstance();
		request.setMethod("getDestnsOrCountries");
		request.setGetParams(mHotParams);
		HttpManager.getInstance().httpRequest(this, request, countryCallBack, false);
	}

	private RequestCallback countryCallBack = new RequestCallback() {

		@Override
		public void onSuccess(int status, Object data) {
			if (!Utils.isNullOrEmpty(data)) {
				Map<String, List<Map<String, Object>>> dstnmainRestult = (Map<String, List<Map<String, Object>>>) data;
				LogUtils.e("DCC", dstnmainRestult.toString());
				if (dstnmainRestult.containsKey("datas")) {
					// The list is replaced only when the response carries "datas"; a group tap
					// reads "id" from the entry at the tapped position.
					countryList = dstnmainRestult.get("datas");
					if (!Utils.isNullOrEmpty(countryList)) {
						nation_list.setAdapter(mAdapter);
					}
				}
			}
		}

		@Override
		public void onFinshed(int status, Object data) {
		}

	};

	// 获取目的地列表
	private void requestDest(String id) {

		RequestGetParameter mHotParams = new RequestGetParameter();
		mHotParams.setParams("countryID", id);
		// Only the first page of destinations is requested.
		mHotParams.setParams("pageNum", 1);
		RequestBean request = RequestBean.getInstance();
		request.setMethod("getDestnsByCountry");
		request.setGetParams(mHotParams);
		HttpManager.getInstance().httpRequest(this, request, mDestMainCallBack, false);
	}

	private RequestCallback mDestMainCallBack = new RequestCallback() {

		@Override
		public void onSuccess(int status, Object data) {
			if (!Utils.isNullOrEmpty(data)) {
				Map<String, List<Map<String, Object>>> dstnmainRestult = (Map<String, List<Map<String, Object>>>) data;
				// This response uses the key "destns" rather than the "datas" key used for
				// countries.
				if (dstnmainRestult.containsKey("destns")) {
					destnsList = dstnmainRestult.get("destns");
					if (!Utils.isNullOrEmpty(destnsList)) {
						// Builds one child list per country. The group at postion lists the names of
						// its destinations, and every other group gets the "国家详情" placeholder.
						// Example: 3 countries, postion 1 and 2 destinations gives
						// [placeholder], [d1, d2], [placeholder].
						List<List<String>> childArray = new ArrayList<List<String>>();
						for (int i = 0; i < countryList.size(); i++) {
							if (i == postion) {
								List<String> list = new ArrayList<String>();
								for (int j = 0; j < destnsList.size(); j++) {
									list.add((String) destnsList.get(j).get("name"));
								}
								childArray.add(list);
							} else {
								List<String> list = new ArrayList<String>();
								list.add("国家详情");
								childArray.add(list);
							}
						}

					}
				}
			}
		}

		@Override
		public void onFinshed(int status, Object data) {
		}

	};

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
