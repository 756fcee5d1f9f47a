/*
 * Lists the fans of the user whose ID arrives in the "userID" extra, loading page 1 of getUserFans
 * once at creation behind a progress dialog. The rows are appended to mFansList, which is passed
 * to MyFansAdapter. One click listener serves both the list rows and, through setViewOnclick, the
 * adapter. A click on the follow button view sends follow or unfollow according to the fan's
 * isFollow flag, and the answer updates that flag in place and re-sends the list. Any other click
 * opens BuddyInfoActivity, and each request dismisses the dialog in onFinshed.
 */
package com.telvanor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.telvanor.R;
import com.telvanor.adapter.MyFansAdapter;
import com.telvanor.base.BaseActivity;
import com.telvanor.http.HttpManager;
import com.telvanor.http.RequestCallback;
import com.telvanor.http.request.RequestBean;
import com.telvanor.http.request.RequestGetParameter;
import com.telvanor.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyFansActivity extends BaseActivity {
	private ListView mListView;
	private MyFansAdapter mAdapter;
	/**
	 * Starts empty and is only appended to; the same instance is handed to the adapter on every
	 * refresh.
	 */
	private List<Map<String, Object>> mFansList = new ArrayList<Map<String, Object>>();
	private String mUserIdStr;
	/**
	 * Index of the fan whose follow button was clicked; read when the request is built and again
	 * when its answer arrives.
	 */
	private int mPostion;
	private AdapterView.OnItemClickListener itemOnclick = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// the follow button toggles the follow state, the rest of the row opens the profile
			if (view.getId() == R.id.item_myfans_andimg) {
				mPostion = position;
				// "1" means already followed, so the action becomes unfollow; any other value
				// leads to follow.
				if (mFansList.get(position).get("isFollow").equals("1")) {
					reuqestFollow("unfollow");

				} else {
					reuqestFollow("follow");
				}

			} else {
				Intent buddyIntent = new Intent(MyFansActivity.this, BuddyInfoActivity.class);
				// With an empty list, the profile opens without a userID extra.
				if(!Utils.isNullOrEmpty(mFansList)){
					buddyIntent.putExtra("userID",(String)(mFansList.get(position).get("userID")));
				}
				startActivity(buddyIntent);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = View.inflate(this, R.layout.activity_my_share_comment, null);
		addView(view);
		hiddenLeftButton(false);
		mUserIdStr = getIntent().getStringExtra("userID");
		requestFans();
		initView();

	}

	public void initView() {
		setTitle("粉丝");
		mListView = (ListView) findViewById(R.id.my_sharecomment_listview);
		mAdapter = new MyFansAdapter(this);
		mListView.setAdapter(mAdapter);
		mAdapter.setViewOnclick(itemOnclick);
		mListView.setOnItemClickListener(itemOnclick);
	}

	private void requestFans() {
		showProgressDialog();
		RequestGetParameter mFansParams = new RequestGetParameter();
		// The ID is sent as an int; a non-numeric extra makes parseInt throw
		// NumberFormatException.
		mFansParams.setParams("userID", Integer.parseInt(mUserIdStr));
		mFansParams.setParams("pageNum", 1);
		RequestBean mHttpRequest = RequestBean.getInstance();
		mHttpRequest.setMethod("getUserFans");
		mHttpRequest.setGetParams(mFansParams);
		HttpManager.getInstance().httpRequest(this, mHttpRequest, callBack,
				false);
	}

	private void reuqestFollow(final String str) {
		showProgressDialog();
		RequestGetParameter mFollowParams = new RequestGetParameter();
		mFollowParams.setParams("uid ", mFansList.get(mPostion).get("userID"));
		RequestBean mHttpRequest = RequestBean.getInstance();
		// The action string doubles as the request method name.
		mHttpRequest.setMethod(str);
		mHttpRequest.setGetParams(mFollowParams);

		RequestCallback myFollowCallBack = new RequestCallback() {

			@Override
			public void onSuccess(int status, Object data) {
				@SuppressWarnings("unchecked")
                Map<String, String> mFollowResult = (Map<String, String>) data;
				String code = mFollowResult.get("respCode");
				// 3000: now following, 3002: no longer following
				if (code.equals("3000")) {
					mFansList.get(mPostion).put(
							"isFollow", "1");
					// The same list instance is passed again only to make the adapter redraw.
					mAdapter.setmList(mFansList);
				} else if (code.equals("3002")) {
					mFansList.get(mPostion).put(
							"isFollow", "0");
					mAdapter.setmList(mFansList);
				}

				if (!TextUtils.isEmpty(mFollowResult.get("respDesc"))) {
					Toast.makeText(MyFansActivity.this,
							mFollowResult.get("respDesc"),
							Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFinshed(int status, Object data) {
				// Pairs with the showProgressDialog call at the start of reuqestFollow.
				disMissProgressDialog();
			}

		};
		HttpManager.getInstance().httpRequest(this, mHttpRequest,
				myFollowCallBack, false);
	}

	private RequestCallback callBack = new RequestCallback() {

		@Override
		public void onSuccess(int status, Object data) {

			@SuppressWarnings("unchecked")
			Map<String, List<Map<String, Object>>> dstnmainRestult = (Map<String, List<Map<String, Object>>>) data;
			// A missing "fans" key or an empty list leaves the adapter untouched.
			if (dstnmainRestult.containsKey("fans")) {
				List<Map<String, Object>> list = dstnmainRestult.get("fans");
				if (!Utils.isNullOrEmpty(list)) {
					// Rows are appended rather than replaced; requestFans runs only from onCreate,
					// so this adds page 1 once.
					mFansList.addAll(list);
					mAdapter.setmList(mFansList);
				}
			}
		}

		@Override
		public void onFinshed(int status, Object data) {
			disMissProgressDialog();
		}
	};

	@Override
	protected void onPause() {
		super.onPause();
		// Analytics session tracking, paired with the call in onResume.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
