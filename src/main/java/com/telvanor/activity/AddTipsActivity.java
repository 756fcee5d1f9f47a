/*
 * Lets the user write a tip for the destination whose ID comes in the "destinationID" extra, and
 * posts it with the "pubDestnTips" method. Tapping the right title button reads the text and sends
 * the request. The callback shows the server's respDesc and closes the screen only when respCode
 * is "2200".
 */
package com.telvanor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.telvanor.R;
import com.telvanor.base.BaseActivity;
import com.telvanor.http.HttpManager;
import com.telvanor.http.RequestCallback;
import com.telvanor.http.request.RequestBean;
import com.telvanor.http.request.RequestParameter;
import com.telvanor.utils.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

public class AddTipsActivity extends BaseActivity{
	private EditText mTipsEt;
	private String mTipsStr;
	private String mDestinationID;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = View.inflate(this, R.layout.activity_addtips, null);
		addView(view);
		setButtonSwitchVisible(false);
		// Read once here and sent unchanged with every request, even if the extra is absent.
		mDestinationID = getIntent().getStringExtra("destinationID");
		initView();
	}
	public void initView() {
		mTipsEt = (EditText) findViewById(R.id.destTips_edittipset);
		setRigthButtonText("完成");
		findViewById(R.id.tw_base_right).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The text is read at tap time with no empty check, so an empty field is sent as
				// an empty tip.
				mTipsStr = mTipsEt.getText().toString();
				requestReleseTips();
			}
		});
		
	}
	
	/**
	 * 发布Tips
	 * 
	 * @return 没有返回值
	 */
	private void requestReleseTips() {
		RequestParameter mDestReleseTipsParams = new RequestParameter();
		mDestReleseTipsParams.setParams("destinationID", mDestinationID);
		mDestReleseTipsParams.setParams("tips", mTipsStr);

		// The bean's method and params are set right before httpRequest, so each request carries
		// this screen's values.
		RequestBean request = RequestBean.getInstance();
		request.setMethod("pubDestnTips");
		request.setParams(mDestReleseTipsParams);
		HttpManager.getInstance().httpRequest(this, request, mReleseTipsCallBack, true);

	}
	
	/**
	 *	发布Tips回调
	 */
	private RequestCallback mReleseTipsCallBack = new RequestCallback() {

		@SuppressWarnings("unchecked")
		@Override
		public void onSuccess(int method, Object result) {
			LogUtils.e("TAG", "这里是发布Tips结果==》" + result.toString());
			Map<String, String> diveReleseTipsRestult = (Map<String, String>) result;
			Toast.makeText(AddTipsActivity.this, diveReleseTipsRestult.get("respDesc"), Toast.LENGTH_SHORT).show();
			// Only "2200" finishes the screen; any other code leaves the text in place so the user
			// can retry.
			if ("2200".equals(diveReleseTipsRestult.get("respCode"))) {
				finish();
			}
		}

		@Override
		public void onFinshed(int method, Object result) {
		}
	};
	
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
