/*
 * Binds each map of the caller's list to a grid cell, loading its photoPath file into the image
 * and ticking the box when CommonShareLogInfo's photo list holds an equal map. The adapter keeps
 * the caller's list reference and reads the shared photo list again on each bind, so a redraw
 * after either changes shows the new state.
 */
package com.telvanor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.telvanor.R;
import com.telvanor.model.CommonShareLogInfo;
import com.telvanor.utils.Utils;

import java.util.List;
import java.util.Map;

/**
 * Grid of the phone's own pictures. Each entry is {id, photoPath, status "0"} with a local file
 * path, and it is ticked while an equal map is in the shared photo list.
 */
public class AddSystemFilePhotoAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<Map<String, String>> list;

	public AddSystemFilePhotoAdapter(Context context, List<Map<String, String>> list) {
		this.list = list;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A new cell is inflated once and its views kept in a ViewHolder tag, so a recycled cell
		// skips the lookups.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_addsystemfilephoto, null);
			viewHolder = new ViewHolder();
			viewHolder.img_addsystemphoto = (ImageView) convertView.findViewById(R.id.img_itemaddsystemphoto);
			viewHolder.btn_itemaddsystemphoto_select = (CheckBox) convertView
					.findViewById(R.id.btn_itemaddsystemphoto_select);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		Utils.DisplayFileImage(list.get(position).get("photoPath"), viewHolder.img_addsystemphoto);
		// Set on every bind, true or false, since a recycled cell keeps the tick of the photo it
		// showed before; contains compares maps by their entries, so a copy with equal entries
		// also counts as ticked.
		viewHolder.btn_itemaddsystemphoto_select.setChecked(CommonShareLogInfo.getInstance().getPhotoList()
				.contains(list.get(position)));
		return convertView;
	}

	public class ViewHolder {
		public ImageView img_addsystemphoto;
		public CheckBox btn_itemaddsystemphoto_select;
	}
}
