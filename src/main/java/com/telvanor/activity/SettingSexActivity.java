/*
 * Lets the user pick a sex by tapping one of two rows. Each row shows its own check mark, hides
 * the other row's mark and shows a toast with the choice. In this code the choice is kept only as
 * which mark is visible, and it is not saved or sent anywhere.
 */
package com.telvanor.activity;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.telvanor.R;
import com.telvanor.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

@SuppressLint("NewApi")
public class SettingSexActivity extends BaseActivity {

	private ImageView mClose;
	private ImageView mMan;
	private ImageView mWoman;
	private Drawable mOk;
	private RelativeLayout mManRl;
	private RelativeLayout mWomanRl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		View view = View.inflate(this, R.layout.activity_personal_sex, null);
		addView(view);
		initView();
	}

	public void initView() {

		// 初始化布局
		mMan = (ImageView) findViewById(R.id.setting_sex_man_ok);
		mWoman = (ImageView) findViewById(R.id.setting_sex_woman_ok);

		// 点击男
		mManRl = (RelativeLayout) findViewById(R.id.setting_sex_man_rl);
		mManRl.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Showing one mark and setting the other to GONE leaves exactly one marked after
				// any tap. Before the first tap, both marks keep the visibility set in the layout.
				mMan.setVisibility(View.VISIBLE);
				mWoman.setVisibility(View.GONE);

				Toast.makeText(SettingSexActivity.this, "男人",
						Toast.LENGTH_SHORT).show();
			}
		});
		mWomanRl = (RelativeLayout) findViewById(R.id.setting_sex_woman_rl);
		mWomanRl.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				mMan.setVisibility(View.GONE);
				mWoman.setVisibility(View.VISIBLE);

				Toast.makeText(SettingSexActivity.this, "女人",
						Toast.LENGTH_SHORT).show();
			}
		});

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Reports pause and resume to Umeng analytics, as the other settings screens do.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
