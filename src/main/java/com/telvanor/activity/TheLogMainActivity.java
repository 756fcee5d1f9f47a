/*
 * Shows three tabbed waterfall lists of dive logs, one per value of logType: tabs 1 and 2 are
 * fetched through the getLogs method with that type, and tab 3 through getFollowLogs. Selecting a
 * tab in onCheckedChanged shows its XListView, sets logType and requests a page if that tab's list
 * is empty. Pull-to-refresh resets the tab's page counter to 1, and load-more requests the
 * counter's current value. Every request goes through callbackFor, which routes replies for the
 * current tab into the shared callBack, where they are cached, merged into that tab's list and
 * handed to its adapter. Tapping a row opens LogDetailsActivity with that row's diveLogID.
 */
package com.telvanor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.telvanor.R;
import com.telvanor.adapter.StaggeredAdapter;
import com.telvanor.base.BaseActivity;
import com.telvanor.http.HttpManager;
import com.telvanor.http.RequestCallback;
import com.telvanor.http.exception.ClientError;
import com.telvanor.http.request.RequestBean;
import com.telvanor.http.request.RequestGetParameter;
import com.telvanor.utils.Utils;
import com.telvanor.waterfall.XLlistview.XListView;
import com.telvanor.waterfall.lib.internal.PLA_AdapterView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TheLogMainActivity extends BaseActivity implements XListView.IXListViewListener{
	private ImageView mImageViewNot;
	private View mMainView;
	/**
	 * One background drawable per tab, in the order new, hot, follow, handed to the base radio
	 * group in onCreate.
	 */
	private int[] logTagBg = new int[]{R.drawable.thelog_radio_new , R.drawable.thelog_radio_hot , R.drawable.thelog_radio_like};
	/**
	 * Row data for each tab, each row a map taken from the server reply; the click listener reads
	 * a row's diveLogID.
	 */
	private List<Map<String, Object>> logsListNew = new ArrayList<Map<String, Object>>();
	private List<Map<String, Object>> logsListHot = new ArrayList<Map<String, Object>>();
	private List<Map<String, Object>> logsListMy = new ArrayList<Map<String, Object>>();
	/**
	 * The new-tab list and its adapter stay null until that tab is first selected in
	 * onCheckedChanged, which is why the callbacks check them for null.
	 */
	private XListView mAdapterViewNew = null;
	private XListView mAdapterViewHot = null;
	private XListView mAdapterViewMy = null;
	private StaggeredAdapter mAdapterNew = null;
	private StaggeredAdapter mAdapterHot = null;
	private StaggeredAdapter mAdapterMy = null;
	/**
	 * Current tab: 1 new, 2 hot, 3 follow. It picks which list, adapter and page counter each
	 * callback touches, and it is sent as the logType request parameter.
	 */
	private int logType = 1;
	/**
	 * Next page to request for each tab: it starts at 1, is reset to 1 on refresh, and is advanced
	 * by one after each reply with status 1000.
	 */
	private int pageNumNew = 1;
	private int pageNumHot = 1;
	private int pageNumMy = 1;
	private int cachesize = 0;
	/**
	 * Set by onRefresh; while true, replies with status 1001 are not added to any list.
	 */
	private boolean isRefresh = false;
	private PLA_AdapterView.OnItemClickListener itemClick = new PLA_AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(PLA_AdapterView<?> parent, View view, int position, long id) {
			// Rows are offset by one from list indices, so position 1 reads index 0 of the current
			// tab's list.
			int sign = position - 1;
			Intent mLogDateilsIntent = new Intent(TheLogMainActivity.this,
					LogDetailsActivity.class);
			String LogID = null;
			if (logType == 1) {
				LogID = (String) logsListNew.get(sign).get("diveLogID");
			} else if (logType == 2) {
				LogID = (String) logsListHot.get(sign).get("diveLogID");
			} else if (logType == 3) {
				LogID = (String) logsListMy.get(sign).get("diveLogID");
			}
			mLogDateilsIntent.putExtra("diveLogID", LogID);
			startActivity(mLogDateilsIntent);
		}
	};
	
	/**
	 * Shared handler for the tab named by logType, reached only through callbackFor. onSuccess
	 * writes a non-empty payload to the file cache under logs_<logType> before parsing it, so the
	 * cache is written even when the page holds no rows.
	 */
	private RequestCallback callBack  = new RequestCallback() {
		
		@Override
		public void onSuccess(int statusCode, Object data) {
			if(Utils.isNullOrEmpty(data)){
				return ;
			}
			Utils.fileCacheData("logs_" + logType, data);
			// The payload is a map holding either a logs list (tabs 1 and 2) or a buddyLogs list
			// (tab 3).
			Map<String, Object> JsonData = (Map<String, Object>) data ;
			if (JsonData.containsKey("logs")) {
				List<Map<String, Object>> list = (List)JsonData.get("logs"); 
				if(!Utils.isNullOrEmpty(list)){
					if (logType == 1) {
						// Load-more starts disabled when a list is built and is switched on only
						// once a non-empty page arrives.
						mAdapterViewNew.setPullLoadEnable(true);
						mAdapterViewNew.setVisibility(View.VISIBLE);
						mImageViewNot.setVisibility(View.GONE);
						// Status 1001 rows fill a list only while it is empty and no refresh has
						// happened, so they never duplicate live rows. Status 1000 rows replace
						// the list on page 1 and are appended after that. Example: with pageNumNew
						// at 1, twenty logs clear and refill the list and pageNumNew becomes 2;
						// the next load-more asks for page 2, appends it, and pageNumNew becomes
						// 3.
						if (statusCode == 1001 && !isRefresh && logsListNew.size() == 0) {// 缓存数据
							logsListNew.addAll(list);
						}else if(statusCode == 1000){
							if (pageNumNew == 1) {
								logsListNew.clear();
								logsListNew.addAll(list);
							} else {
								logsListNew.addAll(list);
							}
							pageNumNew++;
						}
						// The adapter gets the list after any non-empty page, whichever status
						// arrived.
						mAdapterNew.setmList(logsListNew);
					} else if (logType == 2) {
						mAdapterViewHot.setPullLoadEnable(true);
						mAdapterViewHot.setVisibility(View.VISIBLE);
						mImageViewNot.setVisibility(View.GONE);
						if (statusCode == 1001 && !isRefresh && logsListHot.size() == 0) {// 缓存数据
							logsListHot.addAll(list);
						}else if (statusCode == 1000) {
							if (pageNumHot == 1) {
								logsListHot.clear();
								logsListHot.addAll(list);
							} else {
								logsListHot.addAll(list);
							}
							pageNumHot++;
						}
						mAdapterHot.setmList(logsListHot);
					}
				}else if(logType == 1 && Utils.isNullOrEmpty(logsListNew)){
					mAdapterViewNew.setVisibility(View.GONE);
					mImageViewNot.setVisibility(View.VISIBLE);
				}else if(logType == 2 && Utils.isNullOrEmpty(logsListHot)){
					mAdapterViewHot.setVisibility(View.GONE);
					mImageViewNot.setVisibility(View.VISIBLE);
				}
			}else if(JsonData.containsKey("buddyLogs")){
				List<Map<String, Object>> list = (List)JsonData.get("buddyLogs"); 
				if(!Utils.isNullOrEmpty(list)){
					mAdapterViewMy.setPullLoadEnable(true);
					if (logType == 3) {
						mAdapterViewMy.setVisibility(View.VISIBLE);
						mImageViewNot.setVisibility(View.GONE);
						if (statusCode == 1001 && !isRefresh && logsListMy.size() == 0) {// 缓存数据
							logsListMy.addAll(list);
						}else if(statusCode == 1000){
							if (pageNumMy == 1) {
								logsListMy.clear();
								logsListMy.addAll(list);
							} else {
								logsListMy.addAll(list);
							}
							pageNumMy++;
						}
						mAdapterMy.setmList(logsListMy);
					}
				}else if(Utils.isNullOrEmpty(logsListMy)){
					mAdapterViewMy.setVisibility(View.GONE);
					mImageViewNot.setVisibility(View.VISIBLE);
				}
			}
		}

		// onError and onFinshed both just stop the refresh and load-more indicators of the tab
		// named by logType; callbackFor points logType at the request's tab first.
		@Override
		public void onError(int statusCode, String errorMSG) {
			if (logType == 1) {
				if (mAdapterViewNew != null) {
					mAdapterViewNew.stopRefresh();
					mAdapterViewNew.stopLoadMore();
				}
			} else if (logType == 2) {
				if (mAdapterViewHot != null) {
					mAdapterViewHot.stopRefresh();
					mAdapterViewHot.stopLoadMore();
				}
			} else if (logType == 3) {
				if (mAdapterViewMy != null) {
					mAdapterViewMy.stopRefresh();
					mAdapterViewMy.stopLoadMore();
				}
			}
		
		}

		@Override
		public void onFinshed(int statusCode, Object data) {
			if (logType == 1) {
				if (mAdapterViewNew != null) {
					mAdapterViewNew.stopRefresh();
					mAdapterViewNew.stopLoadMore();
				}
			} else if (logType == 2) {
				if (mAdapterViewHot != null) {
					mAdapterViewHot.stopRefresh();
					mAdapterViewHot.stopLoadMore();
				}
			} else if (logType == 3) {
				if (mAdapterViewMy != null) {
					mAdapterViewMy.stopRefresh();
					mAdapterViewMy.stopLoadMore();
				}
			}
		}
	};
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is attached through the base activity before findViewById looks up the lists
		// and the no-data image inside it.
		mMainView = View.inflate(this, R.layout.activity_thelog, null);
		addView(mMainView);
		setBasemRadioGroup(3, logTagBg, 30);
		hiddenLeftButton(true);
		mImageViewNot = (ImageView)findViewById(R.id.image_notdata);
		mAdapterViewHot = (XListView)findViewById(R.id.thelog_list_hot);
		mAdapterViewMy = (XListView)findViewById(R.id.thelog_list_my);
		// The hot and follow lists are built here, while the new list is built on first selection
		// of its tab.
		mAdapterViewHot.setPullLoadEnable(false);
		mAdapterViewHot.setXListViewListener(this);
		mAdapterViewMy.setPullLoadEnable(false);
		mAdapterViewMy.setXListViewListener(this);
		mAdapterHot = new StaggeredAdapter(this);
		mAdapterMy = new StaggeredAdapter(this);
		mAdapterViewHot.setAdapter(mAdapterHot);
		mAdapterViewMy.setAdapter(mAdapterMy);
		mAdapterViewHot.setOnItemClickListener(itemClick);
		mAdapterViewMy.setOnItemClickListener(itemClick);
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		super.onCheckedChanged(group, checkedId);
		// checkedId 101, 102 and 103 select the new, hot and follow tabs. Each tab requests data
		// only while its list is empty, so switching back to a loaded tab keeps its rows and page
		// counter.
		if (checkedId == 101) {// 最新
			if (mAdapterViewNew == null) {
				mAdapterViewNew = (XListView)findViewById(R.id.thelog_list_new);
				mAdapterNew = new StaggeredAdapter(this);
				mAdapterViewNew.setPullLoadEnable(false);
				mAdapterViewNew.setXListViewListener(this);
				mAdapterViewNew.setOnItemClickListener(itemClick);
				mAdapterViewNew.setAdapter(mAdapterNew);
			}
			if (mAdapterViewNew != null) {
				mAdapterViewNew.setVisibility(View.VISIBLE);
			}
			if (mAdapterViewHot != null) {
				mAdapterViewHot.setVisibility(View.GONE);
			}
			if (mAdapterViewMy != null) {
				mAdapterViewMy.setVisibility(View.GONE);
			}
			logType = 1;
			if (Utils.isNullOrEmpty(logsListNew)) {
				if (mAdapterViewNew != null) {
					// startRefresh shows the refresh indicator, and onError or onFinshed stops it
					// when the request ends.
					mAdapterViewNew.startRefresh();    
				}
				requestLog(pageNumNew);
			}
		} else if (checkedId == 102) {// 最热
			mAdapterViewNew.setVisibility(View.GONE);
			mAdapterViewHot.setVisibility(View.VISIBLE);
			mAdapterViewMy.setVisibility(View.GONE);
			logType = 2;
			if (Utils.isNullOrEmpty(logsListHot)) {
				mAdapterViewHot.startRefresh();
				requestLog(pageNumHot);
			}
		} else if (checkedId == 103) {// 关注
			mAdapterViewNew.setVisibility(View.GONE);
			mAdapterViewHot.setVisibility(View.GONE);
			mAdapterViewMy.setVisibility(View.VISIBLE);
			logType = 3;
			if (Utils.isNullOrEmpty(logsListMy)) {
				mAdapterViewMy.startRefresh();
				requestFollowLog();
			}
		}
	}

		@Override
		public void onRefresh() {
			// Refresh resets the current tab's page counter to 1, so the next status 1000 reply
			// replaces that list instead of appending to it.
			isRefresh = true;
			if (logType == 1) {
				pageNumNew = 1;
				requestLog(pageNumNew);
			} else if (logType == 2) {
				pageNumHot = 1;
				requestLog(pageNumHot);
			} else if (logType == 3) {
				pageNumMy = 1;
				requestFollowLog();
			}
		}

		@Override
		public void onLoadMore() {
			// Without a network connection, load-more is stopped on every list that has been
			// built, and no request is sent.
			if (!Utils.isNetworkConnected(TheLogMainActivity.this)) {
				Toast.makeText(TheLogMainActivity.this,
						ClientError.neterror.getMsg(), Toast.LENGTH_LONG).show();
				if (mAdapterViewNew != null) {
					mAdapterViewNew.stopLoadMore();
				}
				if (mAdapterViewHot !=null) {
					mAdapterViewHot.stopLoadMore();
				}
				if(mAdapterViewMy != null ){
					mAdapterViewMy.stopLoadMore();
				}
			} else {
				if (logType == 1) {
					requestLog(pageNumNew);
				} else if (logType == 2) {
					requestLog(pageNumHot);
				} else if (logType==3) {
					requestFollowLog();
				}
			}

		}
		
	private void requestLog(int pageNum){
		// Requests one page for tab logType; the file name uses the same logs_<logType> key that
		// the callbacks cache under.
		RequestGetParameter params = new RequestGetParameter();
		params.setParams("logType", logType);
		params.setParams("pageNum", pageNum);
		RequestBean request = RequestBean.getInstance();
		request.setMethod("getLogs");
		request.setGetParams(params);
		request.setFileName("logs_" + logType);
		// The callback is bound to the tab at send time, so a reply that arrives after a tab
		// switch is not merged into the wrong list.
		HttpManager.getInstance().httpRequest(this, request, callbackFor(logType), false);
	}
	
	private void requestFollowLog(){
		RequestGetParameter params = new RequestGetParameter();
		// The follow tab always sends its own counter, pageNumMy, as the page.
		params.setParams("pageNum", pageNumMy);
		RequestBean request = RequestBean.getInstance();
		request.setMethod("getFollowLogs");
		request.setGetParams(params);
		request.setFileName("logs_" + logType);
		HttpManager.getInstance().httpRequest(this, request, callbackFor(logType), false);
	}

	/**
	 * Binds a request to the tab it was made for; results for a tab that is no longer current are
	 * only cached, and that tab's indicators are stopped.
	 */
	private RequestCallback callbackFor(final int type) {
		return new RequestCallback() {
			@Override
			public void onSuccess(int statusCode, Object data) {
				if (type == logType) {
					callBack.onSuccess(statusCode, data);
				} else if (!Utils.isNullOrEmpty(data)) {
					Utils.fileCacheData("logs_" + type, data);
				}
			}

			@Override
			public void onError(int statusCode, String errorMSG) {
				// The shared handler reads logType, so logType is switched to the request's tab
				// for the call and restored afterwards. Without this, a late reply would stop the
				// indicators of whichever tab is showing now. Example: a hot-tab (2) request
				// failing while tab 3 is current stops the hot list's indicators, then logType
				// returns to 3.
				int current = logType;
				logType = type;
				callBack.onError(statusCode, errorMSG);
				logType = current;
			}

			@Override
			public void onFinshed(int statusCode, Object data) {
				// Same temporary switch as onError, so the finished request's own tab stops its
				// indicators.
				int current = logType;
				logType = type;
				callBack.onFinshed(statusCode, data);
				logType = current;
			}
		};
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onPause() {
		// The analytics session and this list page's page tracking end here and restart in
		// onResume, so the calls in the two methods must stay paired.
		super.onPause();
		 MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("日志列表页");
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("日志列表页");
	}
}
