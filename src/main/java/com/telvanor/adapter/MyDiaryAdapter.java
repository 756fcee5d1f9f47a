/*
 * Shows diary cards, each with a dive date, a destination name, a dive site name and the first
 * picture of the entry. The adapter starts with an empty list, so it shows nothing until setmList
 * supplies entries and redraws the rows. Each entry map holds String values for the three text
 * keys and an optional "pics" list of maps, whose first "photoPath" goes to Utils.DisplayImgImage.
 */
package com.telvanor.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvanor.R;
import com.telvanor.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyDiaryAdapter extends BaseAdapter {

	private Activity mContext;
	@SuppressWarnings("unchecked")
	private List<Map<String, Object>> mList;

	/**
	 * Keeps the caller's list reference rather than a copy, so later changes to that list show up
	 * on the next redraw.
	 */
	public void setmList(@SuppressWarnings("unchecked") List<Map<String, Object>> mList) {
		this.mList = mList;
		notifyDataSetChanged();
	}

	@SuppressWarnings("unchecked")
	public MyDiaryAdapter(Activity context) {
		mContext = context;
		mList = new ArrayList<Map<String, Object>>();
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
	public View getView(@SuppressWarnings("unused") final int position, View convertView, @SuppressWarnings("unused") ViewGroup parent) {
		ViewHolder mHolder;
		if (convertView == null) {
			mHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_card_diary, null);

			mHolder.mTextViewStarDate = (TextView) convertView
					.findViewById(R.id.textView_cardstartdate);
			mHolder.mTextViewDestinationName = (TextView) convertView
					.findViewById(R.id.textView_carddestinationName);
			mHolder.mTextViewDiveSiteName = (TextView) convertView
					.findViewById(R.id.textView_carddiveshopName);
			mHolder.mPictureImg = (ImageView) convertView
					.findViewById(R.id.item_timeline_pictureimg);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		// Each text value is cast to String, so a value of another type throws ClassCastException.
		mHolder.mTextViewDiveSiteName.setText((String) mList.get(position).get(
				"diveSiteName"));
		mHolder.mTextViewDestinationName.setText((String) mList.get(position)
				.get("destinationName"));
		mHolder.mTextViewStarDate.setText((String) mList.get(position).get(
				"diveDate"));

		// The first entry of "pics" supplies the card picture through "photoPath". The picture is
		// cleared when "pics" is null or empty.
		if (!Utils.isNullOrEmpty(mList)) {
			List<Map<String, String>> picMapList = ((List<Map<String, String>>) mList
					.get(position).get("pics"));
			// The else branch clears the picture so a recycled card does not keep an earlier
			// entry's image.
			if (!Utils.isNullOrEmpty(picMapList)) {
				Utils.DisplayImgImage(picMapList.get(0).get("photoPath"), mHolder.mPictureImg);
			} else {
				mHolder.mPictureImg.setImageDrawable(null);
			}
		}
		return convertView;
	}

	/**
	 * Holds the four child views on the row's tag so that recycled rows skip findViewById.
	 */
	class ViewHolder {
		public TextView mTextViewStarDate;
		public TextView mTextViewDestinationName;
		public TextView mTextViewDiveSiteName;
		public ImageView mPictureImg;
	}

}
