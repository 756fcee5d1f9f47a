/*
 * Binds a list of UserInfo dive-log entries to item_timeline rows. setmList swaps the list and
 * refreshes the view, and getCount treats a null or empty list as zero rows. getView reuses rows
 * through a ViewHolderContent kept as the view's tag. It fills in the site, country and dates,
 * then picks the picture loader and send-icon visibility from the entry's status. A tap on the
 * send icon goes to the listener from setClickListener, carrying the row position.
 */
package com.telvanor.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvanor.R;
import com.telvanor.model.UserInfo;
import com.telvanor.utils.Utils;
import com.telvanor.view.LeftFilletImagView;

import java.util.List;

public class TimeLineAdapter extends BaseAdapter {

	/**
	 * Used only as the inflater's context when a new row is built.
	 */
	private Activity context;
	/**
	 * May be null until setmList is called; getCount then reports 0 rows, so getView is never
	 * asked for an entry.
	 */
	private List<UserInfo> mList;
	private AdapterView.OnItemClickListener mOnItemClickListener;
	
	public TimeLineAdapter(Activity context) {
		this.context = context;
	}
	

	public List<UserInfo> getmList() {
		return mList;
	}

	public void setmList(List<UserInfo> mList) {
		this.mList = mList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return !Utils.isNullOrEmpty(mList) ? mList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the boxed position, not the UserInfo; the entry itself is reached through
		// getmList().get(position).
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolderContent mContentHolder;
		// A null convertView means no recycled row is available, so the row is inflated and its
		// child views are looked up once and cached in the tag.
		if (convertView == null) {
			mContentHolder = new ViewHolderContent();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_timeline, null);

			mContentHolder.mImgeViewSend = (ImageView) convertView.findViewById(R.id.senddiary_img);
			mContentHolder.mTextViewStarDate = (TextView) convertView.findViewById(R.id.textView_startdate);
			mContentHolder.mTextViewEndDate = (TextView) convertView.findViewById(R.id.textView_enddate);
			mContentHolder.mTextViewDestinationName = (TextView) convertView.findViewById(R.id.textView_destinationName);
			mContentHolder.mTextViewDiveSiteName = (TextView) convertView.findViewById(R.id.textView_diveSiteName);
			mContentHolder.mPictureImg = (LeftFilletImagView) convertView.findViewById(R.id.item_timeline_pictureimg1);
			// The 110 by 110 size is set only when the row is first built; recycled rows keep it.
			mContentHolder.mPictureImg.setImageWidth(110);
			mContentHolder.mPictureImg.setImageHeight(110);
			convertView.setTag(mContentHolder);
		} else {
			mContentHolder = (ViewHolderContent) convertView.getTag();
		}
		UserInfo info = mList.get(position);
		mContentHolder.mTextViewDiveSiteName.setText(info.getDiveSiteName());
		mContentHolder.mTextViewDestinationName.setText(info.getCountryNameName());
		mContentHolder.mTextViewStarDate.setText(info.getDiveTime());

		// With a limit of 2 the split stops at the first dash, so "2015-06-01" gives "2015" and
		// "06-01", shown on two lines. The text needs at least one dash, or strarray[1] does not
		// exist.
		String[] strarray = info.getDiveTime().split("-", 2);
		mContentHolder.mTextViewEndDate.setText(strarray[0] + "\n" + strarray[1]);
		String status = info.getStatus();
		// Status "0" loads the picture through DisplayFileImage and shows the send icon. Status
		// "1" or a null status uses DisplayLogDetailsImage and hides the icon.
		if(status != null){
			if(status.equals("0")){
				Utils.DisplayFileImage(info.getLogPic(), mContentHolder.mPictureImg);
				mContentHolder.mImgeViewSend.setVisibility(View.VISIBLE);
			}else if(status.equals("1")){
				Utils.DisplayLogDetailsImage(info.getLogPic(), mContentHolder.mPictureImg);
				mContentHolder.mImgeViewSend.setVisibility(View.GONE);
			}
		}else{
			Utils.DisplayLogDetailsImage(info.getLogPic(), mContentHolder.mPictureImg);
			mContentHolder.mImgeViewSend.setVisibility(View.GONE);
		}
		
		// The listener is replaced on every bind so a recycled row reports its current position
		// rather than the one it was built for.
		mContentHolder.mImgeViewSend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mOnItemClickListener != null) {
					// No AdapterView is passed; both the position and the id arguments carry the
					// row position.
					mOnItemClickListener.onItemClick(null, v, position, position);
				}
			}
		});
		return convertView;
	}
	
	public void setClickListener(AdapterView.OnItemClickListener listener) {
		mOnItemClickListener = listener;
	}
	
	class ViewHolderContent {
		public TextView mTextViewStarDate;
		public TextView mTextViewDestinationName;
		public TextView mTextViewEndDate;
		public TextView mTextViewDiveSiteName;
		public ImageView mImgeViewSend;
		public LeftFilletImagView mPictureImg;
	}
}
