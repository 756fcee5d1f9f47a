/*
 * Turns the keys of a map of lists into a row of icons, one per key, followed by an add icon while
 * fewer than nine keys exist. The constructor copies only the keys, in the map's iteration order,
 * and keeps none of the list values. getView assigns the shared viewHolder field and then calls
 * initImg, which draws the key's icon through that same field. initImg therefore must only run
 * right after getView has assigned the field. Tapping the add icon opens AddVisibiltyActivity.
 */
package com.telvanor.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.telvanor.R;
import com.telvanor.activity.AddVisibiltyActivity;
import com.telvanor.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShareVisibiltyAdapter extends BaseAdapter {
	/**
	 * Holds the holder of the row getView is currently binding; initImg reads it instead of taking
	 * it as a parameter.
	 */
	private ViewHolder viewHolder;
	private Activity mActivity;
	private LayoutInflater  mInflater;
	private List<String> mList = new ArrayList<String>();
	
	public ShareVisibiltyAdapter(Activity Activity, Map<String, List<Map<String, String>>> map) {
		this.mActivity = Activity;
		mInflater = LayoutInflater.from(Activity);
		if(map != null){
			for(Map.Entry<String, List<Map<String, String>>> entry: map.entrySet()){
				mList.add(entry.getKey());
			}
		}
	}

	@Override
	public int getCount() {
		// Same nine-item cap: 2 keys give 3 cells with the add icon at position 2, while 9 keys
		// give 9 cells and no add icon.
		return mList.size() < 9 ? mList.size() + 1 : mList.size();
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
	public View getView(int position, View convertView, ViewGroup arg2) {
		final int sign = position;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_sharevisibilty, null);
			viewHolder.mImageView = (ImageView) convertView.findViewById(R.id.img_itemsharevisiblity);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		if (sign == mList.size()) {
			Utils.DisplayDrawableImage(R.drawable.share_add, viewHolder.mImageView);
			viewHolder.mImageView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					mActivity.startActivity(new Intent(mActivity, AddVisibiltyActivity.class));
				}
			});
		}else{
			// A recycled view may have been the add cell, so its click listener is removed and
			// clicks are disabled before a key icon is drawn.
			viewHolder.mImageView.setOnClickListener(null);
			viewHolder.mImageView.setClickable(false);
			initImg(mList.get(sign));
		}
		return convertView;
	}
	
	/**
	 * Matches the key against a fixed set of numeric strings, each with its own drawable; a key
	 * outside the set leaves whatever image the view already shows, and a null key throws
	 * NullPointerException.
	 */
	public void initImg(String key){
		if(key.equals("14")){
			viewHolder.mImageView.setImageResource(R.drawable.log_fristsendlog_beilei1_3x);
		}else if(key.equals("8")){
			viewHolder.mImageView.setImageResource(R.drawable.log_fristsendlog_buru1_3x);
		}else if(key.equals("13")){
			viewHolder.mImageView.setImageResource(R.drawable.log_fristsendlog_haixing1_3x);
		}else if(key.equals("6")){
			viewHolder.mImageView.setImageResource(R.drawable.log_fristsendlog_pailei1_3x);
		}else if(key.equals("7")){
			viewHolder.mImageView.setImageResource(R.drawable.log_fristsendlog_puru1_3x);
		}else if(key.equals("11")){
			viewHolder.mImageView.setImageResource(R.drawable.log_fristsendlog_ruanti1_3x);
		}else if(key.equals("1")){
			viewHolder.mImageView.setImageResource(R.drawable.log_fristsendlog_sha1_3x);
		}else if(key.equals("3")){
			viewHolder.mImageView.setImageResource(R.drawable.log_fristsendlog_shadiyu1_3x);
		}else if(key.equals("9")){
			viewHolder.mImageView.setImageResource(R.drawable.log_fristsendlog_shanhu1_3x);
		}else if(key.equals("5")){
			viewHolder.mImageView.setImageResource(R.drawable.log_fristsendlog_texing1_3x);
		}else if(key.equals("2")){
			viewHolder.mImageView.setImageResource(R.drawable.log_fristsendlog_xiaoshanhuyu1_3x);
		}else if(key.equals("10")){
			viewHolder.mImageView.setImageResource(R.drawable.log_fristsendlog_xiaxie1_3x);
		}else if(key.equals("12")){
			viewHolder.mImageView.setImageResource(R.drawable.log_fristsendlog_zhangyu1_3x);
		}else if(key.equals("4")){
			viewHolder.mImageView.setImageResource(R.drawable.log_fristsendlog_zhongda1_3x);
		}
	}

	class ViewHolder {
		ImageView mImageView;
	}
}
