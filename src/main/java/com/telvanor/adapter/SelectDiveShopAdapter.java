/*
 * Shows each map of the given list as one row holding its "name" value. The list is kept by
 * reference, so changes the caller makes to it appear after notifyDataSetChanged.
 */
package com.telvanor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvanor.R;

import java.util.List;
import java.util.Map;

/**
 * The shops of the chosen destination, one name a row. The caller handles the row taps.
 */
public class SelectDiveShopAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<Map<String, String>> mList;

	public SelectDiveShopAdapter(Context context, List<Map<String, String>> list) {
		mInflater = LayoutInflater.from(context);
		mList = list;
	}

	@Override
	public int getCount() {
		// A null list makes this throw, so the caller must pass one; an empty list shows no rows.
		return mList.size();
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
		// A recycled row is reused as it is, and only its text is set again below.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_selectdiveshop, null);
		}
		((TextView) convertView.findViewById(R.id.tw_item_selectdiveshop)).setText(mList.get(position).get("name"));
		return convertView;
	}
}
