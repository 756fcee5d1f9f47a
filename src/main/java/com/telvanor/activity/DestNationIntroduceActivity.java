/*
 * Shows a country's picture and scrollable introduction text, both taken from the "pic" and
 * "introduction" intent extras and put on screen in initView. requestNationDetail sends
 * "countryDetail" with the numeric countryId. Its callback replaces the text with the response's
 * "des" field and, when "mapPaths" is not empty, replaces the picture with the image at the first
 * entry's path, prefixed by the server image path.
 */
package com.telvanor.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvanor.R;
import com.telvanor.base.BaseActivity;
import com.telvanor.http.HttpConstant;
import com.telvanor.http.HttpManager;
import com.telvanor.http.RequestCallback;
import com.telvanor.http.request.RequestBean;
import com.telvanor.http.request.RequestGetParameter;
import com.telvanor.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Map;

public class DestNationIntroduceActivity extends BaseActivity {

	private String mNationIdStr;
	private TextView mIntroudceTv;
	private ImageView mPictureImg;

	private String picPathStr;
	private String introduceStr;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.activity_start_down, 0);
		View view = View.inflate(this, R.layout.activity_nationintroduction, null);
		addView(view);
		setTitle("岛屿详情");
		setButtonSwitchVisible(false);
		Intent mIntent = getIntent();
		mNationIdStr = mIntent.getStringExtra("destinationID");
		picPathStr = mIntent.getStringExtra("pic");
		introduceStr = mIntent.getStringExtra("introduction");

		initView();
	}

	private void initView() {
		mPictureImg = (ImageView) findViewById(R.id.destnation_introduce_pictureimg);
		mIntroudceTv = (TextView) findViewById(R.id.destnation_introduce_contexttv);
		// ScrollingMovementMethod lets a long introduction scroll inside the TextView.
		// setClickable(false) comes after it because setMovementMethod can make the view clickable
		// again.
		mIntroudceTv.setMovementMethod(ScrollingMovementMethod.getInstance());
		mIntroudceTv.setClickable(false);
		mIntroudceTv.setTextColor(Color.BLACK);
		mIntroudceTv.setText(introduceStr);
		// The "pic" extra is displayed exactly as given, whereas the callback below builds its URL
		// from a relative path.
		Utils.DisplayResImage(picPathStr, mPictureImg);
	}

	// 国家目的地介绍
	@SuppressWarnings("unchecked")
	private void requestNationDetail() {
		RequestGetParameter mDestParams = new RequestGetParameter();
		// Integer.parseInt throws a NumberFormatException if the extra is null or not a whole
		// number.
		mDestParams.setParams("countryId", Integer.parseInt(mNationIdStr));
		RequestBean request = RequestBean.getInstance();
		request.setMethod("countryDetail");
		request.setGetParams(mDestParams);
		HttpManager.getInstance().httpRequest(this, request, mNationIntroduceCallBack, false);
	}

	private RequestCallback mNationIntroduceCallBack = new RequestCallback() {

		@SuppressWarnings("unchecked")
		public void onSuccess(int flag, Object data) {
			Map<String, Object> nationIntroduceRestult = (Map<String, Object>) data;
			// The "des" text overwrites the introduction that initView took from the intent.
			String mIntroduceStr = (String) nationIntroduceRestult.get("des");
			mIntroudceTv.setText(mIntroduceStr);
			// 图片加载
			List<Map<String, String>> mPictureList = (List<Map<String, String>>) nationIntroduceRestult.get("mapPaths");
			// Only the first picture entry is used. A null or empty list leaves the picture from
			// the intent in place.
			if (!Utils.isNullOrEmpty(mPictureList)) {
				// Paths are relative. For path "a.jpg" the URL is TELVANOR_SERVER_RESIMAGEPATH
				// followed by "a.jpg".
				String imgPath = HttpConstant.TELVANOR_SERVER_RESIMAGEPATH + mPictureList.get(0).get("path");
				Utils.DisplayResImage(imgPath, mPictureImg);
			}
		}

		public void onFinshed(int flag, Object value) {
		}
	};

	@Override
	protected void onPause() {
		super.onPause();
		overridePendingTransition(0, R.anim.activity_close_up);
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
