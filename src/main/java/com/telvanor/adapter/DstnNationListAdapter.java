/*
 * Shows a list of countries in which at most one row, the one at mIndex, can be expanded while
 * mVisible is true. An expanded row shows a detail link and one text row per entry of mDstnList.
 * The caller opens a row with setmDstnList(list, index, visible) and can hide or show it again
 * with setmVisible. Row colours alternate between two entries of
 * DataCenter.stateColor[colorIndex]. The detail link opens DstnNationDetailActivity with the
 * country "id". A destination tap opens DstnCityActivity with that destination's "destinationID"
 * as "destID".
 */
package com.telvanor.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvanor.R;
import com.telvanor.activity.DstnCityActivity;
import com.telvanor.activity.DstnNationDetailActivity;
import com.telvanor.datacenter.DataCenter;
import com.telvanor.utils.Utils;

import java.util.List;
import java.util.Map;

/**
 * 
 * destinationcountry LIST控件子项的ADAPTER
 */
public class DstnNationListAdapter extends BaseAdapter {
	private Context mContext;
	private List<Map<String, Object>> mCountryList;
	private List<Map<String, Object>> mDstnList;
	/**
	 * Selects a row of DataCenter.stateColor; that row's first two entries colour odd and even
	 * rows.
	 */
	private int colorIndex;
	/**
	 * At -1 no position matches, so no row is expanded until setmDstnList sets an index.
	 */
	private int mIndex = -1;
	/**
	 * The expanded content shows only while this is true and the bound position equals mIndex.
	 */
	private boolean mVisible;

	public DstnNationListAdapter(Context context,
			List<Map<String, Object>> countryinfolist, int colorindex) {
		this.mContext = context;
		this.mCountryList = countryinfolist;
		this.colorIndex = colorindex;
	}

	public List<Map<String, Object>> getmCountryList() {
		return mCountryList;
	}

	public void setmCountryList(List<Map<String, Object>> mCountryList) {
		this.mCountryList = mCountryList;
		this.notifyDataSetChanged();
	}

	public boolean ismVisible() {
		return mVisible;
	}

	public void setmVisible(boolean mVisible) {
		this.mVisible = mVisible;
		this.notifyDataSetChanged();
	}

	public List<Map<String, Object>> getmDstnList() {
		return mDstnList;
	}

	/**
	 * mDstnList should hold the destinations of the country at index, since only that row lists
	 * them.
	 */
	public void setmDstnList(List<Map<String, Object>> mDstnList, int index,
			boolean isVisible) {
		this.mDstnList = mDstnList;
		mIndex = index;
		mVisible = isVisible;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		if (Utils.isNullOrEmpty(mCountryList)) {
			return 0;
		}
		return mCountryList.size();
	}

	@Override
	public Object getItem(int index) {
		if (!Utils.isNullOrEmpty(mCountryList)) {
			return mCountryList.get(index);
		}
		return null;
	}

	@Override
	public long getItemId(int index) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		if (convertView == null) {
			mHolder = new ViewHolder();
			convertView = View.inflate(mContext, R.layout.dstn_item, null);
			mHolder.mTextViewCountryName = (TextView) convertView
					.findViewById(R.id.textview_name);
			mHolder.mTextViewCountryDetail = (TextView) convertView
					.findViewById(R.id.textview_name_detail);
			mHolder.mLayout = (LinearLayout) convertView
					.findViewById(R.id.layout_dstn);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}

		// For example, position 3 is odd and uses stateColor[colorIndex][0], while position 4 uses
		// [1].
		if (position % 2 != 0)
			mHolder.mTextViewCountryName
					.setBackgroundResource(DataCenter.stateColor[colorIndex][0]);
		else
			mHolder.mTextViewCountryName
					.setBackgroundResource(DataCenter.stateColor[colorIndex][1]);

		mHolder.mTextViewCountryName.setText((String) mCountryList.get(position)
				.get("name"));

		// For example, after setmDstnList(list, 2, true) only row 2 expands, and
		// setmVisible(false) collapses it while mIndex stays 2.
		if (position == mIndex && mVisible) {
			mHolder.mLayout.setVisibility(View.VISIBLE);
			mHolder.mTextViewCountryDetail.setVisibility(View.VISIBLE);

			mHolder.mTextViewCountryDetail
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent intent = new Intent(mContext,
									DstnNationDetailActivity.class);
							// Reads the country id from the row's own position, which is final;
							// the listener is set again on every expanded bind.
							intent.putExtra("id", (String) mCountryList.get(
									position).get("id"));
							mContext.startActivity(intent);
						}
					});

			// Each destination row spans the width and is 100 pixels tall.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, 100);
			// Every bind of the open row adds its destinations, so those of the last bind go first.
			mHolder.mLayout.removeAllViews();

			// mDstnList must be non-null whenever the expanded row is bound.
			for (int i = 0; i < mDstnList.size(); i++) {
				TextView textView = new TextView(mContext);
				// The tag carries the destination index, so the click handler can tell which entry
				// was tapped.
				textView.setTag(i);
				textView.setTextSize(16);
				textView.setGravity(Gravity.CENTER);
				textView.setTextColor(mContext.getResources().getColor(
						R.color.gray));
				textView.setText((String) mDstnList.get(i).get("name"));
				// Odd destinations get the gainsboro background and even ones cardbg.
				if (i % 2 != 0)
					textView.setBackgroundResource(R.color.gainsboro);
				else
					textView.setBackgroundResource(R.color.cardbg);
				mHolder.mLayout.addView(textView, layoutParams);

				textView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The lookup uses mDstnList as it is at tap time, not at bind time.
						int index = (int) v.getTag();
						Intent intent = new Intent(mContext,
								DstnCityActivity.class);
						intent.putExtra("destID",
								(String) mDstnList.get(index).get("destinationID"));
						mContext.startActivity(intent);
					}
				});
			}

		} else {
			// Clears the destination rows so a recycled view bound to a collapsed row does not
			// show another country's destinations.
			mHolder.mLayout.removeAllViews();
			mHolder.mLayout.setVisibility(View.GONE);
			mHolder.mTextViewCountryDetail.setVisibility(View.GONE);
		}
		return convertView;
	}

	public class ViewHolder {
		public TextView mTextViewCountryName;
		public TextView mTextViewCountryDetail;
		public LinearLayout mLayout;
	}
}
