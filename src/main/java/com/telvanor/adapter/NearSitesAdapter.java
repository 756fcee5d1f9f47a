/*
 * Binds site records to item_nearsites rows, reusing recycled rows through a holder kept in the
 * view tag. Besides picture, name and distance, each row shows three RatingBars filled from the
 * string fields "difficult", "rate" and "currentLevel", each value halved before display. setmList
 * replaces the list by reference and redraws.
 */
package com.telvanor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.telvanor.R;
import com.telvanor.utils.Utils;

import java.util.List;
import java.util.Map;

public class NearSitesAdapter extends BaseAdapter {
	private Context mcContext;
	private List<Map<String, Object>> mList;

	public List<Map<String, Object>> getmList() {
		return mList;
	}

	public void setmList(List<Map<String, Object>> mList) {
		this.mList = mList;
		notifyDataSetChanged();
	}

	public NearSitesAdapter(Context context, List<Map<String, Object>> list) {
		super();
		this.mcContext = context;
		this.mList = list;
	}

	@Override
	public int getCount() {
		// A null or empty list yields zero rows.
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
		// Only a new row is inflated and looked up; a recycled row reuses its tagged holder.
		if (contentView == null) {
			mViewhoder = new Viewhoder();
			contentView = View.inflate(mcContext, R.layout.item_nearsites, null);
			mViewhoder.mImageView=(ImageView)contentView.findViewById(R.id.imageview_nearsites);
			mViewhoder.mTextViewName=(TextView)contentView.findViewById(R.id.textView_nearsitestitle);
			mViewhoder.mRatingBarNandu=(RatingBar)contentView.findViewById(R.id.ratbar_nearsitesnandu);
			mViewhoder.mRatingBarTuijian=(RatingBar)contentView.findViewById(R.id.ratbar_nearsitestuijian);
			mViewhoder.mRatingBarShuiliu=(RatingBar)contentView.findViewById(R.id.ratbar_nearsiteshuiliu);
			mViewhoder.mTextViewTistance=(TextView)contentView.findViewById(R.id.textView_nearsitesdistance);
			contentView.setTag(mViewhoder);
		} else {
			mViewhoder = (Viewhoder) contentView.getTag();
		}
		Map<String, Object> map = mList.get(position);
		
		Utils.DisplayResImage((String) map.get("picPath"),mViewhoder.mImageView);
		mViewhoder.mTextViewName.setText((String) map.get("name"));
		// Ratings arrive as numeric strings and are halved, so "7" fills 3.5 stars; a missing or
		// non-numeric value makes Float.valueOf throw.
		mViewhoder.mRatingBarNandu.setRating(Float.valueOf((String)map.get("difficult"))/2);
		mViewhoder.mRatingBarTuijian.setRating(Float.valueOf((String)map.get("rate"))/2);
		mViewhoder.mRatingBarShuiliu.setRating(Float.valueOf((String)map.get("currentLevel"))/2);
		// The value is appended by string concatenation, so a missing distance shows the label
		// followed by "null".
		mViewhoder.mTextViewTistance.setText("相距："+map.get("distance"));
		
		return contentView;
	}
    	

	/**
	 * Caches the row's image, title, three rating bars and distance text; stored in the row's tag.
	 */
	private class Viewhoder {
		public ImageView mImageView;
		public TextView mTextViewName;
		public RatingBar mRatingBarNandu;
		public RatingBar mRatingBarTuijian;
		public RatingBar mRatingBarShuiliu;
		public TextView mTextViewTistance;
	}

}
