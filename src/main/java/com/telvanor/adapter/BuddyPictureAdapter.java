package com.telvanor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.telvanor.R;
import com.telvanor.utils.Utils;

import java.util.List;
import java.util.Map;

/**
 * One destination's group of a user's log pictures. Each map holds "path", relative to the log
 * picture root.
 */
public class BuddyPictureAdapter extends BaseAdapter {
	private Context mContext;
	private List<Map<String, String>> mList;

	public BuddyPictureAdapter(Context context, List<Map<String, String>> list) {
		mContext = context;
		mList = list;
	}

	@Override
	public int getCount() {
		return Utils.isNullOrEmpty(mList) ? 0 : mList.size();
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
		ViewHolder mHolder;
		if (convertView == null) {
			mHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_logdetailsphotolist, null);
			mHolder.image = (ImageView) convertView.findViewById(R.id.img_logdetailsphotolist);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		Utils.DisplayImgImage(mList.get(position).get("path"), mHolder.image);
		return convertView;
	}
}
