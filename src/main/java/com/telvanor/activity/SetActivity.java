/*
 * Builds the settings screen. It places the layout in the base activity and wires rows to open the
 * personal page, the block list, a bundled HTML about page, an update check, the system
 * app-details page for clearing cache, and a logout. The profile is fetched with the getMyProfile
 * request on creation and again on every onStart and onRestart, and setCallBack fills the nickname
 * and avatar views from the reply. Logout clears the stored login keys before starting
 * LoginActivity, and Umeng analytics is told about each pause and resume.
 */
package com.telvanor.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telvanor.R;
import com.telvanor.base.BaseActivity;
import com.telvanor.http.HttpManager;
import com.telvanor.http.RequestCallback;
import com.telvanor.http.request.RequestBean;
import com.telvanor.http.request.RequestGetParameter;
import com.telvanor.utils.SafeSharePreferenceUtils;
import com.telvanor.utils.Utils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import java.util.Map;

/**
 * 设置
 */
public class SetActivity extends BaseActivity implements View.OnClickListener {

	private PackageManager manager;
	private PackageInfo info = null;
	private TextView mTextVersion;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = View.inflate(this, R.layout.activity_set, null);
		addView(view);
		setTitle("更多信息");
		setButtonSwitchVisible(false);
		
		// The cache row shares this activity's onClick, where its case opens the system
		// app-details page.
		findViewById(R.id.setting_cleanCache).setOnClickListener(this); // 清除缓存
		// init must run before the version text is set below, because init is where mTextVersion
		// gets assigned; swapping the two would dereference null.
		init();
		// 	获取个人信息
		requestMyBasic();

		// Puts the version name in the label: for a version name of 1.2.0 it reads 版本检测（1.2.0）.
		mTextVersion.setText("版本检测（"+Utils.getVersionName(this)+"）");
	}

	private LinearLayout mPersonalLl;
	private LinearLayout mBlackListLl;
	private LinearLayout mAboutHikerLl;
	private LinearLayout mVersiondetesition;
	
	private ImageView mHeadImg;

	private TextView mNicknameTv;
	
	/**
	 * Looks up the rows and assigns their click handlers. Rows that only start another screen get
	 * their own listeners, while the version row and the quit button go through onClick.
	 */
	public void init() {

		mTextVersion = (TextView) findViewById(R.id.textview_version);
		mPersonalLl = (LinearLayout) findViewById(R.id.setting_personal_ll);
		mPersonalLl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent mBlackListIntent = new Intent(SetActivity.this,
						PersonalActivity.class);
				startActivity(mBlackListIntent);
			}
		});

		// 屏蔽用户设置
		mBlackListLl = (LinearLayout) findViewById(R.id.setting_blacklist_ll);
		mBlackListLl.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent mBlackListIntent = new Intent(SetActivity.this,
						SettingBlackListActivity.class);
				startActivity(mBlackListIntent);
			}
		});

		// 关于HiKER
		mAboutHikerLl = (LinearLayout) findViewById(R.id.setting_abouthikerll);
		mAboutHikerLl.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				//  加载网页
				Utils.LoadHtmlPage(SetActivity.this, "关于我们",
						"file:///android_asset/html/page.html");
			}
		});

		// 检测版本号
		mVersiondetesition = (LinearLayout) findViewById(R.id.setting_versionsdetection);
		mVersiondetesition.setOnClickListener(this);
		
		// 头像
		mHeadImg = (ImageView) findViewById(R.id.setting_headimg);
		// 昵称
		mNicknameTv = (TextView) findViewById(R.id.setting_nicknametv);
		// 退出
		findViewById(R.id.btn_quit).setOnClickListener(this);
	}

	@Override
	public void onClick(View arg0) {
		// Dispatches by view id; any id not listed falls to default and does nothing.
		int id = arg0.getId();
		switch (id) {
		case R.id.setting_versionsdetection:
			// Starts an update check. The listener registered next only reacts to a non-null reply
			// that reports no update, by showing a toast; a null reply, or one with an update,
			// shows nothing here.
			UmengUpdateAgent.forceUpdate(this);
			UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
				@Override
				public void onUpdateReturned(int updateStatus,
						UpdateResponse updateInfo) {
					if (updateInfo != null && !updateInfo.hasUpdate) {
						Toast.makeText(getApplication(), "已经是最新版本",
								Toast.LENGTH_SHORT).show();
					}
				}
			});

			break;

		case R.id.img_base_close:
			finish();
			break;

		case R.id.setting_cleanCache:
			// 打开系统的应用详情页，由用户在那里清除缓存
			Intent intent = new Intent();
			// Targets the app-details page with a package: URI naming this app, where the user can
			// clear the cache; the app itself deletes nothing.
			intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
			intent.addCategory("android.intent.category.DEFAULT");
			intent.setData(Uri.parse("package:" + getPackageName()));
			startActivity(intent);
			break;
		
		case R.id.btn_quit:

			// The login keys are cleared first, so no saved credentials remain when the login
			// screen opens.
			removeLoginInfo();
			Intent mQuitListIntent = new Intent(this,
					LoginActivity.class);
			// FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing LoginActivity in
			// the task; finish then closes this screen either way.
			mQuitListIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(mQuitListIntent);
			finish();
			break;
		default:
			break;
		}

	}

	// 退出登陆时清除保存的登录信息
	private void removeLoginInfo() {
		// Eight keys cover both email/password and third-party logins; removing only some of them
		// would leave part of a session stored.
		String[] paramsArray = {
				"login_status", "login_type",
				"login_email", "login_password",
				"login_third_type", "login_third_id",
				"login_third_nickName",
				"login_third_picpath" };
		SafeSharePreferenceUtils.clearDataByKey(this, paramsArray);
	}

	// 个人基本信息
	private void requestMyBasic() {
		// No parameters are added; the request only names the getMyProfile method.
		RequestGetParameter mMyBasicParams = new RequestGetParameter();
		RequestBean request = RequestBean.getInstance();
		request.setMethod("getMyProfile");
		request.setGetParams(mMyBasicParams);
		HttpManager.getInstance().httpRequest(this, request, setCallBack, false);
	}

	/**
	 * Reply handler for getMyProfile. It expects data to be a Map, and each field updates its view
	 * only when the key is present and its value is non-empty, so a blank field keeps whatever the
	 * view already shows.
	 */
	private RequestCallback setCallBack = new RequestCallback() {

		@SuppressWarnings({ "unchecked", "unused" })
		@Override
		public void onSuccess(int status, Object data) {
			Map<String, Object> mymainRestult = (Map<String, Object>) data;

			if (mymainRestult.containsKey("nickname")) {
				String mNickNameStr = (String) mymainRestult.get("nickname");
				if (!Utils.isNullOrEmpty(mNickNameStr)) {
					mNicknameTv.setText(mNickNameStr);
				}
			}

			if (mymainRestult.containsKey("headPicPath")) {
				// 设置头像
				String mHeadPicPathStr = (String) mymainRestult
						.get("headPicPath");
				if (!Utils.isNullOrEmpty(mHeadPicPathStr)) {
					// 如果不为空
					Utils.DisplayIconImage(mHeadPicPathStr, mHeadImg);
				}

			}

		}

		@Override
		public void onFinshed(int status, Object data) {

		}

	};

	 // 刷新页面
	@Override
	protected void onStart() {
		super.onStart();
		// Together with the call in onCreate, a fresh launch requests the profile twice. Returning
		// from another screen runs onRestart and then onStart, which also requests it twice.
		requestMyBasic();
	}
	@Override
	protected void onRestart() {
		super.onRestart();
		requestMyBasic();
	}
	@Override
	protected void onPause() {
		super.onPause();
		// The pause and resume reports let Umeng analytics time sessions on this screen.
		MobclickAgent.onPause(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
}
