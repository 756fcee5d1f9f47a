/*
 * Reply screen for a dive-log comment: the hint names the user being replied to, and the right
 * title button posts the typed text. diveLogID and userID come from the intent and go out with the
 * text in a cmtLog request. The screen closes only when the reply's respCode is "2301"; otherwise
 * it stays open with the text still in place.
 */
package com.telvanor.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.telvanor.R;
import com.telvanor.base.BaseActivity;
import com.telvanor.http.HttpManager;
import com.telvanor.http.RequestCallback;
import com.telvanor.http.request.RequestBean;
import com.telvanor.http.request.RequestParameter;
import com.telvanor.utils.Utils;

import java.util.Map;

public class ComentActivity extends BaseActivity implements View.OnClickListener {

	private EditText mEdittext;
	private String nickname = null;
	private String divelogid = null;
	private String userid = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		// initView runs first so mEdittext exists before the hint is set from the extras.
		nickname = getIntent().getStringExtra("nickname");
		divelogid = getIntent().getStringExtra("diveLogID");
		userid = getIntent().getStringExtra("userID");
		if(!TextUtils.isEmpty(nickname)){
			// A nickname of diver gives the hint 回复@diver: and an empty or absent one clears the
			// hint.
			mEdittext.setHint("回复@"+nickname+":");
		} else {
			mEdittext.setHint(null);
		}
	}

	public void initView() {
		View view = View.inflate(this, R.layout.activity_coment, null);
		addView(view);

		setTitle("回复评论");
		setRigthButtonText("完成");
		setButtonSwitchVisible(false);
		mEdittext = (EditText) findViewById(R.id.editText_comentreply);
	}

	@Override
	public void onClick(View v) {
		// BaseActivity's handling of the click runs before the right-button case here.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tw_base_right:
			String comentStr = mEdittext.getText().toString();
			// Empty text, a missing diveLogID or a missing userID ends the click silently, with no
			// request and no message.
			if(!TextUtils.isEmpty(comentStr)) {
				if(!TextUtils.isEmpty(divelogid)) {
					if(!TextUtils.isEmpty(userid)) {
						requestCommentLog(comentStr);
					}
				}
			}
			break;
		default:
			break;
		}
	}
	
	private RequestCallback LogcallBack = new RequestCallback() {
		@Override
		public void onSuccess(int respID, Object dataList) {
			if (!Utils.isNullOrEmpty(dataList)) {
				Map<String, Object> objams = (Map<String, Object>) dataList;

				String respCode = (String) objams.get("respCode");
				if (respCode.equals("2301")) {
					finish();
				}
			}
		}

		@Override
		public void onFinshed(int respID, Object dataList) {
			disMissProgressDialog();
		}
	};
	
	private void requestCommentLog(String comments) {
		RequestParameter params = new RequestParameter();
		params.setParams("diveLogID", divelogid);
		// The intent's userID extra is sent as replyCommentsID.
		params.setParams("replyCommentsID", userid);
		params.setParams("comments", comments);
		RequestBean request = RequestBean.getInstance();
		request.setMethod("cmtLog");
		request.setParams(params);
		// This dialog is dismissed in LogcallBack's onFinshed.
		showProgressDialog();
		HttpManager.getInstance().httpRequest(this, request, LogcallBack, true);
	}
}
