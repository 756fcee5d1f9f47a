/*
 * Lists users with an avatar, a nickname and a follow icon, with row backgrounds that alternate.
 * Entries come only through setmList; until then, or while the list is null or empty, getCount
 * reports zero rows. Taps on the follow icon go to the listener from setViewOnclick along with the
 * row position, and the caller carries out the follow action.
 */
package com.telvanor.adapter;

import android.app.Activity;
import android.graphics.Color;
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

public class MyFansAdapter extends BaseAdapter {

	private Activity context;
	private List<Map<String, Object>> mList;
	private AdapterView.OnItemClickListener mListener;

	public MyFansAdapter(Activity ctx) {
		this.context = ctx;
	}
	
	public List<Map<String, Object>> getmList() {
		return mList;
	}

	public void setmList(List<Map<String, Object>> mList) {
		this.mList = mList;
		notifyDataSetChanged();
	}
	
	

	@Override
	public int getCount() {
		return !Utils.isNullOrEmpty(mList) ? mList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return !Utils.isNullOrEmpty(mList) ? mList.get(position) : null ;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	/**
	 * The listener reacts only to taps on the follow icon, not to taps on the whole row.
	 */
	public void setViewOnclick(AdapterView.OnItemClickListener onClick)
	{
		this.mListener=onClick;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		if (convertView == null) {
			mHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_myshare_comment, null);
			mHolder.mAttentionImg = (ImageView) convertView
					.findViewById(R.id.item_myfans_andimg);
			mHolder.mNickNameTv = (TextView) convertView
					.findViewById(R.id.item_myfans_nicknametv);
			mHolder.mHeadImg = (ImageView) convertView
					.findViewById(R.id.item_myfans_headimg);

			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		// Odd positions get light gray and even ones white; for example position 3 gives 3 % 2 =
		// 1, so gray. Both branches set a colour so a recycled row never keeps the wrong one.
		if(position % 2!=0)
		{
			convertView.setBackgroundColor(Color.LTGRAY);
		}
		else
		{
			convertView.setBackgroundColor(Color.WHITE);
		}
		mHolder.mNickNameTv.setText((String) mList.get(position).get("nickname"));
		Utils.DisplayIconImage((String) mList.get(position).get("headPicPath"), mHolder.mHeadImg);
		// "isFollow" must be a non-null String. "1" shows the minus icon, and any other value
		// shows the plus icon.
		if(((String) mList.get(position).get("isFollow")).equals("1"))
		{
			mHolder.mAttentionImg.setImageResource(R.drawable.item_myfans_minus);
		}else
		{
			mHolder.mAttentionImg.setImageResource(R.drawable.item_myfans_and);
		}
		// The listener is rebuilt on each bind so its captured position matches the current row.
		// It passes a null parent and the position as both position and id.
		mHolder.mAttentionImg.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(mListener!=null)
				{
					mListener.onItemClick(null, v, position, position);
				}
			}
		});
		return convertView;
	}

	class ViewHolder {

		ImageView mAttentionImg;
		TextView mNickNameTv;
		ImageView mHeadImg;
	}
}
