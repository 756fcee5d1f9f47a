/*
 * Handles message settings for a conversation with one user, whose id comes from the toUserID
 * intent extra. Switching the toggle on sends pullBlack, switching it off sends cancelBlack, and
 * the clear button sends delMsgs. All three requests pass that id as userID and share callBack,
 * which tells the outcomes apart by respCode and shows a toast for each known code.
 */
package com.telvanor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.telvanor.R;
import com.telvanor.base.BaseActivity;
import com.telvanor.http.HttpManager;
import com.telvanor.http.RequestCallback;
import com.telvanor.http.request.RequestBean;
import com.telvanor.http.request.RequestGetParameter;
import com.telvanor.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public class SettingMsgActivity extends BaseActivity implements View.OnClickListener {

	private ToggleButton mToggleButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read before any request can be sent. Every request uses it as userID, and a missing
		// extra leaves it null.
		toUserID = getIntent().getStringExtra("toUserID");

		View view = getLayoutInflater().inflate(R.layout.activity_settingmsg,
				null);
		addView(view);
		setTitle("消息设置");
		setButtonSwitchVisible(false);
		init();
		// The listener is attached after init, because init is what assigns mToggleButton.
		mToggleButton
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						mToggleButton.setChecked(isChecked);
						// The new state decides the request: checked blocks this user and
						// unchecked unblocks them.
						if (isChecked) {
							requestPullBlack();
						} else {
							requestCancelBlack();
						}

					}

				});

	}

	private void init() {

		mToggleButton = (ToggleButton) findViewById(R.id.toggleButton_settingmsg);
		findViewById(R.id.btn_cleanmsg).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_cleanmsg:
			// 删除与某个用户的所有消息
			requestCleanMsg();
			break;
		default:
			break;
		}

	}

	/**
	 * One handler serves all three requests: 2000 is reported as blocked, 2002 as unblocked and
	 * 2200 as cleared. Any other code shows nothing.
	 */
	RequestCallback callBack = new RequestCallback() {

		@Override
		public void onSuccess(int status, Object data) {
			@SuppressWarnings("unchecked")
			Map<String, String> map = (Map<String, String>) data;
			if (!Utils.isNullOrEmpty(map)) {
				String respCode = map.get("respCode");

				if (respCode.equals("2000")) {
					Toast.makeText(SettingMsgActivity.this, "拉黑成功", Toast.LENGTH_LONG)
							.show();
				}
				if (respCode.equals("2002")) {
					Toast.makeText(SettingMsgActivity.this, "取消成功", Toast.LENGTH_LONG)
							.show();
				}
				if (respCode.equals("2200")) {
					Toast.makeText(SettingMsgActivity.this, "清空成功", Toast.LENGTH_LONG)
							.show();
				}
			}
		}

		@Override
		public void onFinshed(int status, Object data) {

		}
	};
	private String toUserID;

	// 拉黑
	private void requestPullBlack() {
		RequestGetParameter params = new RequestGetParameter();
		params.setParams("userID", toUserID);
		RequestBean request = RequestBean.getInstance();
		request.setMethod("pullBlack");
		request.setGetParams(params);
		HttpManager.getInstance().httpRequest(this, request, callBack, false);
	}

	// 取消拉黑
	private void requestCancelBlack() {
		RequestGetParameter params = new RequestGetParameter();
		params.setParams("userID", toUserID);
		RequestBean request = RequestBean.getInstance();
		request.setMethod("cancelBlack");
		request.setGetParams(params);
		HttpManager.getInstance().httpRequest(this, request, callBack, false);
	}

	// 清理消息
	private void requestCleanMsg() {
		RequestGetParameter params = new RequestGetParameter();
		params.setParams("userID", toUserID);
		RequestBean request = RequestBean.getInstance();
		request.setMethod("delMsgs");
		request.setGetParams(params);
		HttpManager.getInstance().httpRequest(this, request, callBack, false);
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
