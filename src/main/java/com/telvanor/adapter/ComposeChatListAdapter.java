package com.telvanor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvanor.R;
import com.telvanor.utils.Utils;
import com.telvanor.view.RoundImageView;

import java.util.List;
import java.util.Map;

/**
 * Adapter for the chat list. Rows are maps with "message", "msgTime", "unreadMsgs" (a string) and
 * a nested "user" map.
 */
public class ComposeChatListAdapter extends BaseAdapter {

	private LayoutInflater mInflate;

	/**
	 * The list must not be null: getCount calls size() on it directly.
	 */
	public ComposeChatListAdapter(Context context, List<Map<String, Object>> mList) {
		super();
		mInflate = LayoutInflater.from(context);
		this.mList = mList;
	}

	private List<Map<String, Object>> mList;

	

	@Override
	public int getCount() {
		return mList.size();
	}
	
	public void setData(List<Map<String, Object>> mList) {
		this.mList = mList;
		notifyDataSetChanged();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the row map.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mInflate.inflate(R.layout.item_composechatlist, null);
			viewHolder.mImageView = (RoundImageView) convertView
					.findViewById(R.id.img_chatIcon);
			viewHolder.mTextViewMsg = (TextView) convertView
					.findViewById(R.id.textView_chatMsg);
			viewHolder.mTextViewName = (TextView) convertView
					.findViewById(R.id.textView_chatName);
			viewHolder.mTextViewTime = (TextView) convertView
					.findViewById(R.id.textView_chatTime);
			viewHolder.mTextViewUnread = (TextView) convertView
					.findViewById(R.id.textView_chatCount);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		Map<String, Object> map = mList.get(position);
		viewHolder.mTextViewMsg.setText(map.get("message").toString());
		viewHolder.mTextViewTime.setText(map.get("msgTime").toString());
		// "unreadMsgs" must hold a String of decimal digits. Another type fails the cast, and
		// non-digits fail the parse.
		int unReadMsgs = Integer.valueOf((String) map.get("unreadMsgs"));
		if (unReadMsgs != 0) {
			viewHolder.mTextViewUnread.setVisibility(View.VISIBLE);
			viewHolder.mTextViewUnread.setText(String.valueOf(unReadMsgs));
		}
		@SuppressWarnings("unchecked")
		Map<String, Object> userMap = (Map<String, Object>) map.get("user");
		// Name and avatar are set only when the user map is present and not empty. That map must
		// then hold "nickname".
		if (!Utils.isNullOrEmpty(userMap)) {
			viewHolder.mTextViewName.setText(userMap.get("nickname").toString());
			Utils.DisplayIconImage((String)userMap.get("headPicPath"), viewHolder.mImageView);
		}

		return convertView;
	}

	public class ViewHolder {
		public RoundImageView mImageView;
		public TextView mTextViewName, mTextViewMsg, mTextViewUnread,
				mTextViewTime;
	}
}
