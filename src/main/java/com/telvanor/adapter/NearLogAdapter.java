/*
 * Binds travel-log records to item_nearlogs rows, reusing recycled rows through a holder kept in
 * the view tag. Each record map supplies the log picture, date and destination name directly,
 * while the poster's avatar and nickname come from a nested map under "logUser". setmList swaps
 * the whole list by reference and triggers a redraw.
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

public class NearLogAdapter extends BaseAdapter {
	private Context mcContext;
	private List<Map<String, Object>> mList;

	public List<Map<String, Object>> getmList() {
		return mList;
	}

	/**
	 * The new list is held by reference; notifyDataSetChanged makes the AdapterView rebind every
	 * visible row.
	 */
	public void setmList(List<Map<String, Object>> mList) {
		this.mList = mList;
		notifyDataSetChanged();
	}

	public NearLogAdapter(Context context, List<Map<String, Object>> list) {
		super();
		this.mcContext = context;
		this.mList = list;
	}

	@Override
	public int getCount() {
		// A null or empty list yields zero rows, so getView is never reached for it.
		return !Utils.isNullOrEmpty(mList) ? mList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return !Utils.isNullOrEmpty(mList) ? mList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View contentView, ViewGroup arg2) {
		Viewhoder mViewhoder;
		// Inflation and the view lookups happen only for a new row; recycled rows take their
		// holder from the tag.
		if (contentView == null) {
			mViewhoder = new Viewhoder();
			contentView = View.inflate(mcContext, R.layout.item_nearlogs, null);
			mViewhoder.mImageViewHead=(ImageView)contentView.findViewById(R.id.imageview_nearloghead);
			mViewhoder.mImageView=(ImageView)contentView.findViewById(R.id.imageview_nearlog);
			mViewhoder.mTextViewDstn=(TextView)contentView.findViewById(R.id.textview_nearlogdstn);
			mViewhoder.mTextViewname=(TextView)contentView.findViewById(R.id.textview_nearlogname);
			mViewhoder.mtextViewTime=(TextView)contentView.findViewById(R.id.textview_nearlogstime);
			
			contentView.setTag(mViewhoder);
		} else {
			mViewhoder = (Viewhoder) contentView.getTag();
		}
		Map<String, Object> nearlogmap = mList.get(position);
		Utils.DisplayImgImage((String) nearlogmap.get("picPath"),mViewhoder.mImageView);
		// Each record must carry a "logUser" map holding the poster's "headPicPath" and
		// "nickname".
		Map<String, Object> usermap=(Map<String, Object>)nearlogmap.get("logUser");
		Utils.DisplayIconImage((String) usermap.get("headPicPath"),mViewhoder.mImageViewHead);
		// "logDate" is shown exactly as the record gives it, with no date formatting.
		mViewhoder.mtextViewTime.setText((String) nearlogmap.get("logDate"));
		mViewhoder.mTextViewname.setText((String) usermap.get("nickname"));
		mViewhoder.mTextViewDstn.setText((String) nearlogmap.get("destinationName"));
		
		return contentView;
	}
    

	/**
	 * Caches the five child views of a row; stored as the row's tag.
	 */
	private class Viewhoder {
		public ImageView mImageView;
		
		public ImageView mImageViewHead;
		
		public TextView  mTextViewname;
		
		public TextView  mtextViewTime;		
		
		public TextView mTextViewDstn;
	}

}
