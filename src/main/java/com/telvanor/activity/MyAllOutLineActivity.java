/*
 * Lists the signed-in user's logs from the local database. getLogs is the hook that subclasses
 * override to filter the same query, as MyOffLineActivity does. The list is read once in onCreate
 * and is not refreshed while the screen stays open. OutLineAdapter picks how to load each log's
 * picture from the log's status.
 */
package com.telvanor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telvanor.R;
import com.telvanor.model.UserInfo;
import com.telvanor.sqlite.DatabaseManager;
import com.telvanor.utils.GlobalCache;
import com.telvanor.utils.Utils;

import java.util.List;

/**
 * Tab "全部" of MyOutLineActivity: every log of the signed-in user kept in user_logs, with its
 * picture, dive site and time.
 */
public class MyAllOutLineActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_outlinedemo);
		ListView mListView = (ListView) findViewById(R.id.myoutline_listview);
		mListView.setAdapter(new OutLineAdapter(getLogs()));
	}

	/**
	 * MyOffLineActivity overrides this and keeps only the logs whose status is "0".
	 */
	protected List<UserInfo> getLogs() {
		return DatabaseManager.getInstance(this).QueryUserAllLog(GlobalCache.getInstance().getUserId());
	}

	private class OutLineAdapter extends BaseAdapter {
		private List<UserInfo> mList;

		OutLineAdapter(List<UserInfo> list) {
			mList = list;
		}

		@Override
		public int getCount() {
			return mList.size();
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
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// Rows are inflated without a parent. A recycled row gets its picture and text set
				// again below.
				convertView = LayoutInflater.from(MyAllOutLineActivity.this).inflate(R.layout.item_myoutline, null);
			}
			UserInfo info = mList.get(position);
			ImageView mPictureImg = (ImageView) convertView.findViewById(R.id.imageView2);
			// An unsent log's picture is still a local file, as in TimeLineAdapter.
			if ("0".equals(info.getStatus())) {
				Utils.DisplayFileImage(info.getLogPic(), mPictureImg);
			} else {
				Utils.DisplayLogDetailsImage(info.getLogPic(), mPictureImg);
			}
			((TextView) convertView.findViewById(R.id.outline_num)).setText(info.getDiveSiteName() + "  "
					+ info.getDiveTime());
			return convertView;
		}
	}
}
