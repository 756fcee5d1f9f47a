/*
 * Shows a city's weather. The Chinese and English city names come from the "cityName" and
 * "cityEnName" intent extras, and the rows come from the weather list held by GlobalCache. No
 * request is made here, so that list must be filled before this activity starts. onPause and
 * onResume forward to MobclickAgent after the base calls.
 */
package com.telvanor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telvanor.R;
import com.telvanor.adapter.WeatherAdapter;
import com.telvanor.base.BaseActivity;
import com.telvanor.utils.GlobalCache;
import com.umeng.analytics.MobclickAgent;

/**
 *         说明：潜点天气页面
 */
public class WeatherActivity extends BaseActivity {
	private String cityName;
	private String cityEnName;
	private TextView mNameTv;
	private TextView mEnNameTv;
	private ListView mListView;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = View.inflate(this, R.layout.activity_weather, null);
		addView(view);
		setTitle("天气");
		setButtonSwitchVisible(false);
		initView();
	}

	public void initView() {
		cityName = getIntent().getStringExtra("cityName");
		cityEnName = getIntent().getStringExtra("cityEnName");
		mNameTv = (TextView) findViewById(R.id.weahter_nametv);
		mNameTv.setText(cityName);
		mEnNameTv = (TextView) findViewById(R.id.weather_ennametv);
		mEnNameTv.setText(cityEnName);
		mListView = (ListView) findViewById(R.id.weather_listview);
		// The adapter receives whatever list the cache holds when this activity is created.
		WeatherAdapter mAdapter = new WeatherAdapter(this, GlobalCache
				.getInstance().getWeatherList());
		mListView.setAdapter(mAdapter);
	}

	/**
	 * 友盟记录时长
	 */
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
