/*
 * Fills a photo grid with up to nine photos, appending an add cell while fewer than nine are
 * present. Each photo map's "status" selects which Utils display method loads its "photoPath".
 * Both the delete button and the image forward clicks to the listener set via setViewOnClick,
 * passing the cell position. setmList swaps the list and refreshes the grid.
 */
package com.telvanor.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.telvanor.R;
import com.telvanor.utils.Utils;
import com.telvanor.view.MyImageView;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class SharePhotoAdapter extends BaseAdapter {
	private Activity mContext;
	private AdapterView.OnItemClickListener mListener;
	private List<Map<String, String>> mList = new LinkedList<Map<String, String>>();

	public SharePhotoAdapter(Activity context, List<Map<String, String>> list) {
		this.mContext = context;
		if (list != null) {
			mList = list;
		}
	}

	public void setmList(List<Map<String, String>> list) {
		this.mList = list;
		this.notifyDataSetChanged();
	}

	/**
	 * Caps the grid at nine cells: with 4 photos the count is 5 and position 4 is the add cell,
	 * while with 9 photos the count stays 9 and no add cell appears.
	 */
	@Override
	public int getCount() {
		//钩子数据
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		final int sign = position;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_sharephoto, null);
			viewHolder.img_systemphoto = (MyImageView) convertView.findViewById(R.id.img_itemsharephoto);
			viewHolder.btn_delete = (Button) convertView.findViewById(R.id.btn_itemsharephoto_delete);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// A position equal to the photo count only occurs for the add cell, which hides the delete
		// button and shows the share_add drawable.
		if (sign == mList.size()) {
			viewHolder.btn_delete.setVisibility(View.GONE);
			Utils.DisplayDrawableImage(R.drawable.share_add, viewHolder.img_systemphoto);
		} else {
			viewHolder.btn_delete.setVisibility(View.VISIBLE);
			//获取列表数据
			Map<String, String> map = mList.get(sign);
			String status = map.get("status");
			// Status "1" and "2" pick their own loaders, and any other non-null status loads
			// through DisplayFileImage; a null status leaves the image untouched.
			if (status != null) {
				if (status.equals("1")) {
					Utils.DisplayResImage(map.get("photoPath"), viewHolder.img_systemphoto);
				} else if (status.equals("2")) {
					Utils.DisplayLogDetailsImage(map.get("photoPath"), viewHolder.img_systemphoto);
				} else {
					Utils.DisplayFileImage(map.get("photoPath"), viewHolder.img_systemphoto);
				}
			}
		}

		viewHolder.btn_delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onItemClick(null, v, sign, sign);
				}
			}
		});

		// On the add cell this click reports a position equal to the photo count, which is how the
		// listener can tell adding from viewing an existing photo.
		viewHolder.img_systemphoto.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onItemClick(null, v, sign, sign);
				}
			}
		});

		return convertView;
	}

	public void setViewOnClick(AdapterView.OnItemClickListener listnerer) {
		this.mListener = listnerer;
	}

	class ViewHolder {
		MyImageView img_systemphoto;
		Button btn_delete;
	}
}
