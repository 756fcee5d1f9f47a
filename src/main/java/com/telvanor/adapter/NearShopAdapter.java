/*
 * Binds shop records to item_nearshop rows, reusing recycled rows through a holder kept in the
 * view tag. Each row shows a picture, name, description, a price range and a distance, the last
 * two after fixed text labels. setmList replaces the list by reference and redraws.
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

public class NearShopAdapter extends BaseAdapter {
	private Context mcContext;
	private List<Map<String, Object>> mList;

	public List<Map<String, Object>> getmList() {
		return mList;
	}

	public void setmList(List<Map<String, Object>> mList) {
		this.mList = mList;
		// Makes the AdapterView rebind visible rows against the new list.
		notifyDataSetChanged();
	}

	public NearShopAdapter(Context context, List<Map<String, Object>> list) {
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
			contentView = View.inflate(mcContext, R.layout.item_nearshop, null);
			mViewhoder.mTextViewName=(TextView)contentView.findViewById(R.id.textView_nearshoptitle);
			mViewhoder.mImageView=(ImageView)contentView.findViewById(R.id.imageview_nearshop);
			mViewhoder.mTextViewDes=(TextView)contentView.findViewById(R.id.textview_nearshopdes);
			mViewhoder.mTextViewPtice=(TextView)contentView.findViewById(R.id.textview_nearshopprice);
			mViewhoder.mTextViewDistance=(TextView)contentView.findViewById(R.id.textview_nearshopdistance);
			contentView.setTag(mViewhoder);
		} else {
			mViewhoder = (Viewhoder) contentView.getTag();
		}
		Map<String, Object> map = mList.get(position);
		
		Utils.DisplayResImage((String) map.get("picPath"),mViewhoder.mImageView);
		mViewhoder.mTextViewName.setText((String) map.get("name"));
		mViewhoder.mTextViewDes.setText((String) map.get("des"));
		// "avgDiveprice" is cast to String; a null value is concatenated as the text "null" after
		// the label.
		mViewhoder.mTextViewPtice.setText("价格区间："+(String) map.get("avgDiveprice"));
		// "distance" goes through toString, so any non-null value type works, for example a Double
		// 1.5 shows as "1.5" after the label.
		mViewhoder.mTextViewDistance.setText("相距："+map.get("distance").toString());
		
		return contentView;
	}
    	

	/**
	 * Caches the row's five child views; stored in the row's tag.
	 */
	private class Viewhoder {
		public ImageView mImageView;
		public TextView mTextViewName;
		public TextView mTextViewDes;
		public TextView mTextViewPtice;
		public TextView mTextViewDistance;
	}

}
