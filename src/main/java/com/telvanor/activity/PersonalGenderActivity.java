/*
 * Lets the user pick one of two gender rows and save the choice with an "updateGender" request.
 * The current label comes from the "Sex" extra. initView maps "男" to code 1 and "女" to code 0, and
 * shows the matching tick. Row clicks update the label and the code together. On success the label
 * is returned as the "gender" result extra and the screen finishes.
 */
package com.telvanor.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.telvanor.R;
import com.telvanor.base.BaseActivity;
import com.telvanor.http.HttpManager;
import com.telvanor.http.RequestCallback;
import com.telvanor.http.request.RequestBean;
import com.telvanor.http.request.RequestGetParameter;
import com.telvanor.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

@SuppressLint("NewApi")
public class PersonalGenderActivity extends BaseActivity {

	private RelativeLayout mManRl;
	private RelativeLayout mWomanRl;
	private ImageView mMan;
	private ImageView mWoman;
	private Drawable mOk;
	private static int CHANGE_GENDER_OK = 1992;
	/**
	 * Static, so it is shared by all instances; onCreate overwrites it from the "Sex" extra before
	 * initView reads it.
	 */
	private static String mGenderStr = "男";
	/**
	 * Static fields are shared by every instance of this activity. mGenderint is the value sent as
	 * "gender": initView sets it from the shown label, and the row click handlers change it.
	 */
	private static int mGenderint = 1;

	/**
	 * A reply without respCode gets the network-check toast. A reply with respCode succeeds only
	 * when the selected label is non-empty and the code equals "2200". Success returns the label,
	 * not the numeric code, to the caller.
	 */
	private RequestCallback mGenderCallBack = new RequestCallback() {

		@Override
		public void onSuccess(int status, Object data) {
			Log.e("TAG", data.toString() + "<==性别请求");
			@SuppressWarnings("unchecked")
			Map<String, String> nicknameRestult = (Map<String, String>) data;
			Utils.isNullOrEmpty(nicknameRestult);
			if (nicknameRestult.containsKey("respCode")) {
				String mGenderStrs = nicknameRestult.get("respCode");
				if (!Utils.isNullOrEmpty(mGenderStr)) {
					if (mGenderStrs.equals("2200")) {
						Intent mGenderIntent = new Intent();
						mGenderIntent.putExtra("gender", mGenderStr);
						setResult(RESULT_OK, mGenderIntent);
						finish();
					}
				}
			} else {
				Toast.makeText(PersonalGenderActivity.this, "请检查您的网络！",
						Toast.LENGTH_SHORT).show();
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
		View view = View.inflate(this, R.layout.activity_personal_sex, null);
		addView(view);
		setButtonSwitchVisible(false);
		// initView compares this value with "男" and "女". Any other value leaves both ticks as laid
		// out and mGenderint unchanged.
		mGenderStr = getIntent().getStringExtra("Sex");
		initView();
	}

	public void initView() {
		mMan = (ImageView) findViewById(R.id.setting_sex_man_ok);
		mWoman = (ImageView) findViewById(R.id.setting_sex_woman_ok);
		if (mGenderStr.equals("男")) {
			mMan.setVisibility(View.VISIBLE);
			mWoman.setVisibility(View.GONE);
			mGenderint = 1;
		} else if (mGenderStr.equals("女")) {
			mMan.setVisibility(View.GONE);
			mWoman.setVisibility(View.VISIBLE);
			mGenderint = 0;
		}
		setTitle("性别");
		setRigthButtonText("保存");
		// The save listener is set directly on the right title button. It opens the progress
		// dialog, which onFinshed dismisses.
		findViewById(R.id.tw_base_right).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						showProgressDialog();
						requestChangeGender();

					}
				});
		mManRl = (RelativeLayout) findViewById(R.id.setting_sex_man_rl);
		// Each row click sets both static fields, so the code that is sent and the label that is
		// returned stay in step.
		mManRl.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mMan.setVisibility(View.VISIBLE);
				mWoman.setVisibility(View.GONE);
				mGenderStr = "男";
				mGenderint = 1;
			}
		});
		mWomanRl = (RelativeLayout) findViewById(R.id.setting_sex_woman_rl);
		mWomanRl.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mMan.setVisibility(View.GONE);
				mWoman.setVisibility(View.VISIBLE);
				mGenderStr = "女";
				mGenderint = 0;
			}
		});
	}

	/**
	 * Sends the current mGenderint, 1 or 0, as "gender" through the GET-style parameters.
	 */
	private void requestChangeGender() {
		RequestGetParameter mFansParams = new RequestGetParameter();
		mFansParams.setParams("gender", mGenderint);
		RequestBean request = RequestBean.getInstance();
		request.setMethod("updateGender");
		request.setGetParams(mFansParams);
		HttpManager.getInstance().httpRequest(PersonalGenderActivity.this,
				request, mGenderCallBack, false);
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
