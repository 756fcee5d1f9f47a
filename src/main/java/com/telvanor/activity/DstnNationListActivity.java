/*
 * Lists the countries of one region, picked by the "index" extra, and expands a tapped country to
 * show its destinations. On a tap, the row's id is sent to getDestnsByCountry. On success the
 * region icon slides away and the adapter gets the destinations along with the tapped position.
 * The fields flag and postion hold the shared state: flag is false while a destination list is
 * shown under row postion, so tapping that row again collapses it, and tapping another row loads
 * that row instead.
 */
package com.telvanor.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.telvanor.R;
import com.telvanor.adapter.DstnNationListAdapter;
import com.telvanor.base.BaseActivity;
import com.telvanor.datacenter.DataCenter;
import com.telvanor.http.HttpManager;
import com.telvanor.http.RequestCallback;
import com.telvanor.http.request.RequestBean;
import com.telvanor.http.request.RequestGetParameter;
import com.telvanor.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Map;

//国家列表
public class DstnNationListActivity extends BaseActivity
{
	private DstnNationListAdapter mAdapter;
	private ListView mListView;
	/**
	 * Row whose destinations were last requested; starts at 0.
	 */
	private int postion;
	/**
	 * True when the next tap should request destinations; false once a destination list is
	 * showing.
	 */
	Boolean flag = true;
	private Animation mHiddenAction;// 往上扫动的
	private Animation mShowAction;// 往下扫动的
	private Animation mListShow;// 往下扫动的
	private Animation mListHidden;// 往上扫动的

	private ImageView mImageViewIcon;
	private List<Map<String, Object>> countryList;
	private List<Map<String, Object>> destnsList;
	/**
	 * Index into DataCenter.stateIcon and stateCode; the launching intent must supply a valid one,
	 * because the default of -1 is used as an array index.
	 */
	private int mIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Window features must be requested before any content is added, so this runs before
		// super.onCreate and addView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		this.overridePendingTransition(R.anim.activity_start_down, 0);
		View v = View.inflate(this, R.layout.activity_dstnnation_list, null);
		mIndex = getIntent().getIntExtra("index", -1);
		addView(v);
		hiddenLeftButton(false);
		setButtonSwitchVisible(false);

		initAnimation();
		initViews();
		requestCountry();
	}

	private void initViews()
	{
		mImageViewIcon = (ImageView) findViewById(R.id.dstn_nation_img);
		mImageViewIcon.setImageResource(DataCenter.stateIcon[mIndex]);
		mListView = (ListView) findViewById(R.id.listview);
		// countryList is still null here; the adapter gets the real list later through
		// setmCountryList.
		mAdapter = new DstnNationListAdapter(this, countryList, mIndex);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(itemClick);
	}

	private void initAnimation()
	{
		// Offsets are fractions of each view's own height over 500 ms. Show slides in from one
		// height above (-1 to 0), hide slides up out of view (0 to -1), and mListHidden moves the
		// list up from 0.68 of its height to its place.
		mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		mShowAction.setDuration(500);
		mListShow = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		mListShow.setDuration(500);
		mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
		mHiddenAction.setDuration(500);
		mListHidden = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.68f, Animation.RELATIVE_TO_SELF, 0.0f);
		mListHidden.setDuration(500);
	}

	// 点击事件
	private AdapterView.OnItemClickListener itemClick = new AdapterView.OnItemClickListener()
	{

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id)
		{
			// Example: tapping row 2 with flag true requests its destinations, and success sets
			// flag false. Tapping row 2 again collapses the list. Tapping row 3 instead resets
			// flag and requests row 3.
			if(postion != position)
			{
				flag = true;
			}
			if(flag != false)
			{
				postion = position;
				// Assumes the row's "id" is a String.
				Map<String, Object> map = countryList.get(position);
				String id_str = (String) map.get("id");
				requestDest(id_str);
			}
			else
			{
				// Collapses the destinations, slides the icon back in and re-allows requests.
				mAdapter.setmVisible(false);
				mImageViewIcon.startAnimation(mShowAction);
				mListView.startAnimation(mListShow);
				mImageViewIcon.setVisibility(View.VISIBLE);
				flag = true;
			}
		}
	};

	/*
	 * 按大区域请求国家列表 接口:getDestnsOrCountries 参数:areaId, type
	 */
	private void requestCountry()
	{
		RequestCallback countryCallBack = new RequestCallback()
		{
			@SuppressWarnings("unchecked")
			@Override
			public void onSuccess(int status, Object data)
			{
				// The country list is replaced only when the response has a non-empty "datas"
				// list; otherwise the adapter keeps its current rows.
				if(!Utils.isNullOrEmpty(data))
				{
					Map<String, List<Map<String, Object>>> dstnmainRestult = (Map<String, List<Map<String, Object>>>) data;
					if(((Map<?, ?>) dstnmainRestult).containsKey("datas"))
					{
						countryList = dstnmainRestult.get("datas");
						if(!Utils.isNullOrEmpty(countryList))
						{
							mAdapter.setmCountryList(countryList);
						}
					}
				}
			}

			@Override
			public void onFinshed(int status, Object data)
			{
			}
		};

		RequestGetParameter params = new RequestGetParameter();
		// The region code is looked up with the same index as the icon; "type" is sent as "1".
		params.setParams("areaId", DataCenter.stateCode[mIndex]);
		params.setParams("type", "1");
		RequestBean request = RequestBean.getInstance();
		request.setMethod("getDestnsOrCountries");
		request.setGetParams(params);
		HttpManager.getInstance().httpRequest(this, request, countryCallBack, false);
	}

	/*
	 * 国家下的目的地 接口地址:getDestnsByCountry 参数:countryID, pageNum(页码)
	 */
	private RequestCallback mDestMainCallBack;

	private void requestDest(String id)
	{
		showProgressDialog();
		mDestMainCallBack = new RequestCallback()
		{
			@SuppressWarnings("unchecked")
			@Override
			public void onSuccess(int status, Object data)
			{
				if(!Utils.isNullOrEmpty(data))
				{
					Map<String, List<Map<String, Object>>> dstnmainRestult = (Map<String, List<Map<String, Object>>>) data;
					if(dstnmainRestult.containsKey("destns"))
					{
						destnsList = dstnmainRestult.get("destns");
						// flag changes only on a successful response containing "destns", so after
						// a failure the next tap on the same row asks again.
						flag = false;
						mImageViewIcon.startAnimation(mHiddenAction);
						mListView.startAnimation(mListHidden);
						mImageViewIcon.setVisibility(View.GONE);
						mAdapter.setmDstnList(destnsList, postion, true);
					}
				}
			}

			@Override
			public void onFinshed(int status, Object data)
			{
				disMissProgressDialog();
			}
		};

		RequestGetParameter mHotParams = new RequestGetParameter();
		// Sends the id string under "countryID" and asks only for page 1.
		mHotParams.setParams("countryID", id);
		mHotParams.setParams("pageNum", 1);
		RequestBean request = RequestBean.getInstance();
		request.setMethod("getDestnsByCountry");
		request.setGetParams(mHotParams);
		HttpManager.getInstance().httpRequest(this, request, mDestMainCallBack, false);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// 做退出的动画
		this.overridePendingTransition(0, R.anim.activity_close_up);
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
