/*
 * Backs a contact-style list in which each row shows a user's avatar, name, gender icon and a
 * follow-state button, grouped under letter headers. Rows come from two parallel lists that the
 * constructor or setData set together. alpList supplies the name and sort key and decides the row
 * count. mList, at the same index, supplies the avatar path and the isFollow and gender flags.
 * Taps on the follow button go to the listener given to setViewOnclick, with the row position.
 */
package com.telvanor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvanor.R;
import com.telvanor.model.Alphabet;
import com.telvanor.utils.Utils;
import com.telvanor.view.RoundImageView;

import java.util.List;
import java.util.Map;

public class AddBuddyAdapter extends BaseAdapter {
	
	private Context context;
	private List<Alphabet> alpList;	//字母列表
	private List<Map<String, Object>> mList; //传入的数据
	private AdapterView.OnItemClickListener mListener;
	private List<Map<Integer, Boolean>> selectList;

	
	public List<Map<Integer, Boolean>> getSelectList() {
		return selectList;
	}

	public void setSelectList(List<Map<Integer, Boolean>> selectList) {
		this.selectList = selectList;
		notifyDataSetChanged();
	}
	
	public AddBuddyAdapter(Context context, List<Alphabet> alplist, List<Map<String, Object>> datalist) {
		this.context = context;
		this.alpList = alplist;
		this.mList = datalist;	
	}
	
	public void setData(List<Alphabet> alplist, List<Map<String, Object>> datalist) {
		this.alpList = alplist;
		this.mList = datalist;
		notifyDataSetChanged();
	}
	
	public void setmList(List<Map<String, Object>> mList) {
		this.mList = mList;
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
		TextView mTextView;
		ImageView mImageView;
		RoundImageView headImageView;
		ImageView mButton;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		Alphabet infos = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_addbuddy, null);
			holder.nameTextView = (TextView) convertView.findViewById(R.id.tw_addbuddyName);	
			holder.mImageView =  (ImageView) convertView.findViewById(R.id.img_addbuddySex);
			holder.headImageView = (RoundImageView)convertView.findViewById(R.id.imageview_addbuddyhead);
			holder.mButton = (ImageView)convertView.findViewById(R.id.btn_addbuddy);
			holder.mTextView = (TextView) convertView
					.findViewById(R.id.tw_first_alpha);

			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		if(!Utils.isNullOrEmpty(alpList)){

			Alphabet info = alpList.get(position);
			
			// mList must hold at least as many entries as alpList, because the same position
			// indexes both.
			Map<String, Object> map = mList.get(position);
			if (!Utils.isNullOrEmpty(info)) {
				
				// Both flags are compared as text, so a 1 stored as an Integer or as the string 1
				// matches; any other value, such as 0, picks the unfollowed and female icons.
				String isFollow = map.get("isFollow").toString();
				String gender = map.get("gender").toString();
				
				Utils.DisplayIconImage((String) map.get("headPicPath"),holder.headImageView);
				if (isFollow.equals("1")) {
					holder.mButton.setImageResource(R.drawable.my_attentionone);
				} else {
					holder.mButton.setImageResource(R.drawable.item_myfans_and);
				}
				if (gender.equals("1")) {
					holder.mImageView.setImageResource(R.drawable.gender_man_3x); 
				} else {
					holder.mImageView.setImageResource(R.drawable.gender_woman_3x); 
				}
				
				holder.nameTextView.setText(info.name);// 用户名
				// The header letter is the upper-cased first character of shortName, so every
				// shortName must be non-empty.
				String currentAlpha = info.shortName.substring(0, 1)
						.toUpperCase();// 获取名字首字母

				
				// mTextView 的view的约束设置:
				if (position - 1 >= 0) {
					infos = alpList.get(position - 1);
				}
				
				String previewStr = "";
				if (infos != null) {
					previewStr = infos.shortName.substring(0, 1).toUpperCase();// 上一个名字首字母大写
				}

				// 字母列表特别显示
				if (!previewStr.equals(currentAlpha)) {
					holder.mTextView.setVisibility(View.VISIBLE);
					holder.mTextView.setText(currentAlpha); //设置字母条
				} else {
					holder.mTextView.setVisibility(View.GONE);
				}
			}
		}

		// Replaced on every bind so the captured position belongs to the row now shown; the
		// callback gets a null parent and the position as both position and id.
		holder.mButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener!= null) {
					mListener.onItemClick(null, v, position, position);
				}
			}
		});
		return convertView;
	}
	
	public void setViewOnclick(AdapterView.OnItemClickListener listener){
		this.mListener = listener;
	}

}
