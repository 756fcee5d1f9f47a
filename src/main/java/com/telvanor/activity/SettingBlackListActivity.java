/*
 * Shows the user's block list and lets each entry be unblocked. On creation it sends
 * getBlackUsers, and the reply replaces mList, the list the adapter reads from. Tapping a row's
 * button records its position in cleanBlackIndex and sends cancelBlack for that row's userID. When
 * the reply arrives, the index is re-resolved against the current list, and callBack removes that
 * row only if the server answers with respCode 2002. Umeng analytics receives each pause and
 * resume.
 */
package com.telvanor.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.telvanor.R;
import com.telvanor.base.BaseActivity;
import com.telvanor.http.HttpManager;
import com.telvanor.http.RequestCallback;
import com.telvanor.http.request.RequestBean;
import com.telvanor.http.request.RequestGetParameter;
import com.telvanor.http.request.RequestParameter;
import com.telvanor.utils.Utils;
import com.telvanor.view.RoundImageView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 黑名单
 */
public class SettingBlackListActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Created when the field is initialised, but its methods read mList, which init assigns before
	 * the adapter is attached.
	 */
	private BlackListAdapter mAdapter = new BlackListAdapter();

	private ListView mBlackListLv;

	/**
	 * Holds one map per blocked user, read for the keys picPath, nickname and userID. It is shared
	 * by the adapter, the list reply and the unblock flow.
	 */
	private List<Map<String, Object>> mList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		View view = View.inflate(this, R.layout.activity_setting_blacklist,
				null);
		addView(view);
		setTitle("黑名单");
		init();

		// 黑名单列表接口
		requestGetBlackUser();

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		switch (v.getId()) {
		case R.id.img_base_close:
			finish();
			break;

		default:
			break;
		}

	}

	public void init() {

		// mList must be non-null before setAdapter, since the ListView asks the adapter for its
		// count, which reads mList.
		mList = new ArrayList<Map<String, Object>>();
		mBlackListLv = (ListView) findViewById(R.id.setting_blacklistv_listview); 
		mBlackListLv.setAdapter(mAdapter);
	}

	// 处理UI数据
	private RequestCallback GetBlackUsercallBack = new RequestCallback() {

		@Override
		public void onSuccess(int status, Object data) {
			@SuppressWarnings("unchecked")
			Map<String, Object> dataObject = (Map<String, Object>) data;
			// An empty or missing reply leaves the current list untouched; a reply without
			// blackUsers empties it.
			if (!Utils.isNullOrEmpty(dataObject)) {
				mList.clear();
				List<Map<String, Object>> list = (List<Map<String, Object>>) dataObject
						.get("blackUsers");
				if (list != null) {
					mList.addAll(list);
				}
				mAdapter.notifyDataSetChanged();
			}
		}

		@Override
		public void onFinshed(int status, Object data) {
		}
		
	};

	// 黑名单列表接口
	private void requestGetBlackUser() {
		RequestParameter params = new RequestParameter();
		RequestBean request = RequestBean.getInstance();
		request.setMethod("getBlackUsers");
		request.setParams(params);
		HttpManager.getInstance().httpRequest(this, request,
				GetBlackUsercallBack, false);
	}

	private class BlackListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public Map<String, Object> getItem(int position) {
			return mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			// A row is inflated only when no recycled view is passed in; a recycled row already
			// carries its ViewHolder as its tag.
			if (convertView == null) {
				convertView = LayoutInflater.from(
						SettingBlackListActivity.this).inflate(
						R.layout.item_setting_blacklist, null);

				// ViewHolder 在构造时把自己设为 convertView 的 tag
				new ViewHolder(convertView);

			}

			ViewHolder holder = (ViewHolder) convertView.getTag();

			// Each row map needs non-null nickname and userID values, because both are read with
			// toString.
			final Map<String, Object> item = getItem(position);
			// 显示头像
			Utils.DisplayIconImage((String) item.get("picPath"), holder.mImg);
			// 显示昵称
			holder.mTv.setText(item.get("nickname").toString());

			holder.mBt.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// This records the row of the most recent tap. Each cancelBlack reply first
					// points it back at its own row.
					cleanBlackIndex = position;
					requestCleanBlack(item.get("userID").toString());
				}
			});

			return convertView;
		}

	}

	/**
	 * Caches the three child views of a row and attaches itself as the row's tag in its
	 * constructor, so getView can fetch it back.
	 */
	private class ViewHolder {
		TextView mTv;
		RoundImageView mImg;
		ImageView mBt;

		public ViewHolder(View view) {
			this.mTv = (TextView) view
					.findViewById(R.id.item_setting_blacklisttv);
			this.mImg = (RoundImageView) view
					.findViewById(R.id.item_setting_roundimg);
			this.mBt = (ImageView) view.findViewById(R.id.btn_recover);
			view.setTag(this);
		}

	}

	// 取消黑名单索引
	private int cleanBlackIndex = -1;

	// 请求
	private void requestCleanBlack(String userID) {
		RequestGetParameter params = new RequestGetParameter();
		params.setParams("userID", userID);
		RequestBean request = RequestBean.getInstance();
		request.setMethod("cancelBlack");
		request.setGetParams(params);
		// The row map is captured now, while cleanBlackIndex still holds the tapped position, so
		// the reply can find the row again even if positions shift in the meantime.
		final Map<String, Object> row = mList.get(cleanBlackIndex);
		HttpManager.getInstance().httpRequest(this, request, new RequestCallback() {

			@Override
			public void onSuccess(int status, Object data) {
				// Point cleanBlackIndex back at the row this reply belongs to.
				cleanBlackIndex = mList.indexOf(row);
				if (cleanBlackIndex >= 0) {
					callBack.onSuccess(status, data);
				}
			}

			@Override
			public void onFinshed(int status, Object data) {
			}
		}, false);
	}

	// 请求回来的数据
	RequestCallback callBack = new RequestCallback() {

		@Override
		public void onSuccess(int status, Object data) {
			@SuppressWarnings("unchecked")
			Map<String, String> map = (Map<String, String>) data;
			if (!Utils.isNullOrEmpty(map)) {
				String respCode = map.get("respCode");

				// Only respCode 2002 removes the row and shows a toast; any other code leaves the
				// list as it was.
				if (respCode.equals("2002")) {
					// remove(int) drops the row at cleanBlackIndex, which the wrapper in
					// requestCleanBlack has just set for this reply.
					mList.remove(cleanBlackIndex);
					mAdapter.notifyDataSetChanged();
					Toast.makeText(SettingBlackListActivity.this, "取消成功",
							Toast.LENGTH_LONG).show();
				}

			}
		}

		@Override
		public void onFinshed(int status, Object data) {
		}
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

}
