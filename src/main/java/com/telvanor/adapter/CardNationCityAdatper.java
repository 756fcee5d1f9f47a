/*
 * Feeds a list view with destination cards, each row drawn from one string map with the keys name,
 * enName, des and picPath. setmList swaps in the caller's list and requests a redraw. getView
 * inflates or recycles a row, fills its three text views, and hands the picture URL (the server
 * resource path plus picPath) to Universal Image Loader.
 */
package com.telvanor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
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
import com.telvanor.http.HttpConstant;
import com.telvanor.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CardNationCityAdatper extends BaseAdapter{
	private Context mContext;
	/**
	 * Empty at start, so getCount returns 0 before any data arrives.
	 */
	private List<Map<String, String>> mList = new ArrayList<Map<String, String>>();
	
	public CardNationCityAdatper(Context context) {
		this.mContext = context;
	}
	
	public List<Map<String, String>> getmList() {
		return mList;
	}

	public void setmList(List<Map<String, String>> mList) {
		this.mList = mList;
		notifyDataSetChanged();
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


	@SuppressLint("InflateParams") 
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		if (convertView == null) {
			mHolder = new ViewHolder();
			// Unlike the dive-site adapter, this one fetches the inflater from the context on
			// every new row instead of keeping it in a field.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_card_destlist,null);
			mHolder.mNameTv = (TextView) convertView.findViewById(R.id.destcity_item_nametv);
			mHolder.mEnNameTv = (TextView) convertView.findViewById(R.id.destcity_item_ennametv);
			mHolder.mDescriptionTv = (TextView) convertView.findViewById(R.id.destcity_item_destv);
			mHolder.mPictureImg = (ImageView) convertView.findViewById(R.id.destcity_item_pictureimg);
			
			convertView.setTag(mHolder);
		}else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		mHolder.mNameTv.setText(mList.get(position).get("name"));
		// Concatenating with the empty string turns a missing enName into the text null, instead
		// of passing null to setText.
		mHolder.mEnNameTv.setText(""+mList.get(position).get("enName"));
		mHolder.mDescriptionTv.setText(mList.get(position).get("des"));
		//图片显示
		String imgPath=HttpConstant.TELVANOR_SERVER_RESIMAGEPATH+mList.get(position).get("picPath");
		
		// RGB_565 stores 2 bytes per pixel instead of the 4 used by ARGB_8888, which halves the
		// memory of each cached thumbnail. The options object is rebuilt on every bind.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.loadding_100x100)			// 设置图片下载期间显示的图片
		.showImageOnFail(R.drawable.loadding_100x100)				// 设置图片加载或解码过程中发生错误显示的图片	
		.cacheInMemory(true)										// 设置下载的图片是否缓存在内存中
		.cacheOnDisc(true)											// 设置下载的图片是否缓存在SD卡中
		.bitmapConfig(Bitmap.Config.RGB_565)						// 设置图片的解码类型
		.build();													// 创建配置过得DisplayImageOption对
		ImageLoader.getInstance().displayImage(imgPath, mHolder.mPictureImg, options);

		return convertView;
	}

	class ViewHolder{
		TextView mNameTv;
		TextView mEnNameTv;
		TextView mDescriptionTv;
		ImageView mPictureImg;
	}
}
