/*
 * Lists comments, each row showing the commenter's avatar and nickname, the comment text, its
 * date, a destination name and a picture. Data arrives through setData, which replaces the list
 * and redraws; until then getCount reports zero. A tap on a row's reply text goes to the listener
 * given to setViewClick, with that row's position.
 */
package com.telvanor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvanor.R;
import com.telvanor.utils.Utils;

import java.util.List;
import java.util.Map;

public class AllComentAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private Context mContext;
	private List<Map<String, Object>> mList;
	private AdapterView.OnItemClickListener mListener;

	public AllComentAdapter(Context mContext) {
		this.mContext = mContext;
		mInflater = LayoutInflater.from(mContext);
	}

	public void setData(List<Map<String, Object>> list) {
		mList = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position rather than the row map, so getItem gives no access to a comment's
		// data.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public class ViewHolder {
		private ImageView mImageViewIcon;
		private TextView mTextViewName;
		private ImageView mImageViewPics;
		private TextView mTextViewDstn;
		private TextView mTextViewTime;
		private TextView mTextViewMsg;
		private TextView mButtonReply;
	}

	public void setViewClick(AdapterView.OnItemClickListener listener) {
		this.mListener = listener;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder h = null;
		if (convertView == null) {
			h = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_allcoment, null);
			h.mImageViewIcon = (ImageView) convertView
					.findViewById(R.id.imageView_allcomenticon);
			h.mImageViewPics = (ImageView) convertView
					.findViewById(R.id.imageView_allcomentpic);
			h.mTextViewDstn = (TextView) convertView
					.findViewById(R.id.textView_allcomentdstn);
			h.mTextViewName = (TextView) convertView
					.findViewById(R.id.textView_allcomentnickname);
			h.mTextViewTime = (TextView) convertView
					.findViewById(R.id.textView_allcomenttime);
			h.mTextViewMsg = (TextView) convertView
					.findViewById(R.id.textView_allcomentreplayinfo);
			h.mButtonReply = (TextView) convertView
					.findViewById(R.id.textView_allcomentreply);
			convertView.setTag(h);
		} else {
			h = (ViewHolder) convertView.getTag();
		}

		// Each row map must carry comments, cmtDate and destinationName with non-null values, and
		// a cmtUser map with a non-null nickname, because toString is called on each; the avatar
		// and picture paths are passed on as they are.
		Map<String, Object> map = mList.get(position);
		Map<String, Object> userInfo = (Map<String, Object>) map
				.get("cmtUser");
		h.mTextViewMsg.setText(map.get("comments").toString());
		h.mTextViewTime.setText(map.get("cmtDate").toString());
		h.mTextViewDstn.setText(map.get("destinationName").toString());
		h.mTextViewName.setText(userInfo.get("nickname").toString());
		Utils.DisplayIconImage((String) userInfo.get("headPicPath"),
				h.mImageViewIcon);
		Utils.DisplayImgImage((String) map.get("picPath"), h.mImageViewPics);

		// Registered again on each bind so the captured position matches the row now shown in this
		// possibly recycled view; the parent argument is null and the id equals the position.
		h.mButtonReply.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onItemClick(null, v, position, position);
				}
			}
		});
		return convertView;
	}

}
