/*
 * Lists destination entries with a name, a description and a picture taken from String maps, and
 * opens DstnCityActivity when a row is tapped. The list starts empty and is replaced through
 * setmList, which redraws the rows; getCount and getItem treat a null or empty list as no rows.
 * Each row's click listener reads its entry from mList at click time, so it uses whatever list is
 * held then.
 */
package com.telvanor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvanor.R;
import com.telvanor.activity.DstnCityActivity;
import com.telvanor.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NationCityListAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * Starts as an empty list so the adapter shows zero rows before setmList is called.
	 */
	private List<Map<String, String>> mList = new ArrayList<Map<String, String>>();

	public NationCityListAdapter(Context Ctx) {
		mContext = Ctx;
	}
	
	public List<Map<String, String>> getmList() {
		return mList;
	}

	public void setmList(List<Map<String, String>> mList) {
		this.mList = mList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return !Utils.isNullOrEmpty(mList) ? mList.size() :0;
	}

	@Override
	public Object getItem(int position) {
		return  !Utils.isNullOrEmpty(mList) ?  mList.get(position):null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		if (convertView == null) {
			mHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_destcity, null);
			mHolder.mNameTv = (TextView) convertView
					.findViewById(R.id.destcity_item_nametv);
			mHolder.mDescriptionTv = (TextView) convertView
					.findViewById(R.id.destcity_item_destv);
			mHolder.mPictureImg = (ImageView) convertView
					.findViewById(R.id.destcity_item_pictureimg);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		mHolder.mNameTv.setText(mList.get(position).get("name"));
		mHolder.mDescriptionTv.setText(mList.get(position).get("des"));
		// "picPath" is passed to Utils.DisplayResImage, which loads it into the row picture.
		Utils.DisplayResImage(mList.get(position).get("picPath"), mHolder.mPictureImg);
		
		// On a tap, the entry's "destinationID" is sent as the "destID" extra, using the position
		// captured at bind time to index the current list.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent mCityIntent = new Intent(mContext, DstnCityActivity.class);
				mCityIntent.putExtra("destID", mList.get(position).get("destinationID"));
				mContext.startActivity(mCityIntent);
				
			}
		});
		return convertView;
	}

	class ViewHolder {

		TextView mNameTv;
		TextView mDescriptionTv;
		ImageView mPictureImg;
	}
}
