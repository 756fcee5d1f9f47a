package com.telvanor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvanor.R;
import com.telvanor.utils.Utils;

import java.util.List;

/**
 * Recommended pictures of a dive site, each with its title. The two lists are index-aligned;
 * paths are relative to the catalogue picture root, and a title may be null.
 */
public class DstnViewSpotImgAdapter extends BaseAdapter {
	private Context mContext;
	private List<String> mTitleList;
	private List<String> mImgList;

	public DstnViewSpotImgAdapter(Context context) {
		mContext = context;
	}

	public void setmTitleList(List<String> titleList) {
		mTitleList = titleList;
	}

	/**
	 * Set after the titles, so this one refreshes the grid.
	 */
	public void setmImgList(List<String> imgList) {
		mImgList = imgList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return Utils.isNullOrEmpty(mImgList) ? 0 : mImgList.size();
	}

	@Override
	public Object getItem(int position) {
		return mImgList.get(position);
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
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_viewsport, null);
			mHolder.image = (ImageView) convertView.findViewById(R.id.viewspot_item_img);
			mHolder.title = (TextView) convertView.findViewById(R.id.viewspot_item_tv);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		Utils.DisplayResImage(mImgList.get(position), mHolder.image);
		mHolder.title.setText(mTitleList != null && position < mTitleList.size() ? mTitleList.get(position) : null);
		return convertView;
	}
}
