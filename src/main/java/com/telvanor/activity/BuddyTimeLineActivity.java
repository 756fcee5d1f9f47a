/*
 * Shows one diver's timeline: a profile header built from intent extras above a list of that
 * user's dive logs. onCreate reads userId, nickName, destination and headPic from the intent,
 * builds the header and, when a network is available, shows a progress dialog and requests page 1
 * of getUserLogs. The response rebuilds mList and hands the adapter a separate list holding the
 * same UserInfo entries. Pull-to-refresh and each onRestart repeat the same request. Tapping a log
 * row opens its details by dive log id.
 */
package com.telvanor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvanor.R;
import com.telvanor.adapter.TimeLineAdapter;
import com.telvanor.base.BaseActivity;
import com.telvanor.http.HttpManager;
import com.telvanor.http.RequestCallback;
import com.telvanor.http.request.RequestBean;
import com.telvanor.http.request.RequestGetParameter;
import com.telvanor.model.UserInfo;
import com.telvanor.utils.Utils;
import com.telvanor.view.pulltorefresh.XListView;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class BuddyTimeLineActivity extends BaseActivity {

	private XListView mListView;
	/**
	 * Kept in the same order as the adapter's list, so a click position maps to a log by a fixed
	 * offset alone.
	 */
	private LinkedList<UserInfo> mList = new LinkedList<UserInfo>();
	private TimeLineAdapter mAdapter;
	private String headPic;
	private String nickName;
	private String destination;
	private String userId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A window feature must be requested before any content is set on the window, so this call
		// comes ahead of super.onCreate and addView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.activity_start_down, 0);
		userId = getIntent().getStringExtra("userId");
		nickName = getIntent().getStringExtra("nickName");
		destination = getIntent().getStringExtra("destination");
		headPic = getIntent().getStringExtra("headPic");
		initView();
		if (Utils.isNetworkConnected(this)) {
			showProgressDialog();
			requestUserLog();
		} else {
			showToast("网络连接失败");
		}
	}

	public void initView() {
		View view = View.inflate(this, R.layout.activity_mytimeline, null);
		addView(view);

		mListView = (XListView) findViewById(R.id.mytimeline_listview);
		mAdapter = new TimeLineAdapter(this);
		mAdapter.setClickListener(mItemClick);

		View viewhead = LayoutInflater.from(this).inflate(
				R.layout.item_timelinetitle, null);

		ImageView mImageViewheadPic = (ImageView) viewhead
				.findViewById(R.id.imageView_head);

		TextView mTextViewNickName = (TextView) viewhead
				.findViewById(R.id.textView_nickname);

		TextView mTextViewDestination = (TextView) viewhead
				.findViewById(R.id.destination);

		mTextViewNickName.setText(nickName);

		mTextViewDestination.setText(destination);

		// A null headPic leaves the header image as the layout draws it, while nickname and
		// destination are set without any check.
		if (headPic != null) {
			Utils.DisplayImage(headPic, mImageViewheadPic);
		}

		mListView.setPullRefreshEnable(true);
		mListView.setPullLoadEnable(false);

		mListView.setXListViewListener(xListener);

		// The header is added before setAdapter, which older ListView versions require.
		mListView.addHeaderView(viewhead);
		mListView.setAdapter(mAdapter);

		mListView.setOnItemClickListener(mItemClick);
	}

	private XListView.IXListViewListener xListener = new XListView.IXListViewListener() {

		@Override
		public void onRefresh(XListView v) {
			requestUserLog();
		}

		@Override
		public void onLoadMore(XListView v) {

		}
	};

	private AdapterView.OnItemClickListener mItemClick = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {

			// skip the refresh header and the profile header row
			if (pos > 1) {
				Intent diaryIntent = new Intent(BuddyTimeLineActivity.this,
						LogDetailsActivity.class);
				// Example: pos 2 is the first log row and reads mList.get(0); pos 5 reads
				// mList.get(3).
				diaryIntent.putExtra("diveLogID", mList.get(pos - 2)
						.getDivelogId());
				startActivity(diaryIntent);
			}
		}
	};

	private final RequestCallback callBack = new RequestCallback() {

		@Override
		public void onSuccess(int respID, Object dataList) {

			if (!Utils.isNullOrEmpty(dataList)) {
				Map<String, Object> map = (Map<String, Object>) dataList;
				if (map.containsKey("logs")) {
					// Old rows are dropped as soon as the "logs" key is present, so a null or
					// empty logs list leaves the timeline empty rather than showing stale entries.
					mList.clear();
					mAdapter.setmList(new LinkedList<UserInfo>());
					List<Map<String, Object>> logsList = (List<Map<String, Object>>) map
							.get("logs");
					if (!Utils.isNullOrEmpty(logsList)) {
						// A fresh list goes to the adapter while mList receives the same entries
						// in the same order, which keeps the pos - 2 lookup in step with what is
						// shown.
						LinkedList<UserInfo> data = new LinkedList<UserInfo>();
						for (int j = 0; j < logsList.size(); j++) {
							Map<String, Object> map2 = logsList.get(j);
							UserInfo mDiaryEntry = new UserInfo();
							// Every field is cast to String, so a log whose value has any other
							// type throws ClassCastException here.
							mDiaryEntry.setDivelogId((String) map2
									.get("diveLogID"));
							mDiaryEntry.setDiveTime((String) map2
									.get("diveDate"));
							mDiaryEntry.setLogPic((String) map2.get("picPath"));
							mDiaryEntry.setDiveSiteName((String) map2
									.get("diveSiteName"));
							mDiaryEntry.setCountryNameName((String) map2
									.get("destinationName"));

							mDiaryEntry.setLogDate((String) map2.get("logDate"));
							data.add(mDiaryEntry);
						}
						mList.addAll(data);
						mAdapter.setmList(data);
					}
				}
			}

		}

		@Override
		public void onFinshed(int respID, Object dataList) {
			// Closes both the progress dialog from onCreate or onRestart and the pull spinner,
			// then stamps the refresh time in 24-hour form.
			disMissProgressDialog();
			mListView.stopRefresh();
			DateFormat df = new DateFormat();
			Calendar today = Calendar.getInstance(Locale.CHINA);
			String date = (df.format("yyyy年MM月dd日kk时mm分ss秒", today)) + "";
			mListView.setRefreshTime(date);
		}
	};

	private void requestUserLog() {
		RequestGetParameter params = new RequestGetParameter();
		params.setParams("userID", userId);
		// Always page 1: load-more is disabled, so only the first page of logs is shown.
		params.setParams("pageNum", 1);
		RequestBean request = RequestBean.getInstance();
		request.setMethod("getUserLogs");
		request.setGetParams(params);
		HttpManager.getInstance().httpRequest(this, request, callBack, false);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Sets the exit animation that pairs with the entry animation chosen in onCreate.
		overridePendingTransition(0, R.anim.activity_close_up);
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Coming back from another screen, such as log details, reloads the timeline behind a
		// progress dialog.
		showProgressDialog();
		requestUserLog();
	}
}
