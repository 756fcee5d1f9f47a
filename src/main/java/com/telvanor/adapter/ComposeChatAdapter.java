/*
 * Feeds a chat ListView from a list of messages, with two row types. getItemViewType compares each
 * message's fromUserID with the signed-in user's id, and getView uses that to choose the layout
 * and the head picture. Because ListView recycles rows only within one type, a right-side row is
 * reused only for another of my own messages.
 */
package com.telvanor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvanor.R;
import com.telvanor.utils.GlobalCache;
import com.telvanor.utils.Utils;

import java.util.List;
import java.util.Map;

/**
 * One conversation, oldest message first. A message whose fromUserID is the signed-in user's is
 * drawn on the right with my head picture, any other on the left with the buddy's. The caller
 * refills the three collections in place, so the adapter keeps their references.
 */
public class ComposeChatAdapter extends BaseAdapter {
	/**
	 * These are the values of getItemViewType, so they must stay within 0 and getViewTypeCount() -
	 * 1.
	 */
	private static final int TYPE_BUDDY = 0;
	private static final int TYPE_ME = 1;

	private LayoutInflater mInflater;
	private Map<String, Object> mMe;
	private Map<String, Object> mBuddy;
	private List<Map<String, Object>> mMessages;

	public ComposeChatAdapter(Context context, Map<String, Object> me, Map<String, Object> buddy,
			List<Map<String, Object>> messages) {
		mInflater = LayoutInflater.from(context);
		mMe = me;
		mBuddy = buddy;
		mMessages = messages;
	}

	@Override
	public int getCount() {
		return mMessages.size();
	}

	@Override
	public Object getItem(int position) {
		return mMessages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// This must match the two TYPE_ values, or ListView may hand back a row of the wrong side.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		Object from = mMessages.get(position).get("fromUserID");
		// A message with no fromUserID counts as the buddy's.
		return from != null && from.equals(GlobalCache.getInstance().getUserId()) ? TYPE_ME : TYPE_BUDDY;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		// One check decides both the layout and whose head picture is shown.
		boolean isMe = getItemViewType(position) == TYPE_ME;
		if (convertView == null) {
			mHolder = new ViewHolder();
			convertView = mInflater.inflate(isMe ? R.layout.chatting_item_msg_text_right
					: R.layout.chatting_item_msg_text_left, null);
			mHolder.mSendTimeTv = (TextView) convertView.findViewById(R.id.tv_sendtime);
			mHolder.mHeadImg = (ImageView) convertView.findViewById(R.id.iv_userhead);
			mHolder.mContentTv = (TextView) convertView.findViewById(R.id.tv_chatcontent);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		Map<String, Object> message = mMessages.get(position);
		mHolder.mSendTimeTv.setText((String) message.get("msgTime"));
		mHolder.mContentTv.setText((String) message.get("message"));
		// The head picture comes from mMe or mBuddy as a whole, not from the message itself.
		Utils.DisplayIconImage((String) (isMe ? mMe : mBuddy).get("headPicPath"), mHolder.mHeadImg);
		return convertView;
	}

	class ViewHolder {
		TextView mSendTimeTv;
		ImageView mHeadImg;
		TextView mContentTv;
	}
}
