/*
 * Loads a user's pictures from the "getBuddyPics" request and lists them grouped by destination.
 * The user id comes from the "userID" intent extra, and only page 1 is requested. On success, the
 * callback hands the "pics" list to the inner adapter. The adapter splits it into runs of the same
 * destinationName, keeping one name per run in mDestNameList and the run's photos at the same
 * index in mPicturesList. Each list row then shows a name over a grid backed by
 * BuddyPictureAdapter.
 */
package com.telvanor.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.telvanor.R;
import com.telvanor.adapter.BuddyPictureAdapter;
import com.telvanor.base.BaseActivity;
import com.telvanor.http.HttpManager;
import com.telvanor.http.RequestCallback;
import com.telvanor.http.request.RequestBean;
import com.telvanor.http.request.RequestGetParameter;
import com.telvanor.utils.Utils;
import com.telvanor.view.NoScrollGridView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyPicturesActivity extends BaseActivity {
	private ListView mPicListView;
	private MyPictureAdapter mAdapter;
	private String mUserIdStr;
	/**
	 * Filled by the adapter's setmList. Entry i holds the photo maps (key "path") of the
	 * destination whose name is at index i in the adapter's mDestNameList.
	 */
	private List<List<Map<String, String>>> mPicturesList = new ArrayList<List<Map<String, String>>>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		overridePendingTransition(R.anim.activity_start_down, 0);
		View view = View.inflate(this, R.layout.activity_mypictures, null);
		addView(view);
		mUserIdStr = this.getIntent().getStringExtra("userID");
		initView();
		requesetPictures();
	}

	private void initView() {

		mPicListView = (ListView) findViewById(R.id.mypictures_listview);
		mAdapter = new MyPictureAdapter(this);
		mPicListView.setAdapter(mAdapter);

	}

	private RequestCallback myPicsCallBack = new RequestCallback() {

		@Override
		public void onSuccess(int status, Object data) {
			// The response is expected to be a map whose "pics" entry is a list of maps carrying
			// "destinationName" and "photoPath".
			Map<String, Object> map = (Map<String, Object>) data;
			List<Map<String, String>> mPicsList = (List<Map<String, String>>) map
					.get("pics");
			mAdapter.setmList(mPicsList);
		}

		@Override
		public void onFinshed(int status, Object data) {
		}
	};

	private void requesetPictures() {
		RequestGetParameter mMyPicParams = new RequestGetParameter();
		mMyPicParams.setParams("userID", mUserIdStr);
		mMyPicParams.setParams("pageNum", 1);

		RequestBean request = RequestBean.getInstance();
		request.setMethod("getBuddyPics");
		request.setGetParams(mMyPicParams);
		HttpManager.getInstance().httpRequest(MyPicturesActivity.this, request,
				myPicsCallBack,

				false);

	}

	private class MyPictureAdapter extends BaseAdapter {

		private Context mContext;
		private List<Map<String, String>> mList;
		/**
		 * Names of the groups in display order, one per group.
		 */
		private List<String> mDestNameList = new ArrayList<String>();
		/**
		 * The group currently being filled. It is added to mPicturesList when the name changes or
		 * the input ends.
		 */
		private List<Map<String, String>> mPicsList = new ArrayList<Map<String, String>>();
		// 比较前一个字符串
		private String compareBeforeStr;
		// 比较后一个字符串
		private String compareNextStr;

		public MyPictureAdapter(Context context) {
			mContext = context;
		}

		public List<Map<String, String>> getmList() {
			return mList;
		}

		/**
		 * Only consecutive items with the same destinationName are merged. For names A, A, B, A
		 * this gives names A, B, A and groups [p0, p1], [p2], [p3]. Each branch also adds the open
		 * group when i is the last index, since otherwise a group is only added once a different
		 * name follows. A single-item list is added on that i == 0 pass. A null list adds nothing
		 * but still notifies the view.
		 */
		public void setmList(List<Map<String, String>> list) {
			mList = list;
			for (int i = 0; mList != null && i < mList.size(); i++) {
				Map<String, String> picMap = new HashMap<String, String>();
				if (!Utils.isNullOrEmpty(mList)) {
					if (i == 0) {
						mDestNameList.add(mList.get(i).get("destinationName"));
						picMap.put("path", mList.get(i).get("photoPath"));
						mPicsList.add(picMap);

						if (i == mList.size() - 1) {
							mPicturesList.add(mPicsList);
						}
					} else {
						// 前一个字符位置
						compareBeforeStr = mDestNameList.get(mDestNameList
								.size() - 1);
						// 后一个字符位置
						compareNextStr = mList.get(i).get("destinationName");
						if (compareBeforeStr.equals(compareNextStr)) {
							// 同一目的地只向照片内加
							picMap.put("path", mList.get(i).get("photoPath"));
							mPicsList.add(picMap);
							if (i == mList.size() - 1) {
								mPicturesList.add(mPicsList);
							}
						} else {
							// 开始新的一组
							mDestNameList.add(mList.get(i).get("destinationName"));
							mPicturesList.add(mPicsList);
							mPicsList = new ArrayList<Map<String, String>>();
							picMap.put("path", mList.get(i).get("photoPath"));
							mPicsList.add(picMap);
							if (i == mList.size() - 1) {
								mPicturesList.add(mPicsList);
							}
						}
					}
				}
			}
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			// The count is zero until at least one name has been recorded, and then it is the
			// number of groups.
			return Utils.isNullOrEmpty(mDestNameList) ? 0 : mPicturesList
					.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder mHolder;
			// A row is inflated only when no recycled view is given. Its views are kept in a
			// ViewHolder stored as the tag, so reused rows skip findViewById.
			if (convertView == null) {
				mHolder = new ViewHolder();
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.activity_dest_pictures, null);
				convertView.findViewById(R.id.textView2).setVisibility(
						View.GONE);
				mHolder.mAreaTv = (TextView) convertView
						.findViewById(R.id.destpicture_nametv);
				mHolder.mPicGridView = (NoScrollGridView) convertView
						.findViewById(R.id.destpictures_gridview1);
				convertView.setTag(mHolder);
			} else {
				mHolder = (ViewHolder) convertView.getTag();
			}
			try {
				mHolder.mAreaTv.setText(mDestNameList.get(position));
			} catch (Exception e) {

			}

			// A new grid adapter is made for every bind, so a recycled row always shows the photos
			// of its current position.
			BuddyPictureAdapter mPictureAdapter = new BuddyPictureAdapter(
					mContext, mPicturesList.get(position));
			mHolder.mPicGridView.setAdapter(mPictureAdapter);

			return convertView;
		}

		class ViewHolder {
			TextView mAreaTv;
			NoScrollGridView mPicGridView;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// This exit animation pairs with the enter animation set in onCreate.
		overridePendingTransition(0, R.anim.activity_close_up);
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
