/*
 * Chat screen with one other user that polls the conversation and posts new messages. A daemon
 * Timer posts what=1 to a main-thread Handler every 10 seconds, and the handler sends msgDetail.
 * The reply refills meMap, buddyMap and messageMap in place, the same objects the adapter got at
 * construction. onResume starts the timer and onPause cancels it and nulls the field, so the null
 * check never lets two timers stack. Sending posts sendMsg and, on respCode "4000", appends the
 * sent text locally until the next poll replaces the list.
 */
package com.telvanor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.telvanor.R;
import com.telvanor.adapter.ComposeChatAdapter;
import com.telvanor.base.BaseActivity;
import com.telvanor.http.HttpManager;
import com.telvanor.http.RequestCallback;
import com.telvanor.http.request.RequestBean;
import com.telvanor.http.request.RequestGetParameter;
import com.telvanor.http.request.RequestParameter;
import com.telvanor.utils.GlobalCache;
import com.telvanor.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class ComposeChatActivity extends BaseActivity implements
		View.OnClickListener {

	private EditText mEditTextContent;
	private ListView mListView;
	private ComposeChatAdapter mAdapter;
	/**
	 * These three objects go to the adapter once, so responses clear and refill them rather than
	 * reassigning the fields.
	 */
	private Map<String,Object> meMap = new HashMap<String, Object>();
	private Map<String,Object> buddyMap = new HashMap<String, Object>();
	private List<Map<String,Object>> messageMap = new ArrayList<Map<String,Object>>();
	private String toUserID;
	private String nickname;
	private Timer time;
	/**
	 * Fixed at 1; it is sent as pageNum to msgDetail and also as msgType to sendMsg.
	 */
	private int sysPagNum = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = View.inflate(this, R.layout.activity_composechat, null);
		toUserID = getIntent().getStringExtra("toUserID");
		nickname = getIntent().getStringExtra("nickname");
		setTitle(nickname);
		addView(view);
		setRigthButtonText("设置");
		setButtonSwitchVisible(false);
		initView();
		setTimerTask();
	}
	
	/**
	 * Created on the main thread, so ticks from the Timer thread reach requestMsg here, where the
	 * callbacks can touch views.
	 */
	private Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(msg.what == 1){
				requestMsg();
			}
		}
	};

	private void initView() {
		mEditTextContent = (EditText) findViewById(R.id.et_sendchatmessage);
		mListView = (ListView) findViewById(R.id.listview_composechat);
		mListView.setSelection(mListView.getBottom());
		findViewById(R.id.btn_send).setOnClickListener(this);
		mAdapter = new ComposeChatAdapter(ComposeChatActivity.this, meMap,buddyMap,messageMap);
		mListView.setAdapter(mAdapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_base_close:
			// Closing, or leaving for settings, cancels polling before finish; onPause also
			// cancels it.
			if(time != null){
				time.cancel();
			}
			finish();
			break;
		case R.id.tw_base_right:// 设置
			Intent mIntentSettingMsgListener = new Intent(
					ComposeChatActivity.this, SettingMsgActivity.class);
			mIntentSettingMsgListener.putExtra("toUserID", toUserID);
			startActivity(mIntentSettingMsgListener);
			if(time != null){
				time.cancel();
			}
			finish();
			break;
		case R.id.btn_send:// 发送按钮
			requestSendMsg();
			break;

		default:
			break;
		}
	}

	// polls the conversation every 10 seconds
	private void setTimerTask() {
		
		if (time == null) {
			// true makes the timer thread a daemon so it does not keep the process alive; a delay
			// of 0 fetches at once, then every 10000 ms.
			time = new Timer(true);
			time.schedule(new TimerTask() {

				@Override
				public void run() {
					Message message = new Message();
					message.what = 1;
					handler.sendMessage(message);
				}

			}, 0, 10000);
		}
	}
	
	private void requestMsg() {
		RequestGetParameter params = new RequestGetParameter();
		params.setParams("userID", toUserID);
		params.setParams("pageNum", sysPagNum);
		RequestBean request = RequestBean.getInstance();
		request.setMethod("msgDetail");
		request.setGetParams(params);
		HttpManager.getInstance().httpRequest(this, request, MsgcallBack, false);
	}
	
	RequestCallback MsgcallBack = new RequestCallback() {

		@Override
		public void onSuccess(int respID, Object dataList) {

			if (!Utils.isNullOrEmpty(dataList)) {
				Map<String, Object> dataList_map = (Map<String, Object>) dataList;

				meMap.clear();
				// The reply must carry "me", "buddy" and "messages"; if one is missing, putAll or
				// addAll receives null and throws.
				meMap.putAll((Map<String, Object>) dataList_map.get("me"));
				
				buddyMap.clear();
				Map<String, Object> map = (Map<String, Object>) dataList_map.get("buddy");
				buddyMap.putAll(map);
				// The title follows the buddy's nickname from the server, replacing the one from
				// the intent.
				nickname = (String) map.get("nickname");
				setTitle(nickname);
				messageMap.clear();
				messageMap.addAll((List<Map<String,Object>>) dataList_map.get("messages"));
				mAdapter.notifyDataSetChanged();
				mListView.setSelection(130);
			}
		}

		@Override
		public void onFinshed(int respID, Object dataList) {
		}
	};
	
	
	private void requestSendMsg() {
		// contString is shared with SendMsgcallBack, so the wrapper below restores this send's
		// text before delegating. Example: send "hi", then "ok" before the first reply; the reply
		// to "hi" resets contString to "hi" and appends "hi", not "ok".
		contString = mEditTextContent.getText().toString();
		if(contString.length() > 0){
			// The input is cleared before the request, so a failed send does not leave the text in
			// the box.
			mEditTextContent.setText("");
			mListView.setSelection(mListView.getCount() - 1);
			RequestParameter params = new RequestParameter();
			params.setParams("toUserId", toUserID);
			params.setParams("msgType", sysPagNum);
			params.setParams("content", contString);
			RequestBean request = RequestBean.getInstance();
			request.setMethod("sendMsg");
			request.setParams(params);
			final String sentText = contString;
			HttpManager.getInstance().httpRequest(this, request,
					new RequestCallback() {
						@Override
						public void onSuccess(int respID, Object dataList) {
							contString = sentText;
							SendMsgcallBack.onSuccess(respID, dataList);
						}

						@Override
						public void onFinshed(int respID, Object dataList) {
							SendMsgcallBack.onFinshed(respID, dataList);
						}
					}, true);
		}
		
	}
	
	private String contString;
	RequestCallback SendMsgcallBack = new RequestCallback() {
		
		@Override
		public void onSuccess(int respID, Object dataList) {
			if (!Utils.isNullOrEmpty(dataList)) {
				Map<String, Object> objams = (Map<String, Object>) dataList;

				String respCode = (String) objams.get("respCode");
				if (respCode.equals("4000")) {
					Map<String,Object> newMap = new HashMap<String, Object>();
					newMap.put("fromUserID", GlobalCache.getInstance().getUserId());
					newMap.put("message", contString);
					newMap.put("msgTime", "");
					// The appended row has an empty msgTime; the next poll clears messageMap and
					// replaces it with the server's rows.
					messageMap.add(messageMap.size(),newMap);
					mAdapter.notifyDataSetChanged();
					mListView.setSelection(130);
				}
			}
		}

		@Override
		public void onFinshed(int respID, Object dataList) {
		}
	};
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		// Nulling time lets setTimerTask in onResume build a new Timer, since a cancelled Timer
		// cannot be scheduled again.
		if(time != null){
			time.cancel();
			time = null;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		setTimerTask();
	}
}
