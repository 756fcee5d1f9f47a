/*
 * Shows selectable images, each with a checkbox that reflects whether the image is already in the
 * photo list kept by the CommonShareLogInfo singleton. Each row's path is drawn with
 * Utils.DisplayResImage, and the checked state is worked out again on every bind rather than
 * stored in the adapter.
 */
package com.telvanor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.telvanor.R;
import com.telvanor.model.CommonShareLogInfo;
import com.telvanor.utils.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddSystemPicsAdapter extends BaseAdapter{
	private Context mContext;
	private LayoutInflater mInflater;
	private List<Map<String, String>> list;

	private AdapterView.OnItemClickListener mListener;

	public AddSystemPicsAdapter(Context context, List<Map<String, String>> list) {
		mContext = context;
		this.list = list;
		mInflater = LayoutInflater.from(mContext);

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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.item_addsystemfilephoto, null);
			viewHolder = new ViewHolder();	
			 viewHolder.img_addsystemphoto = (ImageView) convertView
			 .findViewById(R.id.img_itemaddsystemphoto);
			
			viewHolder.btn_itemaddsystemphoto_select = (CheckBox) convertView
					.findViewById(R.id.btn_itemaddsystemphoto_select); 
			convertView.setTag(viewHolder); 
		} else { 
			viewHolder = (ViewHolder) convertView.getTag();
		}

		Utils.DisplayResImage(list.get(position).get("path"), viewHolder.img_addsystemphoto);
		// The lookup key copies the shape of the stored entries, because contains relies on
		// Map.equals: a stored entry matches only with exactly photoPath and id taken from this
		// row's path and picID and a status of 1; an extra key or another status does not match.
		Map<String, String> map = new HashMap<String, String>();
   		map.put("photoPath", list.get(position).get("path"));
   		map.put("id", list.get(position).get("picID"));
   		map.put("status", "1");
   		List<Map<String, String>> systemList = CommonShareLogInfo.getInstance().getPhotoList();
   		if (systemList.contains(map)) {
   			// Set in both branches so a recycled checkbox never keeps the previous row's state.
   			viewHolder.btn_itemaddsystemphoto_select.setChecked(true);
   		} else {
   			viewHolder.btn_itemaddsystemphoto_select.setChecked(false);
   		}

		return convertView;
	}

	public void setViewOnclick(AdapterView.OnItemClickListener listener) {
		mListener = listener;
	}

	public class ViewHolder {
		public ImageView img_addsystemphoto;
		public CheckBox btn_itemaddsystemphoto_select;
	}

}
