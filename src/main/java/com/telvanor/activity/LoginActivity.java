/*
 * Drives the sign-in screen, which switches between a login panel, a register panel and a
 * reset-password panel by toggling their visibility. Email login, registration and reset copy the
 * form fields into the shared email, password and nickName fields and send a request through
 * HttpManager; a successful registration then logs in with those same values. Social login
 * authorizes a platform through ShareSDK, passes the listener callbacks through handler to
 * handleMessage, and then posts the platform user id, name and icon as a second kind of login.
 * Both kinds of login end in loginCallBack, which stores the session and may detour through the
 * nickname screen. It then starts five data requests, and a shared completion count decides when
 * the main screen opens.
 */
package com.telvanor.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.telvanor.R;
import com.telvanor.base.BaseActivity;
import com.telvanor.http.HttpConstant;
import com.telvanor.http.HttpManager;
import com.telvanor.http.RequestCallback;
import com.telvanor.http.request.RequestBean;
import com.telvanor.http.request.RequestParameter;
import com.telvanor.model.Account;
import com.telvanor.model.RegexpBean;
import com.telvanor.sqlite.DatabaseManager;
import com.telvanor.utils.ActivityManager;
import com.telvanor.utils.GlobalCache;
import com.telvanor.utils.RegexpUtils;
import com.telvanor.utils.SafeSharePreferenceUtils;
import com.telvanor.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own click listener, ShareSDK action listener and Handler callback, so all three
 * event sources land in methods of this one instance.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, PlatformActionListener, Handler.Callback {

	private EditText mEditTextEmailLogin, mEditTextPasswordLogin, mEditTextEmailRegister, mEditTextPasswordRegister, mEditTextNickNameRegister, mEditTextEmailRest;
	private TextView mTextVeiwTip,mTextViewAgreement, mTextVeiwAgreement;
	private LinearLayout mLayoutLogin, mLayoutGreement, mLayoutRegister, mLayoutRestPassword;
	/**
	 * Hint icons beside each input, shown only while that input is empty; the TextWatchers below
	 * keep them in sync.
	 */
	private ImageView mImageViewEmailLogin, mImageViewPasswordLogin, mImageViewEmailRegister, mImageViewPasswordRegister, mImageViewNickNameRegister, mImageViewEmailRest;
	private View mLayoutRegistercontent;

	/**
	 * Shared by every flow. email and password hold whatever the last pressed login, register or
	 * reset button read, and id, nickName and picPath hold the last social authorization.
	 * requestLogin and requestOtherLogin send whatever these hold at call time.
	 */
	private String email, password, nickName, id, picPath; 
	/**
	 * Platform code set in onClick: 0 for QQ, 1 for WeChat, 2 for Sina Weibo, 3 for Facebook. It
	 * keeps its last value and is 0 before any social tap.
	 */
	private int thirdType;
	
	/**
	 * "1" for email login and "2" for social login. It is set by the request methods and read
	 * later by saveLoginInfo and loginCallBack, so it always describes the most recent login
	 * request.
	 */
	private String loginType;
	/**
	 * Request code for the nickname screen, matched in onActivityResult.
	 */
	private int LOGIN_NICKNAME_OK = 1995;
	/**
	 * Private preferences file holding one boolean per social identity, keyed by thirdType
	 * followed by id; editor writes to the same file.
	 */
	private SharedPreferences shared;
	public static final String LOGIN_INFOS="LOGINInfos";
	private SharedPreferences.Editor editor;
	/**
	 * Created in initView with this as callback. The ShareSDK listener methods post MSG_AUTH_*
	 * messages here, so the UI work happens in handleMessage on the thread that built the handler.
	 */
	private Handler handler;
	private static final int MSG_AUTH_CANCEL = 3;
	private static final int MSG_AUTH_ERROR = 4;
	private static final int MSG_AUTH_COMPLETE = 5;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = View.inflate(this, R.layout.activity_login, null);
		addView(view);
		// 隐藏标题栏
		hiddenTitleLayout(true);
		setButtonSwitchVisible(false);
		// initView creates the preferences, editor and handler that the login callbacks and the
		// ShareSDK listener rely on, before any button can be tapped.
		initView();
		initLoginViews();
		initRegisterViews();
		initRestPasswordViews();
	}

	private void initView() {
		// Mode 0 is Context.MODE_PRIVATE.
		shared = getSharedPreferences(LOGIN_INFOS, 0);
		editor=shared.edit();
		mLayoutLogin = (LinearLayout) findViewById(R.id.layout_login);
		mLayoutRegister = (LinearLayout) findViewById(R.id.layout_register);
		mLayoutRestPassword = (LinearLayout) findViewById(R.id.layout_restpasswod);
		// ShareSDK is initialized here, before onClick fetches any platform.
		ShareSDK.initSDK(this);
		handler = new Handler(this);
	}

	private void initLoginViews() {
		findViewById(R.id.layout_qq).setOnClickListener(this);
		findViewById(R.id.layout_weixin).setOnClickListener(this);
		findViewById(R.id.layout_facebook).setOnClickListener(this);
		findViewById(R.id.layout_sina).setOnClickListener(this);

		mEditTextEmailLogin = (EditText) findViewById(R.id.edittext_email_login);
		mEditTextPasswordLogin = (EditText) findViewById(R.id.edittext_password_login);
		mImageViewEmailLogin = (ImageView) findViewById(R.id.img_email_login);
		mImageViewPasswordLogin = (ImageView) findViewById(R.id.img_password_login);
		findViewById(R.id.button_login).setOnClickListener(this);
		findViewById(R.id.btn_retrievepassword).setOnClickListener(this);
		findViewById(R.id.btn_toregister).setOnClickListener(this);

		// The watchers are field initializers, so they already exist when onCreate reaches this
		// call.
		mEditTextEmailLogin.addTextChangedListener(LoginWatcher);
		mEditTextPasswordLogin.addTextChangedListener(LoginWatcher);
	}

	private void initRegisterViews() {
		mEditTextEmailRegister = (EditText) findViewById(R.id.edittext_email_register);
		mEditTextPasswordRegister = (EditText) findViewById(R.id.edittext_password_register);
		mEditTextNickNameRegister = (EditText) findViewById(R.id.edittext_nickname_register);
		
		mEditTextEmailRegister.addTextChangedListener(RegisterWatcher);
		mEditTextPasswordRegister.addTextChangedListener(RegisterWatcher);
		mEditTextNickNameRegister.addTextChangedListener(RegisterWatcher);

		mTextVeiwTip = (TextView) findViewById(R.id.tw_prompt);
		mTextVeiwAgreement = (TextView) findViewById(R.id.btn_agreement);
		findViewById(R.id.btn_register).setOnClickListener(this);
		// mTextViewAgreement is bound to the register button view, while mTextVeiwAgreement holds
		// the agreement link.
		mTextViewAgreement = (TextView) findViewById(R.id.btn_register);
		findViewById(R.id.btn_login).setOnClickListener(this);
		mTextVeiwAgreement.setOnClickListener(this);
		findViewById(R.id.image_coloseagrement).setOnClickListener(this);
		mLayoutGreement = (LinearLayout) findViewById(R.id.layout_agreement);
		mLayoutRegistercontent = findViewById(R.id.layout_registercontent);

		mImageViewEmailRegister = (ImageView) findViewById(R.id.img_email_register);
		mImageViewPasswordRegister = (ImageView) findViewById(R.id.img_password_register);
		mImageViewNickNameRegister = (ImageView) findViewById(R.id.img_nickname_register);

		// The agreement page is a bundled HTML asset loaded into the WebView once at start; it is
		// seen only when btn_agreement makes its panel visible.
		WebView mWebView = (WebView) findViewById(R.id.webview_agreement);
		String htmlUrl = "file:///android_asset/html/argment.html";
		mWebView.loadUrl(htmlUrl);
		setAgreementValue();
	}

	private void setAgreementValue() {

		// Html.fromHtml renders the line break and the colored span, so the link text appears on
		// its own line.
		String agreement = "使用去潜,就表示您同意去潜的"+"<br><font color='#87ceeb'>使用条款与隐私政策</font>";
		mTextVeiwAgreement.setText(Html.fromHtml(agreement));

	}

	private void initRestPasswordViews() {
		mEditTextEmailRest = (EditText) findViewById(R.id.edittext_email_rest);
		mImageViewEmailRest = (ImageView) findViewById(R.id.img_email_rest);
		findViewById(R.id.button_rest_cance).setOnClickListener(this);
		findViewById(R.id.button_rest_ok).setOnClickListener(this);
		mEditTextEmailRest.addTextChangedListener(emailRestWatcher);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_qq:
			// Each social button records thirdType before authorize, because requestOtherLogin and
			// the preference key read it after the asynchronous authorization returns.
			thirdType = 0;
			Platform qq = ShareSDK.getPlatform(QQ.NAME);
			authorize(qq);
			break;
		case R.id.layout_weixin:
			thirdType = 1;
			Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
			authorize(wechat);
			break;
		case R.id.layout_facebook:
			thirdType = 3;
			Platform facebook = ShareSDK.getPlatform(Facebook.NAME);
			authorize(facebook);
			break;
		case R.id.layout_sina:
			thirdType = 2;
	        Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);
	        authorize(sina);
			break;
		case R.id.button_login:
			// The values are trimmed, so a password made only of spaces becomes empty and fails
			// loginCheck.
			email = mEditTextEmailLogin.getText().toString().trim();
			password = mEditTextPasswordLogin.getText().toString().trim();
			if (loginCheck()) {
				requestLogin();
			}
			break;
		case R.id.btn_retrievepassword:
			// The three panels are mutually exclusive: each navigation case shows one and hides
			// the other two.
			mLayoutRestPassword.setVisibility(View.VISIBLE);
			mLayoutRegister.setVisibility(View.GONE);
			mLayoutLogin.setVisibility(View.GONE);
			break;
		case R.id.btn_toregister:
			mLayoutRegister.setVisibility(View.VISIBLE);
			mLayoutRestPassword.setVisibility(View.GONE);
			mLayoutLogin.setVisibility(View.GONE);
			break;
		case R.id.image_coloseagrement:
			// Closing the agreement brings back the scroll view and register content that
			// btn_agreement hid.
			mLayoutGreement.setVisibility(View.GONE);
			findViewById(R.id.scrollview).setVisibility(View.VISIBLE);
			mLayoutRegistercontent.setVisibility(View.VISIBLE);
			break;
		case R.id.btn_register:

			// These overwrite the shared email and password, which registerCallBack later reuses
			// for requestLogin.
			email = mEditTextEmailRegister.getText().toString().trim();
			password = mEditTextPasswordRegister.getText().toString().trim();
			nickName = mEditTextNickNameRegister.getText().toString().trim();

			if (registerCheck()) {
				requestRegister();
			}

			break;
		case R.id.btn_agreement:
			findViewById(R.id.scrollview).setVisibility(View.GONE);
			mLayoutGreement.setVisibility(View.VISIBLE);
			mLayoutRegistercontent.setVisibility(View.GONE);
			break;
		// Both the register panel's login link and the reset panel's cancel return to the login
		// panel.
		case R.id.btn_login:
		case R.id.button_rest_cance:
			mLayoutRestPassword.setVisibility(View.GONE);
			mLayoutRegister.setVisibility(View.GONE);
			mLayoutLogin.setVisibility(View.VISIBLE);
			break;
		case R.id.button_rest_ok:
			// Unlike login and register, the reset email is not trimmed before validation.
			email = mEditTextEmailRest.getText().toString();
			if (restCheck()) {
				restAcount();
			}
		default:
			break;

		}

	}

	/* 注册输入校验 */
	private boolean registerCheck() {
		// Checks run in a fixed order and stop at the first failure: email format through
		// RegexpUtils, then password, then nickname. A failed email check returns false with no
		// toast from this method, while the other two failures each show one toast. Example: a
		// valid email with an empty nickname shows the nickname prompt and returns false.
		boolean valid=false;
		// 检查邮箱
		ArrayList<RegexpBean> lists = new ArrayList<RegexpBean>();
		RegexpBean rebSms = new RegexpBean("电子邮箱", email, "email");
		lists.add(rebSms);
		if (RegexpUtils.regexpDate(lists)) {
			if (TextUtils.isEmpty(password)) {
				Toast.makeText(LoginActivity.this, "请输入密码", Toast.LENGTH_SHORT).show();
			} else if (TextUtils.isEmpty(nickName)) {
				Toast.makeText(LoginActivity.this, "请输入昵称", Toast.LENGTH_SHORT).show();
			}else{
				valid=true;
			}
		}
		return valid;
	}

	/* 登录输入校验 */
	private boolean loginCheck() {
		boolean valid=false;
		// Only emptiness is checked here; no account format is enforced before the request.
		if (TextUtils.isEmpty(email)) {
			Toast.makeText(LoginActivity.this, "请输入账号", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(password)) {
			Toast.makeText(LoginActivity.this, "请输入密码", Toast.LENGTH_SHORT).show();
		}else{
			valid=true;
		}
		return valid;
	}

	/* 重置校验 */
	private boolean restCheck() {
		// Returns whatever RegexpUtils reports for the single email entry; this method shows no
		// message itself.
		ArrayList<RegexpBean> lists = new ArrayList<RegexpBean>();
		RegexpBean rebSms = new RegexpBean("电子邮箱", email, "email");
		lists.add(rebSms);
		return RegexpUtils.regexpDate(lists);
	}

	// 注册请求
	private void requestRegister() {
		// The dialog stays up until registerCallBack hides it. platform is sent as the literal
		// "1", together with the cached coordinates.
		showProgressDialog();
		RequestParameter params = new RequestParameter();
		params.setParams("email", email);
		params.setParams("password", password);
		params.setParams("nickname", nickName);
		params.setParams("platform", "1");
		params.setParams("lng", GlobalCache.getInstance().getLongitude());
		params.setParams("lat", GlobalCache.getInstance().getLatitude());

		RequestBean request = RequestBean.getInstance();
		request.setMethod("register");
		request.setParams(params);
		HttpManager.getInstance().httpRequest(this, request, registerCallBack, true);

	}

	/**
	 * Only respCode "0000" counts as success, and it chains into requestLogin with the same email
	 * and password. Any other code shows respDesc when it is present, and a response with no
	 * respCode does nothing. A null body shows the failure toast.
	 */
	private RequestCallback registerCallBack = new RequestCallback() {
		public void onError(int tag, String message) {
			super.onError(tag, message);
			/* 隐藏提示框 */
			LoginActivity.this.disMissProgressDialog();
		}

		public void onSuccess(int tag, Object orginanData) {
			if (orginanData != null) {
				Map<String, Object> argmentaData = (Map<String, Object>) orginanData;
				if (argmentaData.containsKey("respCode")) {
					String respCode = (String) argmentaData.get("respCode");
					if (respCode.equals("0000")) {
						// Registration stores nothing itself; the login response that follows does
						// the saving.
						requestLogin();
					} else {
						if(argmentaData.containsKey("respDesc")){
							String text=(String) argmentaData.get("respDesc");
							if (!TextUtils.isEmpty(text)) {
								Toast.makeText(LoginActivity.this, text, Toast.LENGTH_SHORT).show();
							}
							
						}
						
					}
				}
			} else {
				Toast.makeText(LoginActivity.this, "注册失败", Toast.LENGTH_SHORT).show();
			}

		}

		public void onFinshed(int tag, Object orginalData) {
			// Hides the dialog shown by requestRegister.
			LoginActivity.this.disMissProgressDialog();
		}
	};

	// 登录请求
	private void requestLogin() {
		showProgressDialog();
		// loginType is set before sending so that loginCallBack and saveLoginInfo, which run
		// later, see "1".
		loginType = "1";
		RequestParameter params = new RequestParameter();
		params.setParams("loginType", loginType);
		params.setParams("email", email);
		params.setParams("password", password);
		params.setParams("platform", "1");
		params.setParams("lat", GlobalCache.getInstance().getLatitude());
		params.setParams("lng", GlobalCache.getInstance().getLongitude());

		RequestBean request = RequestBean.getInstance();
		request.setMethod("login");
		request.setParams(params);
		HttpManager.getInstance().httpRequest(this, request, loginCallBack, true);

	}

	
	//第三方登录 
	private void requestOtherLogin() {
		showProgressDialog();
		// Set to "2" for the same reason as in requestLogin.
		loginType = "2";
		RequestParameter params = new RequestParameter();
		params.setParams("loginType", loginType);
		// thirdType, id, nickName and picPath come from the last onClick and MSG_AUTH_COMPLETE.
		// For a social login, nickName is the platform user name, not the register field.
		params.setParams("thirdType", thirdType);
		params.setParams("thirdId", id);
		params.setParams("platform", "1");
		params.setParams("nickname", nickName);
		params.setParams("headPicUrl", picPath);
		params.setParams("lat", GlobalCache.getInstance().getLatitude());
		params.setParams("lng", GlobalCache.getInstance().getLongitude());
		RequestBean request = RequestBean.getInstance();
		request.setMethod("login");
		request.setParams(params);
		HttpManager.getInstance().httpRequest(this, request, loginCallBack, true);
	}

	/**
	 * Branches on respCode. "1003" and "1000" both store the session in the preferences,
	 * GlobalCache and the Account object, and every other code only shows respDesc. The two
	 * success codes differ in what happens next, decided at the flag check below.
	 */
	private RequestCallback loginCallBack = new RequestCallback() {
		public void onError(int tag, String message) {
			super.onError(tag, message);
			/* 隐藏提示框 */
			LoginActivity.this.disMissProgressDialog();
		}

		public void onSuccess(int tag, Object orginanData) {
			if (orginanData != null) {
				Map<String, Object> argmentaData = (Map<String, Object>) orginanData;
				if (argmentaData.containsKey("respCode")) {
					String respCode = (String) argmentaData.get("respCode");
					 
					if (respCode.equals("1003")) {
						// saveLoginInfo reads loginType, so it reflects whichever of requestLogin
						// or requestOtherLogin sent this request.
						saveLoginInfo();
						GlobalCache.getInstance().setUserId((String) argmentaData.get("userID"));
						GlobalCache.getInstance().setShareServerUrl((String) argmentaData.get(HttpConstant.SHARESERVERURL));
						Account accouunt = Account.getAccouunt();
						accouunt.setHeadpcth((String) argmentaData.get("headPic"));
						accouunt.setNickName((String) argmentaData.get("nickname"));
						GlobalCache.getInstance().setAccount(accouunt);

						SafeSharePreferenceUtils.saveString("nickname", (String) argmentaData.get("nickname"));
						SafeSharePreferenceUtils.saveString("headPic", (String) argmentaData.get("headPic"));
						
						 
						// The key joins thirdType and id as a string, so thirdType 1 with id "abc"
						// gives "1abc". The flag is written only in the "1000" branch of a social
						// login. An email login still builds its key from whatever thirdType and
						// id remain, such as "0null" when no social login has run.
						if(respCode.equals("1003") && shared.getBoolean(thirdType + id, false)){
							LoginActivity.this.setResult(Activity.RESULT_OK, new Intent().putExtra("loginstatus", true));
							requestAllData();
						}else{
							// The nickname screen is started for a result, and onActivityResult
							// completes the login only if it returns RESULT_OK.
							Intent mIntentPersonalNickName = new Intent(LoginActivity.this, PersonalNickNameActivity.class);
							mIntentPersonalNickName.putExtra("Nickname", nickName);
							mIntentPersonalNickName.putExtra("login", true);
							LoginActivity.this.startActivityForResult(mIntentPersonalNickName, LOGIN_NICKNAME_OK);
						}
						
					}
					 
					else if (respCode.equals("1000")) { 
						// Only social logins record their identity, so a later "1003" reply for
						// the same platform and id skips the nickname screen.
						if(loginType.equals("2")){
							editor.putBoolean(thirdType + id, true);
							editor.commit();
						}
						saveLoginInfo();
						GlobalCache.getInstance().setUserId((String) argmentaData.get("userID"));
						GlobalCache.getInstance().setShareServerUrl((String) argmentaData.get(HttpConstant.SHARESERVERURL));

						SafeSharePreferenceUtils.saveString("nickname", (String) argmentaData.get("nickname"));
						SafeSharePreferenceUtils.saveString("headPic", (String) argmentaData.get("headPic"));
						
						Account accouunt = Account.getAccouunt();
						accouunt.setHeadpcth((String) argmentaData.get("headPic"));
						accouunt.setNickName((String) argmentaData.get("nickname"));
						GlobalCache.getInstance().setAccount(accouunt);
						// The result tells the caller the login succeeded. requestAllData then
						// fetches the reference data and opens the main screen once all five
						// requests finish.
						LoginActivity.this.setResult(Activity.RESULT_OK, new Intent().putExtra("loginstatus", true));
						requestAllData();
					}
					
					else {
						if(argmentaData.containsKey("respDesc")){
							String text=(String) argmentaData.get("respDesc");
							if (!TextUtils.isEmpty(text)) {
								Toast.makeText(LoginActivity.this, text, Toast.LENGTH_SHORT).show();
							}
						}
						

					}

				}
			} else {
				Toast.makeText(LoginActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
			}

		}

		public void onFinshed(int tag, Object orginalData) {
			// Hides the dialog from requestLogin or requestOtherLogin; each of the five requests
			// started by requestAllData shows it again.
			LoginActivity.this.disMissProgressDialog();
		}
	};

	/**
	 * Persists enough to repeat the last login: email and password for type "1", otherwise the
	 * platform code, id, name and icon URL. Any loginType other than "1" takes the social branch.
	 */
	private void saveLoginInfo() {
		SafeSharePreferenceUtils.saveBoolean("login_status", true);
		SafeSharePreferenceUtils.saveString("login_type", loginType);
		if (loginType.equals("1")) {
			SafeSharePreferenceUtils.saveString("login_email", email);
			SafeSharePreferenceUtils.saveString("login_password", password);
		} else {
			SafeSharePreferenceUtils.saveInt("login_third_type", thirdType);
			SafeSharePreferenceUtils.saveString("login_third_id", id);
			SafeSharePreferenceUtils.saveString("login_third_nickName", nickName);
			SafeSharePreferenceUtils.saveString("login_third_picpath", picPath);
		}

	}

	// 重置密码请求
	private void restAcount() {
		// Sends only the email, with none of the location or platform values that login and
		// register add.
		showProgressDialog();
		RequestParameter params = new RequestParameter();
		params.setParams("email", email);
		RequestBean request = RequestBean.getInstance();
		request.setMethod("restPwd");
		request.setParams(params);
		HttpManager.getInstance().httpRequest(this, request, restCallBack, true);

	}

	/**
	 * "0006" shows the sent message and returns to the login panel, and "0003" shows the
	 * unregistered-email message. Any other code shows nothing and leaves the reset panel open.
	 */
	private RequestCallback restCallBack = new RequestCallback() {
		public void onError(int tag, String message) {
			super.onError(tag, message);
			/* 隐藏提示框 */
			LoginActivity.this.disMissProgressDialog();
		}

		public void onSuccess(int tag, Object orginanData) {
			if (orginanData != null) {
				Map<String, Object> argmentaData = (Map<String, Object>) orginanData;
				if (argmentaData.containsKey("respCode")) {
					String respCode = (String) argmentaData.get("respCode");
					if (respCode.equals("0006")) {
						Toast.makeText(LoginActivity.this, "发送成功,请查收！", Toast.LENGTH_SHORT).show();
						mLayoutRestPassword.setVisibility(View.GONE);
						mLayoutRegister.setVisibility(View.GONE);
						mLayoutLogin.setVisibility(View.VISIBLE);
					} else if (respCode.equals("0003")) {
						Toast.makeText(LoginActivity.this, "email未注册", Toast.LENGTH_SHORT).show();
					}
				}
			} else {
				Toast.makeText(LoginActivity.this, "重置失败", Toast.LENGTH_SHORT).show();
			}

		}

		public void onFinshed(int tag, Object orginalData) {
			LoginActivity.this.disMissProgressDialog();
		}
	};

	// 註冊頁面輸入监听事件
	private TextWatcher RegisterWatcher = new TextWatcher() {

		// One watcher instance serves all three register fields, so an edit in any of them
		// rechecks all three hint icons.
		@Override
		public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			setRegisterView();
		}

		@Override
		public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

		}

		@Override
		public void afterTextChanged(Editable arg0) {

		}
	};

	// 登陆页面输入监听事件
	private TextWatcher LoginWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

			// Likewise rechecks both login hint icons on any edit to either login field.
			setLoginView();
		}

		@Override
		public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

		}

		@Override
		public void afterTextChanged(Editable arg0) {

		}
	};

	// 重置密码页面监听事件
	private TextWatcher emailRestWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			// The icon is visible while the field is empty and hidden once it holds any text,
			// including spaces.
			if (TextUtils.isEmpty(mEditTextEmailRest.getText())) {
				mImageViewEmailRest.setVisibility(View.VISIBLE);
			} else {
				mImageViewEmailRest.setVisibility(View.GONE);
			}
		}

		@Override
		public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

		}

		@Override
		public void afterTextChanged(Editable arg0) {

		}
	};

	/**
	 * 注册登陆输入监听事件效果显示
	 */
	private void setRegisterView() {
		// TextUtils.isEmpty is true only for null or zero-length text. A field holding only spaces
		// therefore hides its icon, even though registerCheck trims it to empty.
		if (TextUtils.isEmpty(mEditTextEmailRegister.getText())) {
			mImageViewEmailRegister.setVisibility(View.VISIBLE);
		} else {
			mImageViewEmailRegister.setVisibility(View.GONE);
		}

		if (TextUtils.isEmpty(mEditTextPasswordRegister.getText())) {
			mImageViewPasswordRegister.setVisibility(View.VISIBLE);
		} else {
			mImageViewPasswordRegister.setVisibility(View.GONE);
		}

		if (TextUtils.isEmpty(mEditTextNickNameRegister.getText())) {
			mImageViewNickNameRegister.setVisibility(View.VISIBLE);
		} else {
			mImageViewNickNameRegister.setVisibility(View.GONE);
		}

	}

	/**
	 * 登陆页面输入监听事件效果显示
	 */
	private void setLoginView() {
		// Applies the same empty-or-not rule to the two login fields.
		if (TextUtils.isEmpty(mEditTextEmailLogin.getText())) {
			mImageViewEmailLogin.setVisibility(View.VISIBLE);
		} else {
			mImageViewEmailLogin.setVisibility(View.GONE);
		}

		if (TextUtils.isEmpty(mEditTextPasswordLogin.getText())) {
			mImageViewPasswordLogin.setVisibility(View.VISIBLE);
		} else {
			mImageViewPasswordLogin.setVisibility(View.GONE);
		}
	}

	// 第三方授权并获取用户信息
	private void authorize(Platform plat) {
		// Shows the dialog, drops any stored authorization with removeAccount(true), then asks the
		// platform for the user's profile. The result arrives through onComplete, onError or
		// onCancel rather than as a return value, and the dialog stays up until handleMessage or
		// the following login request hides it.
		showProgressDialog();
		showToast("正在跳转...");
		plat.setPlatformActionListener(this);
		plat.SSOSetting(true);
		plat.removeAccount(true);
		plat.showUser(null);
		ShareSDK.removeCookieOnAuthorize(true);
	}

	/**
	 * Handles messages posted by the three listener methods. Cancel and error hide the dialog and
	 * show a toast. Completion reads the profile from the PlatformDb in msg.obj and starts the
	 * social login without hiding the dialog. Returning false lets Handler also run its own
	 * handleMessage, which does nothing since the Handler is not subclassed.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
			case MSG_AUTH_CANCEL: {
				showToast("取消操作");
				disMissProgressDialog();
			}
			break;
			case MSG_AUTH_ERROR: {
				disMissProgressDialog();
				// msg.obj is the Throwable from onError. The WeChat missing-client cases are
				// matched by simple class name, so any other exception class gets the generic
				// message.
				String expName = msg.obj.getClass().getSimpleName();
				if ("WechatClientNotExistException".equals(expName)
						|| "WechatTimelineNotSupportedException".equals(expName)
						|| "WechatFavoriteNotSupportedException".equals(expName)) {
					Toast.makeText(this, "请安装微信客户端", Toast.LENGTH_SHORT).show();
				} else {
					showToast("获取信息失败，请重新登陆");
				}
			}
			break;
			case MSG_AUTH_COMPLETE: {
					PlatformDb res = (PlatformDb) msg.obj;		
					// These overwrite the shared fields that requestOtherLogin sends and that the
					// preference key in loginCallBack is built from.
					id=res.getUserId();
					nickName=res.getUserName();
					picPath=res.getUserIcon();
					requestOtherLogin();
			}
			
			break;
		}
		return false;
	}
	
	

	/**
	 * Opens the main tab screen flagged as a login and finishes this activity, so back from the
	 * main screen does not return here.
	 */
	private void backMain(){
		startActivity(new Intent(LoginActivity.this,MainTabActivity.class).putExtra("login", true));
		finish();
	}
	
	// 8: 获取用户信息的操作
	public void onCancel(Platform paramPlatform, int arg) {
		// Other action codes are ignored.
		if(arg==8){
			handler.sendEmptyMessage(MSG_AUTH_CANCEL);
		}
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
		// Passes the platform's PlatformDb rather than the res map, so handleMessage reads id,
		// name and icon from the platform's stored data.
		if(action==8){
			Message msg = new Message();
			msg.what = MSG_AUTH_COMPLETE;
			PlatformDb platDB=platform.getDb();
			msg.obj = platDB;
			handler.sendMessage(msg);
		}
	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		// The stack trace is printed for every action, but only action 8 is reported to the user.
		t.printStackTrace();
		if(action==8){
			Message msg = new Message();
			msg.obj = t;
			msg.what = MSG_AUTH_ERROR;
			handler.sendMessage(msg);
		}
		t.printStackTrace();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Analytics session tracking, paired with onResume.
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// After the default back handling, every activity tracked by ActivityManager is finished
		// as well.
		ActivityManager.getInstance().finishAllActivity();
	};
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK from the nickname screen completes the login, in the same way as the
		// "1000" branch; a cancel leaves the user on this screen.
		if (requestCode == LOGIN_NICKNAME_OK && resultCode == RESULT_OK) {
			setResult(Activity.RESULT_OK, new Intent().putExtra("loginstatus", true));
			requestAllData();
		}
	}
	
	/**
	 * 请求初始化所需要的数据
	 */
	private int requestIndex;
	/**
	 * requestIndex counts finished reference-data requests. When it reaches requestCount, the five
	 * requests started in requestAllData, the dialog is hidden and the main screen opens. Adding
	 * or removing a request means changing this constant, or backMain never runs or runs early.
	 */
	private final int requestCount = 5;
	private void requestAllData() {
		// The reset comes first so a second login on the same instance counts from zero. All five
		// requests are fired without waiting, so they may finish in any order.
		requestIndex = 0;
		requestAreas();
		requestCountries();
		requestDestinations();
		requestDiveSites();
		requestLabels();
	}
	
	/**
	 * 区域列表
	 */
	private void requestAreas() {
		showProgressDialog();
		RequestBean requestBean = RequestBean.getInstance();
		requestBean.setMethod("areas");
		requestBean.setGetParams(null);
		// The reference lists are requested with null GET parameters and false as the last
		// argument, unlike the login requests.
		HttpManager.getInstance().httpRequest(this, requestBean, areasCallBack, false);
	}
	/**
	 * Stores the "areas" list only when it is present and non-empty; a missing or empty list still
	 * counts toward completion in onFinshed.
	 */
	private RequestCallback areasCallBack = new RequestCallback() {
		public void onSuccess(int tag, Object orginanData) {
			if (orginanData != null) {
				Map<String, Object> argmentaData = (Map<String, Object>) orginanData;
				if (argmentaData.containsKey("areas")) {
					final List<Map<String, Object>> list = (List<Map<String, Object>>) argmentaData.get("areas");
					if(!Utils.isNullOrEmpty(list)){
						// The insert runs on a new thread and locks on the DatabaseManager
						// instance, so the five list writers do not run at once. onFinshed does
						// not wait for the thread, so the main screen may open before the write
						// completes.
						new Thread(new Runnable() {
							@Override
							public void run() {
								DatabaseManager mDatabaseManager = DatabaseManager.getInstance(LoginActivity.this);
								synchronized (mDatabaseManager) {
									mDatabaseManager.insertOrUpdateAreas(list);
								}
							}
						}).start();
					}
				}
			}
		}

		public void onFinshed(int tag, Object orginalData) {
			// All five callbacks bump the same counter, and whichever one brings it to 5 hides the
			// dialog and calls backMain.
			requestIndex ++;
			if (requestIndex == requestCount) {
				disMissProgressDialog();
				backMain();
			}
		}
	};
	
	/**
	 * 国家列表
	 */
	private void requestCountries() {
		// Follows the requestAreas pattern for the "countries" list.
		showProgressDialog();
		RequestBean requestBean = RequestBean.getInstance();
		requestBean.setMethod("countries");
		requestBean.setGetParams(null);
		HttpManager.getInstance().httpRequest(this, requestBean, countriesCallBack, false);
	}
	private RequestCallback countriesCallBack = new RequestCallback() {
		public void onSuccess(int tag, Object orginanData) {
			if (orginanData != null) {
				Map<String, Object> argmentaData = (Map<String, Object>) orginanData;
				if (argmentaData.containsKey("countries")) {
					final List<Map<String, Object>> list = (List<Map<String, Object>>) argmentaData.get("countries");
					if(!Utils.isNullOrEmpty(list)){
						new Thread(new Runnable() {
							@Override
							public void run() {
								DatabaseManager mDatabaseManager = DatabaseManager.getInstance(LoginActivity.this);
								synchronized (mDatabaseManager) {
									// This write takes the same DatabaseManager lock as the other
									// lists.
									mDatabaseManager.insertOrUpdateCountries(list);
								}
							}
						}).start();
					}
				}
			}
		}

		public void onFinshed(int tag, Object orginalData) {
			requestIndex ++;
			if (requestIndex == requestCount) {
				disMissProgressDialog();
				backMain();
			}
		}
	};
	
	/**
	 * 目的地列表
	 */
	private void requestDestinations() {
		// Follows the requestAreas pattern for the "destinations" list.
		showProgressDialog();
		RequestBean requestBean = RequestBean.getInstance();
		requestBean.setMethod("destinations");
		requestBean.setGetParams(null);
		HttpManager.getInstance().httpRequest(this, requestBean, destinationsCallBack, false);
	}
	private RequestCallback destinationsCallBack = new RequestCallback() {
		public void onSuccess(int tag, Object orginanData) {
			if (orginanData != null) {
				Map<String, Object> argmentaData = (Map<String, Object>) orginanData;
				if (argmentaData.containsKey("destinations")) {
					final List<Map<String, Object>> list = (List<Map<String, Object>>) argmentaData.get("destinations");
					if(!Utils.isNullOrEmpty(list)){
						new Thread(new Runnable() {
							@Override
							public void run() {
								DatabaseManager mDatabaseManager = DatabaseManager.getInstance(LoginActivity.this);
								synchronized (mDatabaseManager) {
									mDatabaseManager.insertOrUpdateDestinations(list);
								}
							}
						}).start();
					}
				}
			}
		}

		public void onFinshed(int tag, Object orginalData) {
			// Counts toward the same total of five.
			requestIndex ++;
			if (requestIndex == requestCount) {
				disMissProgressDialog();
				backMain();
			}
		}
	};
	
	/**
	 * 潜水点列表
	 */
	private void requestDiveSites() {
		// Follows the requestAreas pattern for the "diveSites" list.
		showProgressDialog();
		RequestBean requestBean = RequestBean.getInstance();
		requestBean.setMethod("diveSites");
		requestBean.setGetParams(null);
		HttpManager.getInstance().httpRequest(this, requestBean, diveSitesCallBack, false);
	}
	private RequestCallback diveSitesCallBack = new RequestCallback() {
		public void onSuccess(int tag, Object orginanData) {
			if (orginanData != null) {
				Map<String, Object> argmentaData = (Map<String, Object>) orginanData;
				if (argmentaData.containsKey("diveSites")) {
					final List<Map<String, Object>> list = (List<Map<String, Object>>) argmentaData.get("diveSites");
					if(!Utils.isNullOrEmpty(list)){
						new Thread(new Runnable() {
							@Override
							public void run() {
								DatabaseManager mDatabaseManager = DatabaseManager.getInstance(LoginActivity.this);
								synchronized (mDatabaseManager) {
									mDatabaseManager.insertOrUpdateDiveSites(list);
								}
							}
						}).start();
					}
				}
			}
		}

		public void onFinshed(int tag, Object orginalData) {
			requestIndex ++;
			if (requestIndex == requestCount) {
				disMissProgressDialog();
				backMain();
			}
		}
	};
	
	/**
	 * 潜水标签列表
	 */
	private void requestLabels() {
		showProgressDialog();
		RequestBean requestBean = RequestBean.getInstance();
		// Both the method name sent and the response key read are "tags"; the rows go to
		// insertOrUpdateLabels.
		requestBean.setMethod("tags");
		requestBean.setGetParams(null);
		HttpManager.getInstance().httpRequest(this, requestBean, diveLabelsCallBack, false);
	}
	private RequestCallback diveLabelsCallBack = new RequestCallback() {
		public void onSuccess(int tag, Object orginanData) {
			if (orginanData != null) {
				Map<String, Object> argmentaData = (Map<String, Object>) orginanData;
				if (argmentaData.containsKey("tags")) {
					final List<Map<String, Object>> list = (List<Map<String, Object>>) argmentaData.get("tags");
					if(!Utils.isNullOrEmpty(list)){
						new Thread(new Runnable() {
							@Override
							public void run() {
								DatabaseManager mDatabaseManager = DatabaseManager.getInstance(LoginActivity.this);
								synchronized (mDatabaseManager) {
									mDatabaseManager.insertOrUpdateLabels(list);
								}
							}
						}).start();
					}
				}
			}
		}

		public void onFinshed(int tag, Object orginalData) {
			// This callback has no special role; whichever of the five finishes last triggers
			// backMain.
			requestIndex ++;
			if (requestIndex == requestCount) {
				disMissProgressDialog();
				backMain();
			}
		}
	};
}
