/*
 * Lists dive shops with name, description, average price and picture, and opens the shop's detail
 * screen when a row is tapped. It needs an Activity rather than a plain Context, because the click
 * handler starts the detail activity and sets its transition animation. Rows come from setmList;
 * without a list the count is zero.
 */
package com.telvanor.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvanor.R;
import com.telvanor.activity.DiveShopDetailActivity;
import com.telvanor.http.HttpConstant;
import com.telvanor.utils.Utils;

import java.util.List;
import java.util.Map;

public class CardDiveShopAdapter extends BaseAdapter {

	/**
	 * Each map holds name, des, avgDiveprice, picPath and diveShopID as strings.
	 */
	private List<Map<String, String>> mList;
	private Activity mContext;

	public List<Map<String, String>> getmList() {
		return mList;
	}

	public void setmList(List<Map<String, String>> mList) {
		this.mList = mList;
		notifyDataSetChanged();
	}

	public CardDiveShopAdapter(Activity activity) {
		mContext = activity;
	}

	@Override
	public int getCount() {
		return !Utils.isNullOrEmpty(mList) ? mList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return !Utils.isNullOrEmpty(mList) ? mList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private class ViewHolder {
		TextView mShopNameTv;
		TextView mShopDesTv;
		TextView mShopPriceTv;
		ImageView mShopPictureImg;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		if (convertView == null) {
			mHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_card_diveshop, null);
			mHolder.mShopNameTv = (TextView) convertView
					.findViewById(R.id.diveshop_item_nametv);
			mHolder.mShopDesTv = (TextView) convertView
					.findViewById(R.id.diveshop_item_descriptiontv);
			mHolder.mShopPriceTv = (TextView) convertView
					.findViewById(R.id.diveshop_item_pricetv);
			mHolder.mShopPictureImg = (ImageView) convertView
					.findViewById(R.id.diveshop_item_pictureimg);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}

		mHolder.mShopNameTv.setText(mList.get(position).get("name"));
		mHolder.mShopDesTv.setText(mList.get(position).get("des"));
		mHolder.mShopPriceTv.setText(mList.get(position).get("avgDiveprice"));
		// picPath is appended directly to the server resource base, so a null picPath becomes the
		// text null in the URL.
		String imgPath = HttpConstant.TELVANOR_SERVER_RESIMAGEPATH
				+ mList.get(position).get("picPath");

		// The placeholder shows both while loading and after a failed load. Images are cached in
		// memory and on disc, and RGB_565 uses two bytes per pixel with no alpha, half of what
		// ARGB_8888 needs.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.loadding_100x100)
				.showImageOnFail(R.drawable.loadding_100x100)
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		ImageLoader.getInstance().displayImage(imgPath, mHolder.mShopPictureImg,
				options);

		// Replaced on each bind so the captured position matches the shop now in this recycled
		// view, and the detail screen gets that shop's diveShopID.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent mDiveShopIntent = new Intent(mContext,
						DiveShopDetailActivity.class);
				mDiveShopIntent.putExtra("diveShopID", mList.get(position)
						.get("diveShopID"));
				mContext.startActivity(mDiveShopIntent);
				// overridePendingTransition takes effect only when called right after
				// startActivity, so it must stay directly after it.
				mContext.overridePendingTransition(
						R.anim.activity_start_water,
						R.anim.activity_start_water_close);

			}
		});
		return convertView;
	}
}
