package com.telvanor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.telvanor.R;

import java.util.List;
import java.util.Map;

/**
 * One level of the destination tree (areas, countries, destinations or dive sites), each row by
 * "name". A row is ticked when its id and name are in the chosen path, as the chosen dive site is
 * when it is changed. The caller refills the rows in place, so the adapter keeps the references.
 * The caller's selected-value map is never filled, so it is not read.
 */
public class SelectDstnAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<Map<String, Object>> mList;
	private List<Map<String, Object>> mPath;

	public SelectDstnAdapter(Context context, Map<String, Object> select, List<Map<String, Object>> list,
			List<Map<String, Object>> path) {
		mInflater = LayoutInflater.from(context);
		mList = list;
		mPath = path;
	}

	@Override
	public int getCount() {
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
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_selectdstn, null);
		}
		Map<String, Object> row = mList.get(position);
		((TextView) convertView.findViewById(R.id.tw_item_dstn_name)).setText((String) row.get("name"));
		((CheckBox) convertView.findViewById(R.id.check_item_dstn)).setChecked(isInPath(row));
		return convertView;
	}

	private boolean isInPath(Map<String, Object> row) {
		for (int i = 0; mPath != null && i < mPath.size(); i++) {
			Map<String, Object> chosen = mPath.get(i);
			if (row.get("id") != null && row.get("id").equals(chosen.get("id"))
					&& row.get("name") != null && row.get("name").equals(chosen.get("name"))) {
				return true;
			}
		}
		return false;
	}
}
