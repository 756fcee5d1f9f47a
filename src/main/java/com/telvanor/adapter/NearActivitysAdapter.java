/*
 * Binds nearby activity entries to rows that show a picture, a type name, a summary, a join date
 * and a join count. The constructor takes the first list, which may be null, and setmList swaps in
 * a new list and redraws the rows. getCount treats a null or empty list as zero rows. Each value
 * shown is read from the entry map and cast to String.
 */
package com.telvanor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvanor.R;
import com.telvanor.utils.Utils;

import java.util.List;
import java.util.Map;

public class NearActivitysAdapter extends BaseAdapter {
	private Context mcContext;
	private List<Map<String, Object>> mList;

	public List<Map<String, Object>> getmList() {
		return mList;
	}

	public void setmList(List<Map<String, Object>> mList) {
		this.mList = mList;
		notifyDataSetChanged();
	}

	public NearActivitysAdapter(Context context, List<Map<String, Object>> list) {
		mcContext = context;
		mList = list;
	}

	@Override
	public int getCount() {
		return !Utils.isNullOrEmpty(mList)? mList.size():0;
	}

	@Override
	public Object getItem(int position) {
		return !Utils.isNullOrEmpty(mList)? mList.get(position):null;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so item ids cannot tell entries apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Viewhoder h = null;
		if (convertView == null) {
			h = new Viewhoder();
			// The row is inflated with no parent and its child views are stored in a holder on the
			// tag, so recycled rows skip the lookups.
			convertView = View.inflate(mcContext, R.layout.item_nearactivity,
					null);
			h.mImageView = (ImageView) convertView
					.findViewById(R.id.imageview);
			h.mTextViewTitle = (TextView) convertView
					.findViewById(R.id.textView_title);
			h.mImageViewDes = (TextView) convertView
					.findViewById(R.id.textview_des);
			h.mTextViewJoinDate = (TextView) convertView
					.findViewById(R.id.textview_date);
			h.mTextViewJoinNum = (TextView) convertView
					.findViewById(R.id.textview_joinnum);
			convertView.setTag(h);
		} else {
			h = (Viewhoder) convertView.getTag();
		}
		// Values must be Strings or null, otherwise the casts throw. "textSummary" goes into the
		// TextView held in mImageViewDes.
		Map<String, Object> info = mList.get(position);
		Utils.DisplayResImage((String) info.get("picPath"), h.mImageView);
		h.mTextViewTitle.setText((String) info.get("typeName"));
		h.mTextViewJoinDate.setText((String) info.get("joinDate"));
		h.mTextViewJoinNum.setText((String) info.get("joinNum"));
		h.mImageViewDes.setText((String) info.get("textSummary"));
		return convertView;
	}

	/**
	 * Holds the five child views of one row for reuse through the view tag.
	 */
	private class Viewhoder {
		public ImageView mImageView;
		public TextView mTextViewTitle;
		public TextView mImageViewDes;
		public TextView mTextViewJoinDate;
		public TextView mTextViewJoinNum;
	}

}
