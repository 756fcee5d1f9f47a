/*
 * Lists the tips for one destination and lets the user praise or un-praise a tip, delete a tip, or
 * open AddTipsActivity to add one. The destinationID extra drives a getTipsByDestnID request from
 * both onCreate and onStart. Its callback replaces mTipsList, rebuilds isPraiseList so the two
 * stay index-aligned, and hands both to DstnTipsAdapter. Row taps come back through the adapter's
 * item listener and branch on the tapped child view's id. The praise and delete callbacks then
 * edit the row maps and flags in place at the captured position and pass mTipsList back to the
 * adapter.
 */
package com.telvanor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.telvanor.R;
import com.telvanor.adapter.DstnTipsAdapter;
import com.telvanor.base.BaseActivity;
import com.telvanor.http.HttpManager;
import com.telvanor.http.RequestCallback;
import com.telvanor.http.request.RequestBean;
import com.telvanor.http.request.RequestGetParameter;
import com.telvanor.model.PraiseEntity;
import com.telvanor.utils.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Lists the tips for one destination. isPraiseList keeps one praise flag per tip ("0" not praised,
 * "1" praised), index-aligned with mTipsList.
 */
public class DstnTipsActivity extends BaseActivity {
	private String mDestinationID;
	/**
	 * Server rows, each read here through its "tipsID" and "praise" keys; null until the first
	 * list reply arrives.
	 */
	private List<Map<String, String>> mTipsList;
	private ListView mliListView;
	private DstnTipsAdapter mAdapter;
	private List<PraiseEntity> isPraiseList = new ArrayList<PraiseEntity>();
	private int mPostion;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is attached, so this comes ahead of
		// super.onCreate and addView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.activity_start_down, 0);// 从下向上
		View view = View.inflate(this, R.layout.activity_dstn_tips, null);
		addView(view);
		setButtonSwitchVisible(false);
		// Must be a decimal string, because requestDstnTips parses it with Integer.parseInt.
		mDestinationID = getIntent().getStringExtra("destinationID");
		initView();
		// 显示进度条
		showProgressDialog();
		// 请求Tips列表
		requestDstnTips();

	}

	public void initView() {
		setTitle("Tips");
		setRigthButtonText("添加");
		// Adding a tip leaves this activity stopped, and onStart reloads the list when the user
		// returns.
		findViewById(R.id.tw_base_right).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						Intent addTipsIntent = new Intent(DstnTipsActivity.this,
								AddTipsActivity.class);
						addTipsIntent.putExtra("destinationID", mDestinationID);
						startActivity(addTipsIntent);
					}
				});
		mliListView = (ListView) findViewById(R.id.dstn_tips_listview1);
		mAdapter = new DstnTipsAdapter(this);
		// The adapter reports taps on row child views through this listener, so onItemClick can
		// tell the praise icon from the delete label by view id.
		mAdapter.setItemClick(itemOclick);
		mliListView.setAdapter(mAdapter);
	}

	// 参数: 目的地ID 请求Tips列表
	private void requestDstnTips() {
		RequestGetParameter mTipsParams = new RequestGetParameter();
		mTipsParams.setParams("destinationID",
				Integer.parseInt(mDestinationID));
		RequestBean request = RequestBean.getInstance();
		request.setMethod("getTipsByDestnID");
		request.setGetParams(mTipsParams);
		HttpManager.getInstance().httpRequest(this, request,
				mDestTipsCallBack, false);
	}

	// 返回的 Tips列表
	private RequestCallback mDestTipsCallBack = new RequestCallback() {

		@Override
		public void onSuccess(int status, Object data) {
			@SuppressWarnings("unchecked")
			Map<String, Object> tipsResult = (Map<String, Object>) data;
			List<Map<String, String>> oldTipsList = mTipsList;
			// The field is reassigned rather than mutated, so oldTipsList still holds the previous
			// rows for the flag merge below.
			mTipsList = (List<Map<String, String>>) tipsResult
					.get("tips");
			LogUtils.e("TAG", "这厮是Tips+data==》"+ mTipsList.size() +mTipsList.toString());
			// One flag per returned tip, "0" unless the tip was listed before, so a row's index
			// also finds its praise state.
			List<PraiseEntity> oldPraiseList = new ArrayList<PraiseEntity>(isPraiseList);
			// The copy made just above keeps the previous flags reachable after this clear.
			isPraiseList.clear();
			for (int i = 0; i < mTipsList.size(); i++) {
				PraiseEntity okPraise = new PraiseEntity();
				okPraise.setEntityPraise("0");
				// When tipsIDs match, the old PraiseEntity object is reused, and the last match
				// wins. Example: old rows [A(flag 1), B(flag 0)], new rows [C, A] give flags [new
				// "0", A's "1"].
				for (int j = 0; oldTipsList != null && j < oldTipsList.size(); j++) {
					if (mTipsList.get(i).get("tipsID").equals(oldTipsList.get(j).get("tipsID"))) {
						okPraise = oldPraiseList.get(j);
					}
				}
				isPraiseList.add(okPraise);
			}
			mAdapter.setmPraiseEnetyList(isPraiseList);
			mAdapter.setmTipsList(mTipsList);
		}

		@Override
		public void onFinshed(int status, Object data) {
			disMissProgressDialog();
		}
	};

	private AdapterView.OnItemClickListener itemOclick = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> listView, View view,
				int position, long id1) {
			// Remembers the last tapped row; the praise callback uses its own position when it
			// applies the server result.
			mPostion = position;
			switch (view.getId()) {
			// 点赞
			case R.id.desttips_praiseimg:
				String method;
				// The stored flag picks the call. "0" sends praiseTrips, and any other value sends
				// unPraiseTrips.
				if (isPraiseList.get(position).getEntityPraise().equals("0")) {
					method = "praiseTrips";
				} else {
					method = "unPraiseTrips";
				}
				requestTipsPraise(mTipsList.get(position).get("tipsID"),
						method, position);
				break;
			// 删除
			case R.id.dstntips_item_deletetv:
				requestDeleteTips(mTipsList.get(position).get("tipsID"),
						position);
				break;

			default:
				break;
			}
		}
	};

	// 请求 点赞 / 取消赞
	private void requestTipsPraise(String id, String method,
			final int position) {
		RequestGetParameter mFollowParams = new RequestGetParameter();
		mFollowParams.setParams("tipsID ", id);
		RequestBean request = RequestBean.getInstance();
		request.setMethod(method);
		request.setGetParams(mFollowParams);
		// The position is captured when the request is built, and the reply is applied to whatever
		// row sits at that index then.
		RequestCallback myPraiseCallBack = new RequestCallback() {
			@Override
			public void onSuccess(int status, Object data) {
				@SuppressWarnings("unchecked")
				Map<String, String> resultMap = (Map<String, String>) data;
				String mResultCode = resultMap.get("respCode");
				// "2200" updates the count and the flag, "2201" only shows the server message, and
				// any other code is ignored.
				if (mResultCode.equals("2200")) {

					// The "praise" value must be a decimal string. Example: "5" with flag "0"
					// becomes "6" and flag "1"; with flag "1" it becomes "4" and flag "0".
					int piriseInt = Integer.parseInt(mTipsList.get(
							position).get("praise"));
					if (isPraiseList.get(position).getEntityPraise()
							.equals("0")) {
						mTipsList.get(position)
								.put("praise", piriseInt + 1 + "");
						isPraiseList.get(position).setEntityPraise("1");
					} else if (isPraiseList.get(position).getEntityPraise()
							.equals("1")) {
						mTipsList.get(position).put("praise", piriseInt-1 + "");
						isPraiseList.get(position).setEntityPraise("0");
					}
					mAdapter.setmTipsList(mTipsList);
					Toast.makeText(DstnTipsActivity.this,
							resultMap.get("respDesc"), Toast.LENGTH_SHORT)
							.show();

				} else if (mResultCode.equals("2201")) {
					Toast.makeText(DstnTipsActivity.this,
							resultMap.get("respDesc"), Toast.LENGTH_SHORT)
							.show();

				}
			}

			@Override
			public void onFinshed(int status, Object data) {

			}
		};

		HttpManager.getInstance().httpRequest(this, request, myPraiseCallBack,
				false);
	}

	// 请求 删除我的Tips
	private void requestDeleteTips(String id, final int position) {
		RequestGetParameter mFollowParams = new RequestGetParameter();
		mFollowParams.setParams("tipsID ", id);
		RequestBean request = RequestBean.getInstance();
		request.setMethod("deleteTrips");
		request.setGetParams(mFollowParams);
		HttpManager.getInstance().httpRequest(this, request,
				new RequestCallback() {
					@Override
					public void onSuccess(int status, Object data) {
						@SuppressWarnings("unchecked")
						Map<String, String> resultMap = (Map<String, String>) data;
						// The server message is shown whatever respCode comes back.
						Toast.makeText(DstnTipsActivity.this,
								resultMap.get("respDesc"), Toast.LENGTH_SHORT)
								.show();
						if ("2200".equals(resultMap.get("respCode"))) {
							// The row is removed from both lists at the same index, which keeps
							// every later row's praise flag aligned.
							mTipsList.remove(position);
							isPraiseList.remove(position);
							mAdapter.setmTipsList(mTipsList);
						}
					}

					@Override
					public void onFinshed(int status, Object data) {
					}
				}, false);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pairs the exit animation with the one entered through in onCreate.
		overridePendingTransition(0, R.anim.activity_close_up);// 从上向下
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onStart() {
		// Runs on first start and again each time the activity comes back into view, so the list
		// also reloads after AddTipsActivity closes.
		super.onStart();
		// 请求Tips列表
		requestDstnTips();
	}
}
