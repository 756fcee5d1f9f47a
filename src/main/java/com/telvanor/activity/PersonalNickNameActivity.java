/*
 * Edits the nickname passed in the "Nickname" extra and saves it with an "updateNickname" request.
 * The save button has three outcomes: empty input gets a toast, changed input is sent, and
 * unchanged input finishes at once. On success the name is written to SafeSharePreferenceUtils
 * under "nickname". The "login" extra decides whether the result carries the name.
 */
package com.telvanor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.telvanor.R;
import com.telvanor.base.BaseActivity;
import com.telvanor.http.HttpManager;
import com.telvanor.http.RequestCallback;
import com.telvanor.http.request.RequestBean;
import com.telvanor.http.request.RequestGetParameter;
import com.telvanor.utils.SafeSharePreferenceUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public class PersonalNickNameActivity extends BaseActivity {

	private String mNicenameStr;
	private String mNiceNameStrEnd;
	private EditText mNickNameEt;
	private int CHANGE_NICKNAME_OK = 1991;
	/**
	 * When true the result has no data; when false it carries the name as the "nickname" extra.
	 */
	private boolean login;
	private RequestCallback callBack = new RequestCallback() {

		@Override
		public void onSuccess(int status, Object data) {
			@SuppressWarnings("unchecked")
			Map<String, String> nicknameRestult = (Map<String, String>) data;
			Toast.makeText(PersonalNickNameActivity.this,
					"" + nicknameRestult.get("respDesc"),
					Toast.LENGTH_SHORT).show();
			// Only respCode "2200" stores the name and finishes; other codes just show respDesc
			// and keep the screen open.
			if ("2200".equals(nicknameRestult.get("respCode"))) {
				SafeSharePreferenceUtils.saveString("nickname",mNiceNameStrEnd);
				if(login){
					setResult(RESULT_OK);
				}else{
					// The intent only carries result data; setResult does not start its
					// PersonalActivity component.
					Intent mNewIntroduce = new Intent(PersonalNickNameActivity.this,PersonalActivity.class);
					mNewIntroduce.putExtra("nickname", mNiceNameStrEnd);
					setResult(RESULT_OK, mNewIntroduce);
				}
				finish();
			}

		}

		@Override
		public void onFinshed(int status, Object data) {
			disMissProgressDialog();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = View
				.inflate(this, R.layout.activity_personal_nickname, null);
		addView(view);
		setButtonSwitchVisible(false);
		mNicenameStr = getIntent().getStringExtra("Nickname");
		login = getIntent().getBooleanExtra("login", false);
		initView();
	}

	public void initView() {
		setTitle("昵称");
		setRigthButtonText("保存");
		mNickNameEt = (EditText) findViewById(R.id.setting_nicknameet);
		mNickNameEt.setText(mNicenameStr);
		// Places the cursor after the prefilled name.
		mNickNameEt.setSelection(mNicenameStr.length());
		findViewById(R.id.tw_base_right).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						mNiceNameStrEnd = mNickNameEt.getText().toString();
						if (TextUtils.isEmpty(mNiceNameStrEnd)) {
							showToast("请输入昵称");
						} else if (!mNiceNameStrEnd.equals(mNicenameStr)) {
							showProgressDialog();
							requestChangeNickName();
						} else {
							// An unchanged name skips the request but returns the same kind of
							// result as a successful save.
							if (!login) {
								Intent mNewIntroduce = new Intent(
										PersonalNickNameActivity.this,
										PersonalActivity.class);
								mNewIntroduce.putExtra("nickname", mNicenameStr);
								setResult(RESULT_OK, mNewIntroduce);
							} else {
								setResult(RESULT_OK);
							}
							finish();
						}
					}
				});

	}

	/**
	 * Sends mNiceNameStrEnd, so it must run after the click handler has set that field.
	 */
	public void requestChangeNickName() {

		RequestGetParameter mChangeNickNameParams = new RequestGetParameter();
		mChangeNickNameParams.setParams("nickname", mNiceNameStrEnd);
		RequestBean request = RequestBean.getInstance();
		request.setMethod("updateNickname");
		request.setGetParams(mChangeNickNameParams);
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
