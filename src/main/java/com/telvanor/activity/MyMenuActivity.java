/*
 * Shows a slide-in menu whose image layout and text layout both report taps to viewOnclick, which
 * opens the chosen screen and usually closes the menu. onCreate must run initViews before
 * GetNotics, because GetNotics sets the visibility of badge views that initViews looks up.
 * GetNotics reads notice counts from GlobalCache and shows a chat, authentication or comment badge
 * whenever that count is not "0". The enter animation set in onCreate is paired with the close
 * animation set in onPause.
 */
package com.telvanor.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.telvanor.R;
import com.telvanor.base.BaseActivity;
import com.telvanor.model.CommonShareLogInfo;
import com.telvanor.model.MajorLogInfo;
import com.telvanor.utils.GlobalCache;
import com.telvanor.utils.Utils;
import com.telvanor.view.MenuImageLayout;
import com.telvanor.view.MenuTextLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Map;

public class MyMenuActivity extends BaseActivity implements MenuImageLayout.ViewClickCallback {

	private MenuImageLayout mLayoutImage;
	private MenuTextLayout mLayoutText;
	private View mImageViewChatNotics;
	private View mImageViewAuthenNotics;
	private View mImageViewComent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature only works before any content is added, so it comes ahead of
		// super.onCreate and addView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.menu_start_up, 0);
		View mView = View.inflate(this, R.layout.activity_menu, null);
		addView(mView);
		hiddenTitleBar(true);
		hiddenTitleLayout(true);
		HiddenNoticesVisible(true);
		buttonSwitchAnimationIn();
		initViews();
		// Must come after initViews; the badge fields are still null before it.
		GetNotics();
		
	}

	@SuppressLint("ResourceAsColor")
	private void initViews() {

		mImageViewChatNotics = findViewById(R.id.imageview_chat_notices);
		mImageViewAuthenNotics = findViewById(R.id.imageview_authen_notices);
		mImageViewComent = findViewById(R.id.imageview_coment_notices);
		

		mLayoutImage = (MenuImageLayout) findViewById(R.id.layout_menu_image);
		mLayoutImage.setEnabled(false);
		mLayoutImage.setVisibility(View.VISIBLE);
		mLayoutImage.setEnabled(true);
		mLayoutImage.setFocusable(true);
		// The activity is passed as the MenuImageLayout.ViewClickCallback it implements, which is
		// how taps on this layout get to viewOnclick.
		mLayoutImage.animation(this, this);
		mLayoutImage.bringToFront();

		mLayoutText = (MenuTextLayout) findViewById(R.id.layout_menu_text);
		mLayoutText.setEnabled(false);
		mLayoutText.setVisibility(View.VISIBLE);
		mLayoutText.setEnabled(true);
		mLayoutText.setFocusable(true);
		// The text layout is given the same callback, so its entries lead to the same screens as
		// the images.
		mLayoutText.animation(this, this);
		mLayoutText.bringToFront();
		
	}

	@Override
	public void onClick(View v) {
		// Closes the menu without opening any other screen.
		finish();
	}

	// Without a view, the given id selects the menu entry
	@Override
    public void viewOnclick(View v,int flag) {
		// Each numbered button shares a case with the text of the same number, so the image and
		// the label of an entry behave the same.
		switch (v != null ? v.getId() : flag) {
		case R.id.button1:
		case R.id.text1:
			// 共享路书
			CommonShareLogInfo.getInstance().cleanData();
			MajorLogInfo.getInstance().cleanData();
			GlobalCache.getInstance().setUserInfo(null);
			startActivity(new Intent(MyMenuActivity.this,CommonShareLogActivity.class));
			finish();
			break;
		case R.id.button2:
		case R.id.text2:
			// 用户信息
			startActivity(new Intent(MyMenuActivity.this,
					UserInfoListActivity.class));
			// This is the only entry that does not call finish, so going back from user info
			// returns to the menu.
			break;
		case R.id.button3:
		case R.id.text3:
			// 私信
			startActivity(new Intent(MyMenuActivity.this,
					ComposeChatListActivity.class));
			finish();
			break;
		case R.id.button4:
		case R.id.text4:
			// 认证
			startActivity(new Intent(MyMenuActivity.this,
					AuthenticationActivity.class));
			finish();
			break;
		case R.id.button5:
		case R.id.text5:
			// 添加好友
			startActivity(new Intent(MyMenuActivity.this,
					AddBuddyActivity.class));
			finish();
			break;
		case R.id.button6:
		case R.id.text6:
			// 设置

			startActivity(new Intent(MyMenuActivity.this,
					SetActivity.class));
			finish();
			break;
		case R.id.button7:
		case R.id.text7:
			//所有评论
			startActivity(new Intent(MyMenuActivity.this,
					AllComentActivity.class));
			finish();
			break;

		// An id that matches no entry does nothing and leaves the menu open.
		default:
			break;
		}
	}

	@Override
	protected void onPause() {
		
		super.onPause();
		overridePendingTransition(0, R.anim.menu_close_up);
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		HiddenNoticesVisible(true);
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}


	/**
	 * Each map's "type" picks a badge ("0" chat, "1" authentication, "2" comment) and its "num"
	 * decides visibility. For example, {type "1", num "4"} shows the authentication badge and
	 * {type "1", num "0"} hides it. A later entry of the same type overrides an earlier one, and
	 * other types are ignored.
	 */
	public void GetNotics() {
		List<Map<String, Object>> noticsList = GlobalCache.getInstance()
				.getNoticsInfo();
		
			
		// With a null or empty list, every badge keeps the visibility it has in the layout.
		if(!Utils.isNullOrEmpty(noticsList)){
			for (Map<String, Object> map : noticsList) {
				String num = (String) map.get("num");
				String type = (String) map.get("type");
				
					// 聊天计数
				if (type.equals("0")) {
					if (!num.equals("0")) {
						mImageViewChatNotics.setVisibility(View.VISIBLE);
					} else {
						mImageViewChatNotics.setVisibility(View.GONE);
					}
				}
				// 审批计数
				if (type.equals("1")) {
					if (!num.equals("0")) {
						mImageViewAuthenNotics.setVisibility(View.VISIBLE);
					} else {
						mImageViewAuthenNotics.setVisibility(View.GONE);
					}
				}
				if (type.equals("2")) {
					if (!num.equals("0")) {
						mImageViewComent.setVisibility(View.VISIBLE);
					} else {
						mImageViewComent.setVisibility(View.GONE);
					}
				}
			}
		}
	}
}
