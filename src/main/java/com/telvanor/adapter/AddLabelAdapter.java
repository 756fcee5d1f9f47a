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
 * Grid of the labels from the tag table. A label is ticked when an equal map is in mSelete, the
 * shared selected-label list, which the caller changes in place.
 */
public class AddLabelAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<Map<String, Object>> mList;
	private List<Map<String, Object>> mSelete;

	public AddLabelAdapter(Context context, List<Map<String, Object>> list, List<Map<String, Object>> selete) {
		mInflater = LayoutInflater.from(context);
		mList = list;
		mSelete = selete;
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
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_addlabel, null);
			viewHolder.tw_addlabel_name = (TextView) convertView.findViewById(R.id.tw_addlabel_name);
			viewHolder.check_itemaddlabel = (CheckBox) convertView.findViewById(R.id.check_addlabel);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Set both ways, since a recycled row keeps the tick of the label it showed before.
		viewHolder.check_itemaddlabel.setChecked(mSelete != null && mSelete.contains(mList.get(position)));
		viewHolder.tw_addlabel_name.setText((String) mList.get(position).get("name"));
		return convertView;
	}

	public class ViewHolder {
		public TextView tw_addlabel_name;
		public CheckBox check_itemaddlabel;
	}
}
