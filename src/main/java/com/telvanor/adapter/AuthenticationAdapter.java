/*
 * Lists log entries, each row showing a buddy's avatar and nickname, the dive date, destination
 * and log date, and a button whose icon reflects the entry's authed flag. The list must be
 * non-null, because getCount calls size on it directly; setmList swaps it and redraws. Taps on the
 * button go to the listener from setViewOnclick, with the row position.
 */
package com.telvanor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvanor.R;
import com.telvanor.utils.Utils;
import com.telvanor.view.RoundImageView;

import java.util.List;
import java.util.Map;

public class AuthenticationAdapter extends BaseAdapter {
	private List<Map<String, Object>> mList;
	private LayoutInflater mInflater;
	private AdapterView.OnItemClickListener mListener;

	static class ViewHolder {
		public RoundImageView mImageView;
		public TextView tvName;
		public TextView tvDstn;
		public TextView tvDiveTime;
		public TextView tvTime;
		public ImageView btCommit;;
	}

	public void setmList(List<Map<String, Object>> list) {
		this.mList = list;
		notifyDataSetChanged();
	}

	public AuthenticationAdapter(Context context, List<Map<String, Object>> list) {
		this.mList = list;
		mInflater = LayoutInflater.from(context);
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// rows are always inflated anew, recycled views are not reused
		if (true) {
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_authentication, null);
			viewHolder.mImageView = (RoundImageView) convertView.findViewById(R.id.img_authentication);
			viewHolder.tvName = (TextView) convertView.findViewById(R.id.textView_authenticationName);
			viewHolder.tvDstn = (TextView) convertView.findViewById(R.id.textView_authenticationDstn);
			viewHolder.tvDiveTime = (TextView) convertView.findViewById(R.id.textView_authenticationDiveTime);
			viewHolder.tvTime = (TextView) convertView.findViewById(R.id.textView_authenticationTime);
			viewHolder.btCommit = (ImageView) convertView.findViewById(R.id.button_authenticationCommit);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// diveDate, destinationName, logDate and authed must be present and non-null in every row
		// map, since toString is called on each.
		Map<String, Object> map = mList.get(position);
		viewHolder.tvDiveTime.setText(map.get("diveDate").toString());
		viewHolder.tvDstn.setText(map.get("destinationName").toString());
		viewHolder.tvTime.setText(map.get("logDate").toString());
		Map<String,String> user = (Map<String, String>)map.get("buddy");
		// Name and avatar are filled only when buddy is non-empty, and then nickname must be
		// non-null. Because each row view is new, an entry without a buddy shows the layout's
		// defaults rather than another row's name.
		if (!Utils.isNullOrEmpty(user)) {
			viewHolder.tvName.setText(user.get("nickname").toString());
			Utils.DisplayIconImage(user.get("headPicPath"), viewHolder.mImageView);
		}
		
		// Only the value 1, compared as text, picks the authenticaion2 icon; anything else, such
		// as 0, shows authenticaion1.
		String auth = map.get("authed").toString();
		if (auth.equals("1")) {
			viewHolder.btCommit.setImageResource(R.drawable.authenticaion2_3x);
		} else {
			viewHolder.btCommit.setImageResource(R.drawable.authenticaion1_3x);
		}

		// The callback gets a null parent and the position as both position and id.
		viewHolder.btCommit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onItemClick(null, v, position, position);
				}
			}
		});
		return convertView;
	}

	public void setViewOnclick(AdapterView.OnItemClickListener listener) {
		mListener = listener;
	}

}
