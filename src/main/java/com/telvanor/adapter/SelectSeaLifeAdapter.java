/*
 * Binds a list of map rows to item views that show a name, an image and a checkbox. Each row is
 * checked when its map also appears in a separate selection list. getView inflates or reuses a
 * row, then asks isInSelectedDataList for the check state. It fills the text from the "name" key
 * and the image from "picPath". Both lists are kept as the references the caller passed, so
 * changes the caller makes to them show up the next time rows are bound.
 */
package com.telvanor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvanor.R;
import com.telvanor.utils.Utils;

import java.util.List;
import java.util.Map;

public class SelectSeaLifeAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater mInflater;
	private List<Map<String,String>> mList;
	/**
	 * Selected rows; may be null, in which case no checkbox is checked.
	 */
	private List<Map<String,String>> mSelete;
	
	public SelectSeaLifeAdapter(Context context,List<Map<String,String>> list,List<Map<String,String>> selete) {
		this.mContext = context;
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
			convertView = mInflater.inflate(R.layout.item_selectsealife, null);
			viewHolder.tw_selectsealife = (TextView) convertView.findViewById(R.id.tw_selectsealife_name);
			viewHolder.check_selectsealife = (CheckBox) convertView.findViewById(R.id.check_selectsealife);
			viewHolder.img_selectsealife = (ImageView) convertView.findViewById(R.id.img_selectsealife);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The check state is set in both branches because a reused row keeps the state of the row
		// it showed before.
		if (isInSelectedDataList(mList.get(position)) == true) {// 设置选中
			viewHolder.check_selectsealife.setChecked(true);
		} else {
			viewHolder.check_selectsealife.setChecked(false);
		}
		viewHolder.tw_selectsealife.setText(mList.get(position).get("name"));
		Utils.DisplayResImage(mList.get(position).get("picPath"), viewHolder.img_selectsealife);
		return convertView;
	}

	private boolean isInSelectedDataList(Map<String,String> selectedString) {
		boolean hasData = false;
		if (mSelete != null && selectedString != null) {
			for (int i = 0; i < mSelete.size(); i++) {
				// Map.equals compares entries, so a selected map matches a row with the same keys
				// and values even when it is a different object; the scan is linear in the
				// selection size for every bound row.
				if (mSelete.get(i).equals(selectedString)) {
					hasData = true;
					break;
				}
			}
		}
		return hasData;
	}
	
	public class ViewHolder {
		public TextView tw_selectsealife;
		public CheckBox check_selectsealife;
		public ImageView img_selectsealife;
	}
}
