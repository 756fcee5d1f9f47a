/*
 * Shared base for screens that sit inside the activity_base frame. The frame holds a title bar, a
 * center area filled through addView, a menu switch button and a notices dot. onCreate registers
 * the activity with GlobalCache and ActivityManager, and finish removes it again. While the stored
 * login flag is true, every onResume requests notices. The callback caches them in GlobalCache and
 * shows the dot when any entry has a nonzero "num", unless switchNotices was cleared. On the five
 * top-level screens, two back presses within QUIT_TAPGAP send the user to the home screen instead
 * of closing the activity.
 */
package com.telvanor.base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telvanor.R;
import com.telvanor.activity.DstnMainActivity;
import com.telvanor.activity.FindMainActivityNew;
import com.telvanor.activity.MyMainActivity;
import com.telvanor.activity.MyMenuActivity;
import com.telvanor.activity.StealthMainActivity;
import com.telvanor.activity.TheLogMainActivity;
import com.telvanor.http.HttpManager;
import com.telvanor.http.RequestCallback;
import com.telvanor.http.request.RequestBean;
import com.telvanor.http.request.RequestGetParameter;
import com.telvanor.utils.ActivityManager;
import com.telvanor.utils.GlobalCache;
import com.telvanor.utils.SafeSharePreferenceUtils;
import com.telvanor.utils.Utils;
import com.telvanor.view.HikerDialog;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class BaseActivity extends Activity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

	/**
	 * The public views are reached directly by subclasses; the private ones only through the
	 * setters below.
	 */
	public View mLayoutTitle;
	public ImageView mButtonSwitch; 
	public ImageView mButtonSeach; 
	public TextView mButtonRight;
	private ImageView mButtonClose;
	private RadioGroup mBaseRadioGroup;
	private TextView mTextViewTitle;
	private LinearLayout mViewContent;
	
	private LinearLayout mLayoutTitleBar;
	private RelativeLayout mLayoutMenu;
	
	// whether the switch button is currently rotated
	private boolean switchButtonClick;
	/**
	 * Longest gap in milliseconds between two back presses that still counts as a double press.
	 */
	private final long QUIT_TAPGAP = 2000;
    private long mQuitTimestamp = 0;
    /**
     * Set by the first back press on a top-level screen and cleared only when a second press
     * arrives in time.
     */
    private boolean mQuitFlag = false;
    private View mImageViewNotics;
    /**
     * Once HiddenNoticesVisible(true) clears this, the num checks never show the dot again for
     * this activity instance.
     */
    private boolean switchNotices = true;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Called before super.onCreate so the fade pair applies to the transition into this
		// activity.
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		super.onCreate(savedInstanceState);
		// Subclasses do not replace this layout; they place their own content in the center area
		// through addView.
		super.setContentView(R.layout.activity_base);
		
		GlobalCache.getInstance().setCurActivity(this);
		ActivityManager.getInstance().addActivity(this);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Must follow setContentView, since the lookups in initView need activity_base to be
		// inflated.
		initView();
	}
	
	private void initView() {
		mLayoutTitleBar = (LinearLayout)findViewById(R.id.layout_base_titlebar);
		mViewContent = (LinearLayout)findViewById(R.id.layout_base_center);
		mLayoutTitle = findViewById(R.id.layout_basetitle);
		mTextViewTitle = (TextView)findViewById(R.id.text_title);
		mButtonRight = (TextView)findViewById(R.id.tw_base_right);
		mBaseRadioGroup = (RadioGroup)findViewById(R.id.radioGroup_base);
		mButtonSwitch = (ImageView)findViewById(R.id.img_base_switch);
		mButtonClose = (ImageView)findViewById(R.id.img_base_close);
		mButtonSeach = (ImageView)findViewById(R.id.img_base_select);
		mImageViewNotics = findViewById(R.id.img_base_notics);
		mLayoutMenu = (RelativeLayout) findViewById(R.id.layout_base_switch);
		
		mButtonClose.setOnClickListener(this);	
		mButtonRight.setOnClickListener(this);	
		mButtonSwitch.setOnClickListener(this);	
		mBaseRadioGroup.setOnCheckedChangeListener(this);
	}
	
	public void addView(View view) {
		// A null view, or a call made before initView, is ignored; otherwise the view fills the
		// center area.
		if(view != null && mViewContent != null) {
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, 
										android.view.ViewGroup.LayoutParams.MATCH_PARENT);
			mViewContent.addView(view, layoutParams);
		}
	}
	
	public void setTitleBarColor() {
		if(mLayoutTitle != null) {
			mLayoutTitle.setBackgroundColor(Color.parseColor("#999999"));
		}
	}
	
	public void hiddenLeftButton(boolean hidden) {
		if(hidden){
			mButtonClose.setVisibility(View.GONE);
		}else{
			mButtonClose.setVisibility(View.VISIBLE);
		}
	}
	
	public void hiddenLeftSelectButton(boolean hidden){
		if(hidden){
			mButtonSeach.setVisibility(View.GONE);
		}else{
			mButtonSeach.setVisibility(View.VISIBLE);
		}
	}
	
	public void hiddenTitleBar(boolean hidden) {
		if(hidden){
			mLayoutTitleBar.setVisibility(View.GONE);
		}else{
			mLayoutTitleBar.setVisibility(View.VISIBLE);
		}
	}
	
	public void hiddenTitleLayout(boolean hidden) {
		if(hidden){
			mLayoutTitle.setVisibility(View.GONE);
		}else{
			mLayoutTitle.setVisibility(View.VISIBLE);
		}
	}
	
	public void setTitle(String title) {
		if(mTextViewTitle != null) {
			mTextViewTitle.setText(title);
		}
	}
	
	/**
	 * Making the right button visible here means subclasses only need to set text to show it.
	 */
	public void setRigthButtonText(String text) {
		if(mButtonRight != null) {
			mButtonRight.setVisibility(View.VISIBLE);
			mButtonRight.setText(text);
		}
	}
	
	/**
	 * The loop shows the dot and returns at the first entry whose num is not "0", and hides it for
	 * every "0" entry before that. For nums "0","3" the dot is hidden and then shown. When
	 * switchNotices is false, every pass hides it.
	 */
	public void setButtonSwitchVisible(boolean visible) {
		if(mLayoutMenu != null) {
			if(visible){
				mLayoutMenu.setVisibility(View.VISIBLE);
				List<Map<String, Object>> list = GlobalCache.getInstance().getNoticsInfo();
				if(!Utils.isNullOrEmpty(list)){
					for(Map<String, Object> map : list){
						if(!((String)map.get("num")).equals("0")&& this.switchNotices){
							mImageViewNotics.setVisibility(View.VISIBLE);
							return;
						}
						mImageViewNotics.setVisibility(View.GONE);
					}
				}else{
					mImageViewNotics.setVisibility(View.GONE);
				}
				
				
			}else {
				mLayoutMenu.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * True hides the dot and clears switchNotices for good. False shows the dot but leaves
	 * switchNotices as it was.
	 */
	public void HiddenNoticesVisible(boolean visible){
		if(mImageViewNotics != null) {
			if(visible) {
				switchNotices = false;
				mImageViewNotics.setVisibility(View.GONE);
			} else {
				mImageViewNotics.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * background must hold at least count drawables. A count of 0 leaves the group hidden and
	 * untouched.
	 */
	public void setBasemRadioGroup(int count, int[] background, int padding) {
		if(count == 0 || mBaseRadioGroup == null) {return ;}
		mBaseRadioGroup.setVisibility(View.VISIBLE);
		// Every button is a square of the headtag dimension, with padding as its left margin; the
		// same params object is shared by all buttons.
		int width = getResources().getDimensionPixelSize(R.dimen.headtag_width_and_height);
		RadioGroup.LayoutParams params =
        		  new RadioGroup.LayoutParams(width , width );
		params.leftMargin = padding;
        for(int i = 0; i < count; i++){
            RadioButton botton = new RadioButton(this);
            // Ids run 101, 102, ..., so with count 3 the buttons are 101 to 103, and those are the
            // ids onCheckedChanged receives; the first one starts checked.
            botton.setId(101 + i);
            botton.setButtonDrawable(background[i]);
            if(i == 0) {
            	botton.setChecked(true);
            }
            mBaseRadioGroup.addView(botton, params);
        }
	}
	
	/**
	 * Left empty so subclasses can override it to react to the radio buttons added by
	 * setBasemRadioGroup.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		
	}

	@Override
	public void onClick(View v) {
		if(mButtonClose != null && v == mButtonClose) {
			finish();					
		}else if(mButtonSwitch != null && v == mButtonSwitch){
			// The first tap rotates the switch in and opens MyMenuActivity. onResume rotates it
			// back when this screen returns, so switchButtonClick tracks the icon's angle.
			if(switchButtonClick){ 
				switchButtonClick = false;
				buttonSwitchAnimationOut();					
			}else {
				switchButtonClick = true;
				buttonSwitchAnimationIn();
				startActivity(new Intent(BaseActivity.this, MyMenuActivity.class));	
			}
		}
	}

	
	public void buttonSwitchAnimationIn() {
		// Rotates 45 degrees about the view's center over 150 ms; setFillAfter keeps the rotated
		// angle after the animation ends.
		final RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 45.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		rotateAnimation.setInterpolator(new AccelerateInterpolator());
		rotateAnimation.setDuration(150);
		rotateAnimation.setFillAfter(true);
		
		mButtonSwitch.startAnimation(rotateAnimation);
	}
	
	public void buttonSwitchAnimationOut() {
		final RotateAnimation rotateAnimation = new RotateAnimation(45.0f, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		rotateAnimation.setDuration(150);
		rotateAnimation.setInterpolator(new AccelerateInterpolator());
		rotateAnimation.setFillAfter(true);
		mButtonSwitch.startAnimation(rotateAnimation);
	}
	
	public void showProgressDialog(){
		// Posted to the UI thread so it can be called from request callbacks on other threads.
		runOnUiThread(new Runnable() {
			public void run() {
				HikerDialog.getInstance(BaseActivity.this).showProgressDialog(BaseActivity.this);
			}
		});
    	
    }
    
	public void disMissProgressDialog(){
		runOnUiThread(new Runnable() {
			public void run() {
				HikerDialog.getInstance(BaseActivity.this).dismissProgressDialog();
			}
		});
    }
	
	@Override
	public Resources getResources() {
		 // Each call resets the configuration to its defaults before returning, including a font
		 // scale of 1. Every resource lookup through this activity therefore ignores the system
		 // font size.
		 Resources res = super.getResources();
		 Configuration config = new android.content.res.Configuration();
		 config.setToDefaults();
		 res.updateConfiguration(config,res.getDisplayMetrics() );
		 return res;
	 }
	
	@Override
	protected void onPause() {
		// Dismissed on pause so a spinner shown for this screen does not stay over the next one.
		disMissProgressDialog();
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
			// Undoes the rotation made when the menu was opened from here.
			if(switchButtonClick){ 
				switchButtonClick = false;
				buttonSwitchAnimationOut();	
			}
			
		// Notices are fetched only when the stored login_status flag is true.
		boolean isLogin = SafeSharePreferenceUtils.getBoolean("login_status", false);
		if(isLogin){
			requestGetNotices();
		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}


	@Override
	public void onBackPressed() {
		//双击返回键退出应用 start
		if(this instanceof TheLogMainActivity 
				|| this instanceof DstnMainActivity 
				|| this instanceof StealthMainActivity 
				|| this instanceof FindMainActivityNew 
				|| this instanceof MyMainActivity){
			if (!mQuitFlag) {
	            mQuitFlag = true;
	            mQuitTimestamp = Calendar.getInstance().getTimeInMillis();
	            Toast.makeText(this, R.string.app_exit_tip, Toast.LENGTH_SHORT).show();
	        } else {
	            long curms = Calendar.getInstance().getTimeInMillis();
	            if (curms - mQuitTimestamp > QUIT_TAPGAP) {
	                mQuitTimestamp = Calendar.getInstance().getTimeInMillis();
	                Toast.makeText(this, R.string.app_exit_tip, Toast.LENGTH_SHORT).show();
	            } else {
	                mQuitFlag = false;
	    			Intent intent = new Intent(Intent.ACTION_MAIN);
	                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	                intent.addCategory(Intent.CATEGORY_HOME);
	                startActivity(intent);
	            }
	        }
		}else{
			super.onBackPressed();
		}
		//双击返回键退出应用 end
		
	}
	
	
	
	public void showToast(String str){
		if(str != null){
			Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	public void finish() {
		super.finish();
		// Removes the activity from ActivityManager after the base finish, keeping the list in
		// step with onCreate's addActivity.
		ActivityManager.getInstance().removeActivity(this);
	}
	
	
	
	/**
	 * Handles the getNotices reply. data must be a map whose "notices" value is a list of maps
	 * with String "num" entries. A null reply, a missing key or an empty list leaves the cache and
	 * the dot unchanged.
	 */
	private RequestCallback CallBack = new RequestCallback() {

		@Override
		public void onSuccess(int status, Object data) {
			if(data == null){
				return;
			}
			@SuppressWarnings("unchecked")
			Map<String, Object> result = (Map<String, Object>) data;
			if(!Utils.isNullOrEmpty(result) 
					&& result.containsKey("notices")){
				List<Map<String,Object>> list = (List<Map<String,Object>>)result.get("notices");
				if(!Utils.isNullOrEmpty(list)){
					// Cached so that setButtonSwitchVisible can decide the dot state later without
					// a new request.
					GlobalCache.getInstance().setNoticsInfo(list);
					if(!Utils.isNullOrEmpty(list)){
						for(Map<String, Object> map :list){
							if(!((String)map.get("num")).equals("0") && switchNotices){
								mImageViewNotics.setVisibility(View.VISIBLE);
								return ;
							}
							mImageViewNotics.setVisibility(View.GONE);
						}
					}else{
						mImageViewNotics.setVisibility(View.GONE);
					}
					
					
				}
			}

		}

		@Override
		public void onFinshed(int status, Object data) {
			
		}
	};
	
	private void requestGetNotices(){
		RequestGetParameter mHotParams = new RequestGetParameter();
		// RequestBean.getInstance() hands back a bean that is reconfigured here with the method
		// name and empty GET parameters before being sent.
		RequestBean request = RequestBean.getInstance();
        request.setMethod("getNotices");
        request.setGetParams(mHotParams);
		HttpManager.getInstance().httpRequest(BaseActivity.this, request, CallBack, false);
	}
}
