/*
 * Shows the private-message conversation list and keeps it current by sending the "msgList"
 * request every 5 seconds while the screen is in the foreground. A daemon Timer posts message 1 to
 * a Handler, and handleMessage calls requestMsg on the handler's thread rather than on the timer
 * thread. The callback refills mList in place and hands it to the adapter, or shows the no-data
 * image when the response, its "messages" key or the list is empty. onPause cancels the timer and
 * drops queued messages, and onResume starts a new one. Tapping a row opens ComposeChatActivity
 * for that row's user.
 */
package com.telvanor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.telvanor.R;
import com.telvanor.adapter.ComposeChatListAdapter;
import com.telvanor.base.BaseActivity;
import com.telvanor.http.HttpManager;
import com.telvanor.http.RequestCallback;
import com.telvanor.http.request.RequestBean;
import com.telvanor.utils.Utils;
import com.telvanor.view.pulltorefresh.XListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 类描述：私信列表
 * 
 */
public class ComposeChatListActivity extends BaseActivity implements View.OnClickListener {

	private ComposeChatListAdapter adapter;

	/**
	 * This is the same list instance handed to the adapter in initData; onSuccess clears and
	 * refills it rather than replacing it, and the item click listener indexes into it.
	 */
	private List<Map<String, Object>> mList;

	/**
	 * Shown whenever a poll returns no data, no "messages" key or an empty list, and hidden again
	 * by the next non-empty poll.
	 */
	private ImageView mImageViewNot;

	private XListView mListView;

	/**
	 * Polls the message list. Cancelled and cleared in onPause, so onResume starts a fresh timer;
	 * setTimerTask only starts one while this is null.
	 */
	private Timer time;

	private RequestCallback callBack = new RequestCallback() {

		@SuppressWarnings("unchecked")
		public void onSuccess(int flag, Object data) {

			if (!Utils.isNullOrEmpty(data)) {

				Map<String, Object> dataObject = (Map<String, Object>) data;

				if (dataObject.containsKey("messages")) {

					List<Map<String, Object>> list = (List<Map<String, Object>>) dataObject.get("messages");

					if (!Utils.isNullOrEmpty(list)) {

						mImageViewNot.setVisibility(View.GONE);

						// Clearing before addAll makes each poll replace the rows instead of
						// appending to them. On an empty result this branch is skipped, so the
						// previous rows stay in mList while the no-data image is shown.
						mList.clear();

						mList.addAll(list);

						adapter.setData(mList);

					} else {

						mImageViewNot.setVisibility(View.VISIBLE);
					}

				} else {

					mImageViewNot.setVisibility(View.VISIBLE);

				}

			} else {

				mImageViewNot.setVisibility(View.VISIBLE);
			}

		}

		public void onFinshed(int flag, Object value) {
		}
	};

	/**
	 * Created when the activity is constructed, so it is bound to that thread's looper and
	 * requestMsg runs there. what == 1 is the only message handled, and onPause removes that same
	 * code.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				requestMsg();
			}

		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		initData();
		setTimerTask();
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@SuppressWarnings("unchecked")
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position is offset by one, so tapping position 1 reads mList.get(0). The
				// row's "user" map must hold "userID" and "nickname", because calling toString on
				// a missing value throws a NullPointerException.
				Map<String, Object> userMap = (Map<String, Object>) mList.get(position - 1).get("user");
				Intent mIntentComposeChat = new Intent(ComposeChatListActivity.this, ComposeChatActivity.class);
				mIntentComposeChat.putExtra("toUserID", userMap.get("userID").toString());
				mIntentComposeChat.putExtra("nickname", userMap.get("nickname").toString());
				startActivity(mIntentComposeChat);
			}
		});
	}

	private void initView() {
		View view = LayoutInflater.from(this).inflate(R.layout.activity_composechatlist, null);
		addView(view);
		setButtonSwitchVisible(false);
		setTitle("私信");
		mImageViewNot = (ImageView) findViewById(R.id.image_composechatlistnotdata);
		mListView = (XListView) findViewById(R.id.xListView_composechatlist);
		// Both pull gestures are off, so the list is only refreshed by the timer.
		mListView.setPullRefreshEnable(false);
		mListView.setPullLoadEnable(false);
		findViewById(R.id.img_base_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancelling before finish stops the timer from posting further polls while the
				// activity closes.
				if (time != null) {
					time.cancel();
				}
				finish();
			}
		});
	}

	private void initData() {
		mList = new ArrayList<Map<String, Object>>();
		adapter = new ComposeChatListAdapter(this, mList);
		mListView.setAdapter(adapter);
	}

	private void requestMsg() {

		RequestBean request = RequestBean.getInstance();
		request.setMethod("msgList");
		// msgList is sent with no query parameters.
		request.setGetParams(null);
		HttpManager.getInstance().httpRequest(this, request, callBack, false);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.img_base_close:
			if (time != null) {
				time.cancel();
			}
			finish();
			break;
		}
	}

	private void setTimerTask() {

		if (time == null) {
			// Passing true makes the timer thread a daemon. A delay of 0 and a period of 5000 ms
			// fire the first poll at once and then one poll every 5 seconds. The null check keeps
			// onCreate and the first onResume from starting two timers.
			time = new Timer(true);
			time.schedule(new TimerTask() {
				@Override
				public void run() {
					Message message = new Message();
					message.what = 1;
					handler.sendMessage(message);
				}
			}, 0, 5000);
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		if (time != null) {
			time.cancel();
			// A cancelled Timer cannot be scheduled again, so the field is cleared to let
			// setTimerTask in onResume create a fresh one.
			time = null;
		}
		// Removes a poll message the timer queued before it was cancelled, so no request is sent
		// while the screen is paused.
		handler.removeMessages(1);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		setTimerTask();
	}
}
