/*
 * Hosts the app's five bottom tabs, but only once the user is allowed in: a "type" extra builds
 * them at once, and otherwise the stored login flag and network state decide. One path shows the
 * loading screen first and builds the tabs when it returns RESULT_OK under request code 1001.
 * initViews must run before initTab because initTab adds its tabs to the static host that
 * initViews sets. onPause plays a one-off transition held in AnimationUtil.
 */
package com.telvanor.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;
import android.widget.TabHost.OnTabChangeListener;
import android.widget.TabHost.TabSpec;

import com.telvanor.R;
import com.telvanor.utils.ActivityManager;
import com.telvanor.utils.AnimationUtil;
import com.telvanor.utils.SafeSharePreferenceUtils;
import com.telvanor.utils.Utils;
import com.umeng.update.UmengUpdateAgent;

/**
 * 底部菜单切换页
 */
@SuppressWarnings("deprecation")
public class MainTabActivity extends TabActivity {
	/**
	 * Static, set in initViews and cleared at destroy, so initTab must not run before initViews.
	 */
	public static TabHost tabhost;
	public static int y;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityManager.getInstance().addActivity(this);
		boolean type=getIntent().getBooleanExtra("type", false);
		// A true "type" extra skips the login check and builds the tabs at once.
		if (type) {
			initViews();
			initTab();
		}else{
			initLogin();
		}
	}

	/**
	 * A logged-in user who is online and not just back from the login flow ("login" extra false)
	 * sees the loading screen first. If offline or just logged in, the tabs are built directly. A
	 * user who is not logged in gets the loading screen scheduled, and this activity finishes at
	 * once.
	 */
	private void initLogin(){
		boolean isLogin=SafeSharePreferenceUtils.getBoolean("login_status", false);
		if(isLogin){
			if(Utils.isNetworkConnected(this)&&!getIntent().getBooleanExtra("login", false)){
				lodingData();
			}else{
				initViews();
				initTab();
			}
		}else{
			lodingData();
			finish();
		}
	}
	/**
	 * 延时打开加载页
	 */
	private void lodingData(){
		// The Handler is created on the main thread in onCreate, so the runnable also runs there,
		// 500 ms later. Request code 1001 is the one onActivityResult checks before it builds the
		// tabs.
		Handler handler=new Handler();
		Runnable r=new Runnable() {
			public void run() {
				startActivityForResult(new Intent(MainTabActivity.this,LodingActivity.class), 1001);
			}
		};
		handler.postDelayed(r, 500);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}

	private void initViews() {
		super.setContentView(R.layout.activity_tabmain);
		tabhost = this.getTabHost();
	}

	/**
	 * tab底部栏切换
	 */
	@SuppressWarnings("deprecation")
	public void initTab() {
		LayoutInflater inflater = LayoutInflater.from(this);
		View thelogView = inflater.inflate(R.layout.bottombar_tab_thelog, null);
		// Each tab's tag is its activity's class name. Tabs appear in the order added: log,
		// destination, stealth, find, my.
		TabSpec thelog = tabhost.newTabSpec(TheLogMainActivity.class.getName())
				.setIndicator(thelogView)
				.setContent(new Intent(MainTabActivity.this, TheLogMainActivity.class));
		tabhost.addTab(thelog);

		View destinationView = inflater.inflate(R.layout.bottombar_tab_dstn,null);
		TabSpec destination = tabhost.newTabSpec(DstnMainActivity.class.getName())
				.setIndicator(destinationView)
				.setContent(new Intent(MainTabActivity.this, DstnMainActivity.class));
		tabhost.addTab(destination);
		
		View stealthView = inflater.inflate(R.layout.bottombar_tab_stealth,null);
		tabhost.addTab(tabhost.newTabSpec(StealthMainActivity.class.getName()).setIndicator(stealthView)
				.setContent(new Intent(MainTabActivity.this, StealthMainActivity.class)));
		View foundView = inflater.inflate(R.layout.bottombar_tab_find,null);
		TabSpec find = tabhost.newTabSpec(FindMainActivityNew.class.getName())
				.setIndicator(foundView)
				.setContent(new Intent(MainTabActivity.this, FindMainActivityNew.class));
		tabhost.addTab(find);

		View myView = inflater.inflate(R.layout.bottombar_tab_my, null);
		TabSpec my = tabhost.newTabSpec(MyMainActivity.class.getName())
				.setIndicator(myView)
				.setContent(new Intent(MainTabActivity.this, MyMainActivity.class));
		tabhost.addTab(my);

		tabhost.setOnTabChangedListener(new OnTabChangeListener() {
			@Override
			public void onTabChanged(String arg0) {
			}
		});
		// The Umeng update check runs once the tabs are in place.
		UmengUpdateAgent.update(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.d("MainTabActivity.class", "ondestroy()");
		// The static host is cleared only if it belongs to this instance, so destroying an older
		// instance leaves a newer one's host in place.
		if (tabhost != null && tabhost.getContext() == this) {
			tabhost = null;
		}
	}

	@Override
	protected void onStop(){
		super.onStop();
		Log.d("MainTabActivity.class", "onstop()");
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode==1001&&resultCode==RESULT_OK){
			initViews();
			initTab();
		}
	}
	
	@Override
	protected void onPause() {
		// A zero value means no transition is pending. Clearing it after use makes each pending
		// pair apply to one pause only.
		if(AnimationUtil.ANIM_IN!=0&&AnimationUtil.ANIM_OUT!=0){
			super.overridePendingTransition(AnimationUtil.ANIM_IN,AnimationUtil.ANIM_OUT);
			AnimationUtil.clear();
		}
		super.onPause();
	}
	@Override
	protected void onRestart() {
		super.onRestart();
	}

}
