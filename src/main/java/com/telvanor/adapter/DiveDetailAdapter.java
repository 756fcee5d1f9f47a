/*
 * Lists dive sites with name, description, picture and three half-scaled ratings, each row built
 * from one string map. setmList keeps the caller's list and redraws. getView recycles rows through
 * a holder, loads the picture via Utils.DisplayResImage, and makes the whole row open
 * ViewSpotActivity for that site's diveSiteID.
 */
package com.telvanor.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.telvanor.R;
import com.telvanor.activity.ViewSpotActivity;
import com.telvanor.utils.Utils;

import java.util.List;
import java.util.Map;

public class DiveDetailAdapter extends BaseAdapter{
	private Activity mContext;
	private List<Map<String, String>> mList;
	private LayoutInflater inflater;
	
	public List<Map<String, String>> getmList() {
		return mList;
	}

	public void setmList(List<Map<String, String>> mList) {
		this.mList = mList;
		notifyDataSetChanged();
	}

	public DiveDetailAdapter(Activity context) {
		this.mContext = context;
		// Built once here and reused for every new row.
		this.inflater = LayoutInflater.from(mContext);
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
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		ViewHolder mHolder;
		if (convertView == null) {
			mHolder = new ViewHolder();
			// With a null root the row is not attached to the list here, so the layout root's own
			// layout parameters are not resolved against the parent.
			convertView = inflater.inflate(R.layout.item_dstn_divedetail,null);
			mHolder.mSiteNameTv = (TextView) convertView.findViewById(R.id.divesite_item_nametv);
			mHolder.mSiteDesTv = (TextView) convertView.findViewById(R.id.divesite_item_sitedestv);
			mHolder.mSitePictureImg = (ImageView) convertView.findViewById(R.id.divesite_item_pictureimg);
			mHolder.mSiteDiverRb = (RatingBar) convertView.findViewById(R.id.divesite_item_diverrb);
			mHolder.mSiteDifficultRb = (RatingBar) convertView.findViewById(R.id.divesite_item_difficultrb);
			mHolder.mSiteRecommendRb = (RatingBar) convertView.findViewById(R.id.divesite_item_recommendrb);
			convertView.setTag(mHolder);
		}else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		mHolder.mSiteNameTv.setText(mList.get(position).get("name"));
		mHolder.mSiteDesTv.setText(mList.get(position).get("des"));
		
		Utils.DisplayResImage(mList.get(position).get("picPath"), mHolder.mSitePictureImg);
		// Values are halved before display, so a currentLevel of "7" shows 3.5 stars. Each of
		// these three keys must hold a number, since Float.parseFloat throws on null or
		// non-numeric text.
		mHolder.mSiteDiverRb.setRating(Float.parseFloat(mList.get(position).get("currentLevel"))/2);
		mHolder.mSiteDifficultRb.setRating(Float.parseFloat(mList.get(position).get("difficult"))/2);
		mHolder.mSiteRecommendRb.setRating(Float.parseFloat(mList.get(position).get("rate"))/2);
		
		// A new listener is set on every bind so it captures this call's position; otherwise a
		// recycled row would open the site it showed before.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent mSiteDetailIntent=new Intent(mContext,ViewSpotActivity.class);
				mSiteDetailIntent.putExtra("diveSiteID",mList.get(position).get("diveSiteID"));
				mContext.startActivity(mSiteDetailIntent);
				// overridePendingTransition applies to the activity just started, so it must
				// directly follow startActivity.
				mContext.overridePendingTransition(R.anim.activity_start_water,R.anim.activity_start_water_close);
			}
		});
		
		return convertView;
	}
	
	private class ViewHolder{
		TextView mSiteNameTv;
		TextView mSiteDesTv;
		ImageView mSitePictureImg;
		RatingBar mSiteDiverRb;
		RatingBar mSiteDifficultRb;
		RatingBar mSiteRecommendRb;
	
	}

}
