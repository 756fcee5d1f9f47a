/*
 * Binds log entries to cards of a staggered list. Each entry is a map with text fields, a picture,
 * a voice path and a nested "logUser" map. setmList supplies the data and refreshes, while
 * getCount and getItem give 0 and null as long as the list is null or empty. getView fills the
 * card and alternates image heights by position. Tapping the avatar opens BuddyInfoActivity with
 * the entry's "userID".
 */
package com.telvanor.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvanor.R;
import com.telvanor.activity.BuddyInfoActivity;
import com.telvanor.utils.Utils;
import com.telvanor.view.RoundImageView;
import com.telvanor.view.ScaleImageView;

import java.util.List;
import java.util.Map;

public class StaggeredAdapter extends BaseAdapter {
	private Context mContext;
	private List<Map<String, Object>> mList;
	private AdapterView.OnItemClickListener mListener;
	protected ImageView imageView;

	public StaggeredAdapter(Context context) {
		this.mContext = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final Map<String, Object> info = mList.get(position);
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_thelog_list, null);
			holder = new ViewHolder();
			holder.imageView = (ScaleImageView) convertView.findViewById(R.id.thelog_img);
			holder.img_usericon = (RoundImageView) convertView.findViewById(R.id.img_logicon);
			holder.img_logAudio = (ImageView) convertView.findViewById(R.id.img_logaudio);
			holder.tw_divetextmsg = (TextView) convertView.findViewById(R.id.tw_logdivemsg);
			holder.tw_divetime = (TextView) convertView.findViewById(R.id.tw_logdivetime);
			holder.tw_divedstn = (TextView) convertView.findViewById(R.id.tw_logdivedstn);
			holder.tw_comment = (TextView) convertView.findViewById(R.id.tw_logcomment);
			holder.tw_username = (TextView) convertView.findViewById(R.id.tw_logusername);
			holder.tw_views = (TextView) convertView.findViewById(R.id.tw_logviews);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Width is fixed at 100 and height alternates with position parity: position 4 gets 100
		// and position 5 gets 150.
		holder.imageView.setImageWidth(100);
		if (position % 2 == 0) {
			holder.imageView.setImageHeight(100);
		} else {
			holder.imageView.setImageHeight(150);
		}
		
		// The text values are cast to CharSequence, so each of these keys must hold a CharSequence
		// or be null, or a ClassCastException follows.
		holder.tw_divetextmsg.setText((CharSequence)info.get("logSummary"));
		holder.tw_divetime.setText((CharSequence)info.get("diveDate"));
		holder.tw_divedstn.setText((CharSequence)info.get("destinationName"));
		//评论数量
		holder.tw_comment.setText((CharSequence)info.get("comments"));
		holder.tw_views.setText((CharSequence)info.get("views"));
		// The voice path must be a non-null String; an empty one hides the audio icon and any
		// other shows it.
		String audio = (String) info.get("voicePath");
		//语音
		if (audio.length() != 0 && !audio.equals("")) {
			holder.img_logAudio.setVisibility(View.VISIBLE);
		} else {
			holder.img_logAudio.setVisibility(View.GONE);
		}
		//日志相应信息
		Map<String, Object> userInfo = (Map<String, Object>) info.get("logUser");
		// The nested "logUser" map supplies the nickname and avatar, so every entry must carry it
		// as a map.
		holder.tw_username.setText((CharSequence)userInfo.get("nickname"));
		Utils.DisplayIconImage((String) userInfo.get("headPicPath"), holder.img_usericon);
		Utils.DisplayImgImage((String) info.get("picPath"), holder.imageView);
		// The listener is set anew on each bind because the captured info map belongs to this
		// position, not to the entry the recycled view showed before.
		holder.img_usericon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent mUserDateilsIntent = new Intent(mContext,
						BuddyInfoActivity.class);
				mUserDateilsIntent.putExtra("userID", (CharSequence) info.get("userID"));
				mContext.startActivity(mUserDateilsIntent);
			}
		});
		return convertView;
	}

	@Override
	public int getCount() {
		return Utils.isNullOrEmpty(mList) ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		return Utils.isNullOrEmpty(mList) ? null : mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public List<Map<String, Object>> getmList() {
		return mList;
	}

	/**
	 * Replaces the list reference and redraws; passing null makes the list show no cards.
	 */
	public void setmList(List<Map<String, Object>> mList) {
		this.mList = mList;
		this.notifyDataSetChanged();
	}

	public void setViewOnclick(AdapterView.OnItemClickListener listener) {
		this.mListener = listener;
	}

	class ViewHolder {
		ScaleImageView imageView;
		RoundImageView img_usericon;
		ImageView img_logAudio;
		TextView tw_divetextmsg;
		TextView tw_divetime;
		TextView tw_views;
		TextView tw_divedstn;
		TextView tw_username;
		TextView tw_comment;
	}

}
