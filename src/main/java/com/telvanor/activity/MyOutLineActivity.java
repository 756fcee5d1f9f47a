/*
 * Hosts two tabs, each loading its own activity, with plain buttons as tab indicators whose colors
 * are swapped on every tab change. mFlag records which button currently has the highlighted
 * colors.
 */
package com.telvanor.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.telvanor.R;
import com.umeng.analytics.MobclickAgent;

public class MyOutLineActivity extends TabActivity {

	private TabHost tabhost;

	/**
	 * True while the first tab's button is highlighted, which matches the colors bt1 and bt2 get
	 * in initView.
	 */
	private Boolean mFlag = true;
	private TextView mTitle;
	private ImageView mClose;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myoutline);
		initView();
	}

	public void initView() {

		tabhost = getTabHost();
		TabHost.TabSpec tab1 = tabhost.newTabSpec("one");

		final Button bt1 = new Button(MyOutLineActivity.this);
		bt1.setText("已离线");
		bt1.setTextColor(Color.WHITE);
		bt1.setBackgroundColor(0xff0066ff);

		final Button bt2 = new Button(MyOutLineActivity.this);
		bt2.setText("全部");
		bt2.setTextColor(0xff0066ff);
		bt2.setBackgroundColor(Color.WHITE);

		tab1.setIndicator(bt1);
		tab1.setContent(new Intent(MyOutLineActivity.this,
				MyOffLineActivity.class));

		TabHost.TabSpec tab2 = tabhost.newTabSpec("two");
		tab2.setIndicator(bt2);
		tab2.setContent(new Intent(MyOutLineActivity.this,
				MyAllOutLineActivity.class));

		// The first tab added becomes the current tab, which is why bt1 starts highlighted and
		// mFlag starts true.
		tabhost.addTab(tab1);
		tabhost.addTab(tab2);

		tabhost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

			@Override
			public void onTabChanged(String tabId) {
				// The listener flips the highlight instead of reading tabId. With only two tabs,
				// each change moves to the other tab, so the flip keeps the colors matched to the
				// selection.
				if (mFlag) {
					bt1.setTextColor(0xff0066ff);
					bt1.setBackgroundColor(Color.WHITE);
					bt2.setTextColor(Color.WHITE);
					bt2.setBackgroundColor(0xff0066ff);
					mFlag = false;
				} else {
					bt2.setTextColor(0xff0066ff);
					bt2.setBackgroundColor(Color.WHITE);
					bt1.setTextColor(Color.WHITE);
					bt1.setBackgroundColor(0xff0066ff);
					mFlag = true;
				}
			}
		});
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
