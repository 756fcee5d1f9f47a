/*
 * Shows activities as list rows, each with a picture, title, views and comments, a type badge, a
 * date range line, and a user name and avatar. Rows come from maps held in mList, which setmList
 * replaces before refreshing. The badge comes from "typeID" and the user part from an optional
 * nested "acUser" map.
 */
package com.telvanor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvanor.R;
import com.telvanor.utils.Utils;
import com.telvanor.view.RoundImageView;

import java.util.List;
import java.util.Map;

public class StealthAdapter extends BaseAdapter {
	private List<Map<String, Object>> mList;
	private Context mContext;
	private LayoutInflater mInflater;
	
	public StealthAdapter(Context context, List<Map<String, Object>> list) {
		this.mContext = context;
		this.mList = list;
		mInflater = LayoutInflater.from(mContext);
	}

	public List<Map<String, Object>> getmList() {
		return mList;
	}

	public void setmList(List<Map<String, Object>> mList) {
		this.mList = mList;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null or empty list yields no rows.
		return !Utils.isNullOrEmpty(mList) ? mList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself when the list is null or empty, so callers get an Integer
		// instead of a map in that case.
		return !Utils.isNullOrEmpty(mList) ? mList.get(position) : position;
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
			convertView = mInflater.inflate(R.layout.item_stealthactivity, null);
			viewHolder.activity_type = (ImageView) convertView.findViewById(R.id.imageView_stealthtype);
			viewHolder.activity_icon = (ImageView) convertView.findViewById(R.id.img_itemstealthactivity_img);
			viewHolder.activity_name = (TextView) convertView.findViewById(R.id.tw_itemstealthactivity_name);
			viewHolder.activity_officehours = (TextView) convertView.findViewById(R.id.tw_itemstealthactivity_time);
			viewHolder.activity_views = (TextView) convertView.findViewById(R.id.tw_activity_logviews);
			viewHolder.activity_comments = (TextView) convertView.findViewById(R.id.tw_activity_logcomment);
			viewHolder.activity_username = (TextView) convertView.findViewById(R.id.tw_itemstealthactivity_username);
			viewHolder.activity_usericon = (RoundImageView) convertView.findViewById(R.id.img_itemstealthactivity_usericon);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Each value read below is cast to String, so those keys must hold strings or be absent.
		Map<String,Object> info = mList.get(position);
		Utils.DisplayImgImage((String) info.get("picPath"), viewHolder.activity_icon);
		viewHolder.activity_name.setText((String) info.get("title"));
		viewHolder.activity_views.setText((String) info.get("views"));
		// typeID must be present and non-null; "1" and "2" pick their badges, and any other value
		// keeps the badge the recycled row already had.
		String type = (String) info.get("typeID");
		if(type.equals("1")){
			viewHolder.activity_type.setImageResource(R.drawable.chuansu_3x);
		}else if(type.equals("2")){
			viewHolder.activity_type.setImageResource(R.drawable.qianshui_3x);
		}
		viewHolder.activity_comments.setText((String) info.get("comments"));
		// String concatenation turns a missing start or end date into the text null, e.g. a
		// missing end date ends the line with "至 null".
		viewHolder.activity_officehours.setText("活动时间："+info.get("startDate")+" 至 "+info.get("endDate"));
		// Without acUser, the username and avatar are cleared.
		if(info.containsKey("acUser")){
			Map<String, Object> userInfo = (Map<String, Object>) info.get("acUser");
			viewHolder.activity_username.setText((String) userInfo.get("nickname"));
			Utils.DisplayIconImage((String) userInfo.get("headPicPath"), viewHolder.activity_usericon);
		}else{
			viewHolder.activity_username.setText("");
			viewHolder.activity_usericon.setImageDrawable(null);
		}
		return convertView;
	}

	/**
	 * Cached child views of one row, stored as the row's tag so a reused row skips the
	 * findViewById lookups.
	 */
	public class ViewHolder {
		ImageView activity_type;
		ImageView activity_icon;
		TextView activity_views;
		TextView activity_dstn;
		TextView activity_label;
		TextView activity_name;
		TextView activity_officehours;
		TextView activity_username;
		RoundImageView activity_usericon;
		TextView activity_comments;
	}
}
