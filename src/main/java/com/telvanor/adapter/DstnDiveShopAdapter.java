/*
 * Lists dive shops for a destination, each row built from one string map supplying name, des,
 * avgDiveprice and picPath. setmList keeps the caller's list and redraws. getView recycles rows
 * through a holder and fetches the shop picture with Universal Image Loader from the server
 * resource path plus picPath. Tapping a row opens DiveShopDetailActivity with that row's
 * diveShopID.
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

public class DstnDiveShopAdapter extends BaseAdapter{
	/**
	 * Null until setmList is called; until then getCount and getItem report 0 and null through
	 * Utils.isNullOrEmpty.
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
	
	
	public DstnDiveShopAdapter(Activity context) {
		this.mContext = context;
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
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_dstn_diveshop,null);
			mHolder.mShopNameTv = (TextView) convertView.findViewById(R.id.diveshop_item_nametv);
			mHolder.mShopDesTv = (TextView) convertView.findViewById(R.id.diveshop_item_descriptiontv);
			mHolder.mShopPriceTv = (TextView) convertView.findViewById(R.id.diveshop_item_pricetv);
			mHolder.mShopPictureImg = (ImageView) convertView.findViewById(R.id.diveshop_item_pictureimg);
			
			convertView.setTag(mHolder);
		}else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		mHolder.mShopNameTv.setText(mList.get(position).get("name"));
		mHolder.mShopDesTv.setText(mList.get(position).get("des"));
		// avgDiveprice is shown exactly as given, with no formatting or currency added here.
		mHolder.mShopPriceTv.setText(mList.get(position).get("avgDiveprice"));
		
		//图片显示
		String imgPath=HttpConstant.TELVANOR_SERVER_RESIMAGEPATH+mList.get(position).get("picPath");

		// Loading and failure share one placeholder, so a recycled row does not keep the previous
		// shop's picture while the new one downloads. ImageLoader must be initialised before
		// displayImage runs.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.loadding_100x100)			// 设置图片下载期间显示的图片
		.showImageOnFail(R.drawable.loadding_100x100)				// 设置图片加载或解码过程中发生错误显示的图片	
		.cacheInMemory(true)										// 设置下载的图片是否缓存在内存中
		.cacheOnDisc(true)											// 设置下载的图片是否缓存在SD卡中
		.bitmapConfig(Bitmap.Config.RGB_565)						// 设置图片的解码类型
		.build();													// 创建配置过得DisplayImageOption对
		ImageLoader.getInstance().displayImage(imgPath, mHolder.mShopPictureImg, options);
		
		// Set on every bind so the listener uses this call's position, not the one the recycled
		// row last held.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent mDiveShopIntent=new Intent(mContext,DiveShopDetailActivity.class);
				mDiveShopIntent.putExtra("diveShopID",mList.get(position).get("diveShopID"));
				mContext.startActivity(mDiveShopIntent);
				// Must come right after startActivity so the two given animations replace the
				// default transition for this launch.
				mContext.overridePendingTransition(R.anim.activity_start_water,R.anim.activity_start_water_close);
			}
		});
		
		return convertView;
	}
	
	private class ViewHolder{
		TextView mShopNameTv;
		TextView mShopDesTv;
		TextView mShopPriceTv;
		ImageView mShopPictureImg;
	}

}
