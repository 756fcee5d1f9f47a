/*
 * Backs an alphabetical, checkable user list with letter headers. alpList sets the row count and
 * supplies each name and sort key. dataList, at the same index, supplies the avatar path and
 * userID, and allList holds the users shown as selected. The checkbox is set on every bind by
 * matching userID against allList, so the selection shown follows allList and the adapter keeps
 * none of its own; setData replaces all three lists together and redraws.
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
import com.telvanor.model.Alphabet;
import com.telvanor.utils.Utils;

import java.util.List;
import java.util.Map;

public class AlphabetAdapter extends BaseAdapter {
	
	private Context context;
	private List<Map<String, Object>> dataList;
	private List<Alphabet> alpList;
	private List<Map<String, Object>> allList;
	private LayoutInflater mInflater;

	
	public AlphabetAdapter(Context context, List<Alphabet> alplist, List<Map<String, Object>> datalist, List<Map<String, Object>> allList) {
		this.context = context;
		this.alpList = alplist;	
		this.dataList = datalist;	
		this.allList = allList;
		mInflater = LayoutInflater.from(context);
	}
	
	public void setData(List<Alphabet> alplist, List<Map<String, Object>> datalist, List<Map<String, Object>> allList) {
		this.alpList = alplist;
		this.dataList = datalist;
		this.allList = allList;
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return !Utils.isNullOrEmpty(alpList) ? alpList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return !Utils.isNullOrEmpty(alpList) ? alpList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public class ViewHolder {
		TextView nameTextView;
		TextView fistAlphaTextView;
		ImageView mImageView;
		public CheckBox mCheckBox;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		Alphabet infos = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.alphalistview_item, null);
			holder.fistAlphaTextView = (TextView) convertView.findViewById(R.id.tai_first_alpha);
			holder.nameTextView = (TextView) convertView.findViewById(R.id.tai_name);	
			holder.mCheckBox = (CheckBox) convertView.findViewById(R.id.cb);
			holder.mImageView = (ImageView) convertView.findViewById(R.id.imageview_head);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		if(!Utils.isNullOrEmpty(alpList)){

			Alphabet info = alpList.get(position);
			if (!Utils.isNullOrEmpty(info)) {
				// dataList must be at least as long as alpList, since both are read at the same
				// position.
				Utils.DisplayIconImage((String) dataList.get(position).get("headPicPath"), holder.mImageView);
				holder.mCheckBox.setChecked(isInSelectedDataList(dataList.get(position)));	//选中的
				holder.nameTextView.setText(info.name);// 用户名
				String currentAlpha = info.shortName.substring(0, 1).toUpperCase();// 获取名字首字母
				
				// fistAlphaTextView 的view的约束设置:
				if (position - 1 >= 0) {
					infos = alpList.get(position - 1);
				}
				
				String previewStr = "";
				if (infos != null) {
					previewStr = infos.shortName.substring(0, 1).toUpperCase();// 上一个名字首字母大写
				}
				// 字母列表特别显示
				if (!previewStr.equals(currentAlpha)) {
					holder.fistAlphaTextView.setVisibility(View.VISIBLE);
					holder.fistAlphaTextView.setText(currentAlpha); //设置字母条
				} else {
					holder.fistAlphaTextView.setVisibility(View.GONE);
				}
			}
		}
		return convertView;
	}
	
	/**
	 * Scans allList in order and stops at the first entry whose userID equals the row's. The
	 * values are compared with equals, so they must be of the same type to match: an Integer 5
	 * does not equal the string 5. Every allList entry needs a non-null userID, and a null or
	 * empty allList means nothing is selected.
	 */
	private boolean isInSelectedDataList(Map<String, Object> selectedString)
	{

		boolean isInList = false;
		if (!Utils.isNullOrEmpty(allList)) {			
			for (Map<String, Object> map : allList) 
			{
				if (map.get("userID").equals(selectedString.get("userID")))
				{
					isInList = true;
					break;	
				}
			}
		}
		
		return isInList ;
	}
}
