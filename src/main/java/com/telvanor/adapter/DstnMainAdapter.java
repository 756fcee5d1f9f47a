/*
 * Shows a list of destination cities as images. Each row's map supplies "picPath" for the image
 * and "id" for the destination. Tapping a row opens DstnCityActivity with that id as "destID",
 * then plays one of four slide-in transitions chosen at random. The rows are replaced through
 * setmList, which also redraws the list, and the adapter reports no rows while the list is null or
 * empty.
 */
package com.telvanor.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.telvanor.R;
import com.telvanor.activity.DstnCityActivity;
import com.telvanor.utils.Utils;

import java.util.List;
import java.util.Map;
import java.util.Random;

public class DstnMainAdapter extends BaseAdapter {
	private Activity mContext;
	/**
	 * Null until setmList is first called; each map is one city row.
	 */
	private List<Map<String, Object>> mList;

	public DstnMainAdapter(Activity context) {
		this.mContext = context;
	}

	@Override
	public int getCount() {
		// Returning 0 for a null or empty list keeps the list view from calling getView, which
		// indexes mList directly, before any data arrives.
		if (Utils.isNullOrEmpty(mList)) {
			return 0;
		} else {
			return mList.size();
		}
	}

	@Override
	public Object getItem(int position) {

		if (Utils.isNullOrEmpty(mList)) {
			return null;
		} else {
			return mList.get(position);
		}
	}

	@Override
	public long getItemId(int position) {

		// The position doubles as the id.
		return position;
	}

	public List<Map<String, Object>> getmList() {
		return mList;
	}

	public void setmList(List<Map<String, Object>> mList) {
		this.mList = mList;
		// Without this notification an attached list keeps drawing the old rows.
		this.notifyDataSetChanged();
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View v, ViewGroup parent) {
		// Made final so the click listener opens the city of this row.
		final Map<String, Object> info = mList.get(position);

		ViewHolder mHolder;

		// A layout and holder are only built for a new view; recycled views reuse the holder
		// stored in their tag.
		if (v == null) {
			mHolder = new ViewHolder();
			v = LayoutInflater.from(mContext).inflate(
					R.layout.dstn_infos_city, null);
			mHolder.mCityImage = (ImageView) v
					.findViewById(R.id.dstn_infos_cityimg);
			v.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) v.getTag();
		}
		// The listener is set again on every bind, or a recycled view would still open the
		// previous row's city.
		v.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, DstnCityActivity.class);
				intent.putExtra("destID", (String)info.get("id"));
				mContext.startActivity(intent);
				// pick one of four entry animations at random
				int temp = new Random().nextInt(4);
				// Initial value for the switch; nextInt(4) yields only 0 to 3, so one of the cases
				// always replaces it.
				int id = R.anim.activity_start_up;

				switch (temp) {
				case 0:
					id = R.anim.activity_start_up;
					break;
				case 1:
					id = R.anim.activity_start_down;
					break;
				case 2:
					id = R.anim.activity_start_left;
					break;
				case 3:
					id = R.anim.activity_start_right;
					break;
				}
				// Called right after startActivity so the transition applies to the new activity;
				// 0 means the current screen gets no exit animation.
				mContext.overridePendingTransition(id, 0);
			}
		});
		
		Utils.DisplayResImage((String) info.get("picPath"),
				mHolder.mCityImage);
		return v;
	}

	class ViewHolder {
		ImageView mCityImage;
	}
}
