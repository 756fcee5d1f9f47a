/*
 * Lets the user change their password: the title bar's save button checks three input fields in
 * order and, only when all checks pass, requestChangePwd posts an "updatePwd" request whose reply
 * is read by callBack. The field references are filled in initView and read later by the click
 * handler, the request builder and the callback. The progress dialog opened before the request is
 * closed in onFinshed.
 */
package com.telvanor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.telvanor.R;
import com.telvanor.base.BaseActivity;
import com.telvanor.http.HttpManager;
import com.telvanor.http.RequestCallback;
import com.telvanor.http.request.RequestBean;
import com.telvanor.http.request.RequestParameter;
import com.telvanor.utils.SafeSharePreferenceUtils;
import com.telvanor.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PersonalPasswordActivity extends BaseActivity{
	/**
	 * Old password, new password and its repeat; the repeat is only compared here, never sent.
	 */
	private EditText mOldpwdEt,mNewpwdEt,mNewpwdAgainEt;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view=View.inflate(this, R.layout.activity_personal_password, null);
		addView(view);
		setButtonSwitchVisible(false);
		initView();
	}
	public void initView(){
		setTitle("修改密码");
		setRigthButtonText("保存");
		findViewById(R.id.tw_base_right).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Checks run in order and stop at the first failure, so each tap shows at most one
				// toast; an empty old password gets its own message before the format check runs.
				if(mOldpwdEt.getText().toString().equals("")){
					showToast("旧密码不能为空");
				}else if(!checkPassword(mOldpwdEt.getText().toString())){
					showToast("旧密码输入有误！");
				}else if(!checkPassword(mNewpwdEt.getText().toString())){
					showToast("新密码应由6-16位数字或字母组成");
				}else if(!mNewpwdEt.getText().toString().equals(mNewpwdAgainEt.getText().toString())){
					showToast("两次密码输入不一致");
				}else{
					requestChangePwd();
				}
			}
		});
		mOldpwdEt=(EditText)findViewById(R.id.personal_pwd_old);
		mNewpwdEt=(EditText)findViewById(R.id.personal_pwd_new);
		mNewpwdAgainEt=(EditText)findViewById(R.id.personal_pwd_newagain);
	}
	
    /**
     * Accepts 6 to 16 ASCII letters or digits as the whole string: "abc123" passes, while "abc12"
     * (five characters) and "abc_123" (underscore) fail. A null input makes matcher throw, and the
     * catch turns that into false.
     */
    public static boolean checkPassword(String password) {
        boolean flag = false;
        try {
            String check = "^[0-9A-Za-z]{6,16}$";
            Pattern regex = Pattern.compile(check);
            Matcher matcher = regex.matcher(password);
            flag = matcher.matches();
        } catch (Exception e) {
            flag = false;
        }
        return flag;
    }
    public void requestChangePwd(){
    	showProgressDialog();
    	RequestParameter mChangePwdParams=new RequestParameter();
    	mChangePwdParams.setParams("oldPwd", mOldpwdEt.getText().toString());
    	mChangePwdParams.setParams("newPwd", mNewpwdEt.getText().toString());
		RequestBean request = RequestBean.getInstance();
		request.setMethod("updatePwd");
		request.setParams(mChangePwdParams);
		HttpManager.getInstance().httpRequest(this, request,
				callBack, true);
    }
    private RequestCallback callBack = new RequestCallback() {
		@SuppressWarnings("unchecked")
		@Override
		public void onSuccess(int status, Object data) {
			String mChangeCodeStr;
			Map<String, String> dstnmainRestult=(Map<String, String>) data;
			// A reply without respCode shows the generic failure toast, while one whose respCode
			// is empty shows nothing at all.
			if(dstnmainRestult.containsKey("respCode")){
				mChangeCodeStr = (dstnmainRestult.get("respCode"));
				if (!Utils.isNullOrEmpty(mChangeCodeStr)) {
					// 2200 saves the new password locally and closes the screen; 2202 reports the
					// old password as wrong; any other code is a generic failure.
					if(mChangeCodeStr.equals("2200")){
						// The next start signs in again with the saved password.
						SafeSharePreferenceUtils.saveString("login_password", mNewpwdEt.getText().toString());
						showToast("修改成功");
						finish();
					}else if(mChangeCodeStr.equals("2202")){
						showToast("原密码不正确！");
					}else{
						showToast("修改失败");
					}
				}
			}else{
				showToast("修改失败");
			}
			
		}
		
		@Override
		public void onFinshed(int status, Object data) {
			// Closes the dialog opened in requestChangePwd once the request ends.
			disMissProgressDialog();
		}
    };
	@Override
	protected void onPause() {
		super.onPause();
	    // Umeng analytics pairs these pause and resume calls to measure time spent on this screen.
	    MobclickAgent.onPause(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
	    MobclickAgent.onResume(this);
	}
}
