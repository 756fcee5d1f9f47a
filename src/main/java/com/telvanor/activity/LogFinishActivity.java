/*
 * Lets the user choose dive buddies to vouch for a saved dive log and send them a "seekAuthorize"
 * request. The grid is backed by mList, which holds the buddies stored in GlobalCache followed by
 * two marker entries, "add" and "delete". Every rebuild appends the markers last through
 * initAddData, and requestLrs relies on that by skipping the final two items. Adding, removing or
 * viewing buddies writes back to or reloads from GlobalCache. Buddies already marked as
 * authenticated when the screen opens are filtered out before sending.
 */
package com.telvanor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Toast;

import com.telvanor.R;
import com.telvanor.adapter.LogFinishAdapter;
import com.telvanor.base.BaseActivity;
import com.telvanor.http.HttpManager;
import com.telvanor.http.RequestCallback;
import com.telvanor.http.request.RequestBean;
import com.telvanor.http.request.RequestParameter;
import com.telvanor.model.CommonShareLogInfo;
import com.telvanor.utils.GlobalCache;
import com.telvanor.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 记录完成界面的类 */
public class LogFinishActivity extends BaseActivity implements View.OnClickListener {
	private GridView mGridView; //添加好友的gridview
	private Button mButtonFinish;
	private LogFinishAdapter mAdapter;
	/**
	 * Buddies followed by the "add" and "delete" markers in the last two positions; code that
	 * walks real buddies stops two short of the end.
	 */
	private List<Map<String, Object>> mList = new ArrayList<Map<String, Object>>(); //已认证好友和添加好友总集合
	/**
	 * Filled only in onCreate from entries whose isAuth is "1"; later additions are not checked
	 * against it again.
	 */
	private List<Map<String, Object>> mAuthenList = new ArrayList<Map<String, Object>>(); //已认证好友集合
	private String logID; //记录ID
	/**
	 * Toggled by tapping the "delete" marker and passed to the adapter; reset to false whenever
	 * the list is reloaded in onActivityResult.
	 */
	private boolean isDelete;
	/**
	 * Set only after a 6000 response; sendButton then greys out and disables the finish button.
	 */
	private boolean isSend = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = LayoutInflater.from(this).inflate(R.layout.activity_logfinish, null);
		// Without this extra, requestLrs takes its failure branch, shows a toast and closes the
		// screen.
		logID = getIntent().getStringExtra("diveLogID");
		this.addView(view);
		setButtonSwitchVisible(false);
		//初始化认证选择好友
		if (!Utils.isNullOrEmpty(GlobalCache.getInstance().getUserInfo())) {
			mList.addAll(GlobalCache.getInstance().getUserInfo());
			for (Map<String, Object> map : mList) {
				if (map.get("isAuth").equals("1")) {
					mAuthenList.add(map);
				}
			}
		}
		// Markers are appended after the buddies and before initView binds mList to the adapter.
		initAddData();
		initView();

		if (CommonShareLogInfo.getInstance().getDiveCount() != null) {
			// The count is stored as a string and parsed to int before being saved together with
			// the dive time.
			Utils.saveDiveCount(CommonShareLogInfo.getInstance().getDiveTime(), Integer.parseInt(CommonShareLogInfo.getInstance().getDiveCount()));
		}

	}

	public void initView() {
		mButtonFinish = (Button) findViewById(R.id.button_authentication_finish);
		mButtonFinish.setOnClickListener(this);
		findViewById(R.id.button_authentication_logdetails).setOnClickListener(this);
		findViewById(R.id.button_authentication_share).setOnClickListener(this);
		mGridView = (GridView) findViewById(R.id.gridview_authentication);
		mAdapter = new LogFinishAdapter(this, mList);
		mGridView.setOnItemClickListener(itemClick);
		// The same listener handles both grid cells and the delete buttons inside them; the
		// clicked view's id tells them apart.
		mAdapter.setViewClick(itemClick);
		mGridView.setAdapter(mAdapter);
	}

	/** 加号 减号标记  */
	private void initAddData() {
		Map<String, Object> addMap = new HashMap<String, Object>();
		addMap.put("headPicPath", "add");
		mList.add(addMap);

		Map<String, Object> deleteMap = new HashMap<String, Object>();
		deleteMap.put("headPicPath", "delete");
		mList.add(deleteMap);
	}

	/** 控制按钮,认证好友列表删除按钮的监听事件 */
	private AdapterView.OnItemClickListener itemClick = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			if (view.getId() == R.id.button_authentication_delete) {
				delete((String) mList.get(position).get("userID"));
			} else {
				String path = (String) mList.get(position).get("headPicPath");
				if (!TextUtils.isEmpty(path) && path.equals("add")) {
					Intent intent = new Intent(LogFinishActivity.this, UserInfoListActivity.class);
					startActivityForResult(intent, 1001);
				} else if (!TextUtils.isEmpty(path) && path.equals("delete")) {
					if (isDelete) {
						isDelete = false;
					} else {
						isDelete = true;
					}
					mAdapter.setDelete(isDelete);
				} else {
					// Request code 1001 is reused so that returning from a buddy's details also
					// reloads the list.
					Intent intent = new Intent(LogFinishActivity.this, BuddyInfoActivity.class);
					intent.putExtra("userID", mList.get(position).get("userID").toString());
					startActivityForResult(intent, 1001);
				}
			}

		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.img_base_close:
				setResult(this.RESULT_OK);
				finish();
				break;
			case R.id.button_authentication_finish:
				// Sends the request but leaves the screen open, so the greyed button can show the
				// outcome.
				requestLrs();
				setResult(this.RESULT_OK);
				break;
			case R.id.button_authentication_share:
				setResult(this.RESULT_OK);
				break;
			case R.id.button_authentication_logdetails:
				setResult(this.RESULT_OK);
				Intent mIntentLogDeta = new Intent(LogFinishActivity.this, LogDetailsActivity.class);
				mIntentLogDeta.putExtra("diveLogID", logID);
				mIntentLogDeta.putExtra("id", CommonShareLogInfo.getInstance().getId());
				startActivity(mIntentLogDeta);
				finish();
				break;
		}
		super.onClick(v);
	}

	/**
	 * 删除认证好友 
	 * @param userID		要删除的好友ID
	 */
	private void delete(String userID) {
		// An empty id or an empty cached list makes this a no-op.
		if (TextUtils.isEmpty(userID)) {
			return;
		}
		List<Map<String, Object>> list = GlobalCache.getInstance().getUserInfo();
		if (Utils.isNullOrEmpty(list)) {
			return;
		}
		List<Map<String, Object>> newList = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> map : list) {
			// Builds a filtered copy that drops every entry with this id, duplicates included, and
			// makes it the new cached list.
			if (!map.get("userID").equals(userID)) {
				newList.add(map);
			}
		}
		GlobalCache.getInstance().setUserInfo(newList);

		// Rebuilt from the filtered list, with the markers appended last in both branches.
		mList.clear();
		if (!Utils.isNullOrEmpty(newList)) {
			mList.addAll(newList);
			initAddData();
		} else {
			initAddData();
		}
		mAdapter.setmList(mList);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Returning OK from the picker or the details screen reloads from GlobalCache and leaves
		// delete mode.
		if (requestCode == 1001 && resultCode == this.RESULT_OK) {
			mList.clear();
			isDelete = false;
			List<Map<String, Object>> list = GlobalCache.getInstance().getUserInfo();
			if (!Utils.isNullOrEmpty(list)) {
				mList.addAll(list);
			}
			initAddData();
			mAdapter.setmList(mList);
			mAdapter.setDelete(isDelete);
		}
	}

	/**
	 * 发送认证申请
	 */
	private void requestLrs() {
		//去除加号和减好后的数据
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		// Stops two short to skip the markers; e.g. 3 buddies plus 2 markers gives size 5, so i
		// runs 0 to 2. Only userID is copied.
		for (int i = 0; i < mList.size() - 2; i++) {
			Map<String, Object> mapUserID = new HashMap<String, Object>();
			mapUserID.put("userID", (String) mList.get(i).get("userID"));
			list.add(mapUserID);
		}
		//去除已认证好友
		for (int i = 0; i < list.size(); i++) {
			Map<String, Object> map1 = list.get(i);
			for (int j = 0; j < mAuthenList.size(); j++) {
				Map<String, Object> map2 = mAuthenList.get(j);
				if (!Utils.isNullOrEmpty(map1) && !Utils.isNullOrEmpty(map2)) {
					String userid1 = (String) map1.get("userID");
					String userid2 = (String) map2.get("userID");
					if (userid1.equals(userid2)) {
						list.remove(map1);
						//删除后下一项前移，需重新检查当前位置
						i--;
						break;
					}
				}
			}
		}

		// Both a log id and at least one buddy not yet authenticated are required. If every chosen
		// buddy is already authenticated, the list is empty and the screen reports failure and
		// closes.
		if (!Utils.isNullOrEmpty(logID) && !Utils.isNullOrEmpty(list)) {
			if (!Utils.isNullOrEmpty(mList) && mList.size() > 1) {
				showProgressDialog();
				RequestBean request = RequestBean.getInstance();
				RequestParameter params = new RequestParameter();
				params.setParams("logID", logID);
				params.setParams("users", request.setListParams(list));
				request.setMethod("seekAuthorize");
				request.setParams(params);
				HttpManager.getInstance().httpRequest(LogFinishActivity.this, request, callBack, true);
			} else {
				Toast.makeText(this, "请添加认证好友", Toast.LENGTH_SHORT).show();
			}
		} else {
			showToast("认证申请发送失败");
			finish();
		}
	}

	private RequestCallback callBack = new RequestCallback() {

		@Override
		public void onSuccess(int status, Object data) {
			Map<String, Object> map = (Map<String, Object>) data;
			String code = (String) map.get("respCode");
			// 6000 clears the cached buddy list and marks the request sent; 6001 reports failure.
			// Other codes leave isSend unchanged before sendButton runs.
			if (code.equals("6000")) {
				GlobalCache.getInstance().setUserInfo(null);
				isSend = true;
				Toast.makeText(LogFinishActivity.this, "认证申请发送成功", Toast.LENGTH_LONG).show();
			} else if (code.equals("6001")) {
				isSend = false;
				Toast.makeText(LogFinishActivity.this, "认证申请发送失败", Toast.LENGTH_LONG).show();
			}
			sendButton();
		}

		@Override
		public void onFinshed(int status, Object data) {
			// Dismisses the dialog shown in requestLrs when the request finishes.
			disMissProgressDialog();
		}
	};

	public void sendButton() {
		// Only disables the button; nothing here re-enables it.
		if (isSend) {
			mButtonFinish.setBackgroundColor(getResources().getColor(R.color.gray));
			mButtonFinish.setClickable(false);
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

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event (repeat count 0) returns RESULT_OK and closes; repeated key
		// events fall through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			setResult(this.RESULT_OK);
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
