/*
 * Binds a list of nearby-user records, each a String-keyed map, to item_nearbybuddies rows for an
 * AdapterView. getView reuses recycled rows through a holder kept in the view tag, then fills the
 * avatar, description, gender icon, nickname and distance from the map at that position. When a
 * record has no "distance" text, the distance is computed from its "lng"/"lat" against the
 * location held by GlobalCache and shown in kilometres. Clicks on the two row buttons go to the
 * listener given to setViewOnclick, which is read at click time, so it can be set after rows are
 * drawn.
 */
package com.telvanor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvanor.R;
import com.telvanor.utils.GlobalCache;
import com.telvanor.utils.MapMath;
import com.telvanor.utils.Utils;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

public class NearBuddiesAdapter extends BaseAdapter {
	private Context mcContext;
	private List<Map<String, Object>> mList;
	/**
	 * Formats kilometres with one decimal and at least one integer digit, so 12340 m becomes
	 * "12.3" and 500 m becomes "0.5".
	 */
	private DecimalFormat df = new DecimalFormat("#0.0");

	/**
	 * Receives clicks from both row buttons; while it is null, those clicks do nothing.
	 */
	private AdapterView.OnItemClickListener mListener;
	
	public List<Map<String, Object>> getmList() {
		return mList;
	}

	/**
	 * Replaces the backing list by reference and asks the AdapterView to redraw every row.
	 */
	public void setmList(List<Map<String, Object>> mList) {
		this.mList = mList;
		notifyDataSetChanged();
	}

	public NearBuddiesAdapter(Context context, List<Map<String, Object>> list) {
		super();
		this.mcContext = context;
		this.mList = list;
	}

	/**
	 * A null or empty list yields zero rows, so getView is never asked for a position in it.
	 */
	@Override
	public int getCount() {
		return !Utils.isNullOrEmpty(mList) ? mList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return !Utils.isNullOrEmpty(mList) ? mList.get(position) : null;
	}

	/**
	 * Every row reports id 0; the position is the only row identity this adapter uses.
	 */
	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View contentView, ViewGroup arg2) {
		Viewhoder mViewhoder;
		// Only a new row pays for inflation and the findViewById lookups; a recycled row gets its
		// holder back from the tag set here.
		if (contentView == null) {
			mViewhoder = new Viewhoder();
			contentView = View.inflate(mcContext, R.layout.item_nearbybuddies, null);
			mViewhoder.mImageView=(ImageView)contentView.findViewById(R.id.imageview_head);
			mViewhoder.mButtonFocus=(ImageView)contentView.findViewById(R.id.button_foucs);
			mViewhoder.mButtonSendMsg=(ImageView)contentView.findViewById(R.id.button_sendmsg);
			mViewhoder.mImageViewGender=(ImageView)contentView.findViewById(R.id.image_gender);
			mViewhoder.mTextViewNickName=(TextView)contentView.findViewById(R.id.textview_username);
			mViewhoder.mTextViewLevel=(TextView)contentView.findViewById(R.id.textview_rz);
			mViewhoder.mTextViewLicenseName=(TextView)contentView.findViewById(R.id.textview_residentname);
			mViewhoder.mTextViewDistance=(TextView)contentView.findViewById(R.id.textView_distance);
			contentView.setTag(mViewhoder);
		} else {
			mViewhoder = (Viewhoder) contentView.getTag();
		}
		Map<String, Object> map = mList.get(position);
		
		String headdefaultPath = (String) map.get("headPicPath");
		Utils.DisplayIconImage(headdefaultPath,mViewhoder.mImageView);
		
		String licensename = map.get("personalDes").toString();
		// An empty description shows a fixed placeholder sentence instead of a blank line.
		if (TextUtils.isEmpty(licensename)) {
			mViewhoder.mTextViewLicenseName.setText("这个人很懒，什么也没有…");
		}else {
			mViewhoder.mTextViewLicenseName.setText(licensename);
		}		
		
		// Gender "1" selects the male icon; every other value selects the female icon.
		if(map.get("gender").equals("1")){
			mViewhoder.mImageViewGender.setImageResource(R.drawable.gender_man_3x);
		}else{
			mViewhoder.mImageViewGender.setImageResource(R.drawable.gender_woman_3x);
		}	
		
		mViewhoder.mTextViewNickName.setText((String) map.get("nickname"));
		
		String strdistance = (String) map.get("distance");
		// A "distance" string supplied in the record is shown as is; only when it is empty is the
		// distance computed locally.
		if (!TextUtils.isEmpty(strdistance)) {
			mViewhoder.mTextViewDistance.setText(strdistance);
		}else {
			
			String mlongitude = (String) map.get("lng");
			String mlatitude = (String) map.get("lat");
			// Clearing first stops a recycled row from showing the previous row's distance when no
			// location can be used.
			mViewhoder.mTextViewDistance.setText("");
			// A cached longitude or latitude of exactly 0 is treated as having no location, and
			// the distance text is left empty.
			if ((!TextUtils.isEmpty(mlongitude) && !TextUtils.isEmpty(mlatitude)&& GlobalCache.getInstance().getLongitude()!= 0 && GlobalCache.getInstance().getLatitude()!= 0)) {
				Double double1 = Double.parseDouble(mlongitude);
				Double double2 = Double.parseDouble(mlatitude);
				// Both points are passed longitude first; the result is divided by 1000 and
				// suffixed "km" below, so it is handled as metres.
				double distance = MapMath.distance(GlobalCache.getInstance().getLongitude(), GlobalCache.getInstance().getLatitude(), double1, double2);
				mViewhoder.mTextViewDistance.setText(df.format(distance / 1000.0) + "km");
			}
		}	
		
		// Listeners are reattached on every bind so the captured position matches the row now
		// shown, not the one the recycled view held before.
		mViewhoder.mButtonFocus.setOnClickListener(new View.OnClickListener() {				
			@Override
			public void onClick(View v) {
				if (mListener!=null) {
					// The clicked button is passed as the view and the position as both position
					// and id, with no parent; the listener tells the focus and send-message
					// buttons apart by the view.
					mListener.onItemClick(null, v, position, position);
				}
			}
		});
		
		mViewhoder.mButtonSendMsg.setOnClickListener(new View.OnClickListener() {				
			@Override
			public void onClick(View v) {
				if (mListener!=null) {
					mListener.onItemClick(null, v, position, position);
				}
			}
		});
		return contentView;
	}
	
    public void setViewOnclick(AdapterView.OnItemClickListener listener) {
    	mListener=listener;
	}
    
    
    // Great-circle distance in metres from the cached current location
    public static double GetDistance(double longitude, double latitude) {
		        // Haversine formula with the earth's equatorial radius in metres; the first point
		        // is the location cached in GlobalCache.
		        double er = 6378137;
		        double radlat1 = rad(GlobalCache.getInstance().getLatitude());
		        double radlat2 = rad(latitude);
		        double a  = radlat1 - radlat2; 
		        double b = rad(GlobalCache.getInstance().getLongitude()) - rad(longitude);
		        double s  = 2*Math.asin(Math.sqrt(Math.pow(Math.sin(a/2),2)+ Math.cos(radlat1)*Math.cos(radlat2)*Math.pow(Math.sin(b/2),2)));  
		        s = s*er;  
		        // Rounds to four decimal places, so 1234.567891 m returns 1234.5679.
		        return Math.round(s*10000) / 10000.0;  
		}
		
	private static double rad(double d)  
	{  
		return d * Math.PI / 180.0;  
	}  
    	
	/**
	 * Holds a row's child views so rebinding a recycled row skips the findViewById calls; it lives
	 * in the row's tag.
	 */
	private class Viewhoder {
		public ImageView mImageView;
		public TextView mTextViewNickName;
		public ImageView mImageViewGender;
		public TextView mTextViewLevel;
		public TextView mTextViewLicenseName;
		public TextView mTextViewDistance;
		public ImageView mButtonFocus;
		public ImageView mButtonSendMsg;
	}

}
