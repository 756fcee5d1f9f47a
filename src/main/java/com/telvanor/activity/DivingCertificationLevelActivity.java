/*
 * Shows the certification levels of one organization, whose name arrives in the "Mechanism" extra,
 * and returns the chosen level to the caller. onCreate inflates the layout and finds the list,
 * then starts DataThread. DataThread reads "license.json" off the main thread and stores the
 * matching organization entry in mData. It then posts an empty message to dataHandler, which
 * builds MyLevelAdapter from that entry on the thread that created the handler. Tapping a row
 * finishes the activity with result code 2001 and the extras "level" and "orgId".
 */
package com.telvanor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.telvanor.R;
import com.telvanor.base.BaseActivity;
import com.telvanor.utils.AuthencitionJsonDataReader;
import com.telvanor.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Map;

/**
 * 认证等级列表
 */
public class DivingCertificationLevelActivity extends BaseActivity {

	private String mMechanism;
	private MyLevelAdapter mAdapter;
	private ListView mListView;
	private static final String fileName = "license.json";
	/**
	 * Used as the result code in setResult rather than RESULT_OK, so the caller must compare
	 * against 2001.
	 */
	private static final int CERTIFICATION_LEVEL = 2001;
	/**
	 * Written by DataThread before the message is sent and read by dataHandler afterwards; the
	 * message send orders the two accesses.
	 */
	private Map<String, Object> mData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		View view = View.inflate(this, R.layout.activity_certificationlevel, null);
		addView(view);
		mMechanism = getIntent().getStringExtra("Mechanism");
		initView();
		new DataThread().start();
	};

	/**
	 * 初始化view
	 */
	public void initView() {
		setButtonSwitchVisible(false);
		setTitle("认证等级");
		mListView = (ListView) findViewById(R.id.divingcertificationlevel_listview);

	}

	/**
	 * 读取json文件，返回关于机构的数据
	 * 
	 */
	class DataThread extends Thread {
		@Override
		public void run() {
			String jsonStr = AuthencitionJsonDataReader.getJson(DivingCertificationLevelActivity.this, fileName);
			Map<String, Object> data = AuthencitionJsonDataReader.setData(jsonStr);

			// Without an "orgs" list, or with no matching name, no message is sent and the list
			// stays without an adapter.
			if (data.containsKey("orgs")) {
				List<Map<String, Object>> list = (List<Map<String, Object>>) data.get("orgs");
				if (!Utils.isNullOrEmpty(list)) {
					for (Map<String, Object> map : list) {
						// The first entry whose "name" equals mMechanism wins, and the break
						// ignores any later duplicates.
						if (map.get("name").equals(mMechanism)) {
							mData = map;
							dataHandler.sendMessage(dataHandler.obtainMessage());
							break;
						}
					}
				}
			}
		}
	}

	/**
	 * Created as a field while the activity is constructed, so handleMessage runs on that thread's
	 * looper and may touch mListView.
	 */
	Handler dataHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (!Utils.isNullOrEmpty(mData)) {
				mAdapter = new MyLevelAdapter(mData);
				mListView.setAdapter(mAdapter);
			}
		};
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

	/**
	 * 提供数据的adpter
	 * 
	 * */
	private class MyLevelAdapter extends BaseAdapter {

		private List<Map<String, Object>> mList;

		public MyLevelAdapter(Map<String, Object> list) {
			// When the entry has no "licenses" key, mList stays null and getCount reports 0 rows.
			if (!Utils.isNullOrEmpty(list) && list.containsKey("licenses")) {
				mList = (List<Map<String, Object>>) list.get("licenses");
			}
		}

		@Override
		public int getCount() {
			return mList != null ? mList.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// The fresh holder is only kept when a row is inflated; recycled rows replace it with
			// the one stored in their tag.
			ViewHolder mViewHolder = new ViewHolder();
			if (convertView == null) {
				convertView = LayoutInflater.from(DivingCertificationLevelActivity.this).inflate(R.layout.item_certificationlevel, null);

				mViewHolder.mLevel = (TextView) convertView.findViewById(R.id.certificationlevel_tv);

				convertView.setTag(mViewHolder);
			} else {
				mViewHolder = (ViewHolder) convertView.getTag();
			}

			Map<String, Object> map = mList.get(position);
			// Captured as final so the click listener on this row returns the values of its own
			// position, even after the view is recycled.
			final String name = (String) map.get("name");
			final String ordId = (String) map.get("diverLicenseID");
			mViewHolder.mLevel.setText(name);

			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent mLevelIntent = new Intent();
					mLevelIntent.putExtra("level", name);
					mLevelIntent.putExtra("orgId", ordId);
					setResult(CERTIFICATION_LEVEL, mLevelIntent);
					finish();
				}
			});

			return convertView;
		}

		private class ViewHolder {
			TextView mLevel;
		}
	}
};
