/*
 * Feeds a list view with dive-site cards, one string map per row. The caller hands over a list
 * through setmList, which keeps that same list and asks the view to redraw. getView then reads the
 * keys name, des and picPath from the row's map. Each row's picture is fetched by the shared
 * Universal Image Loader from the server resource path plus picPath.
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

public class CardDiveSiteAdapter extends BaseAdapter{

	private Context mContext;
	/**
	 * Starts as an empty list so counts work before setmList is called; setmList replaces the
	 * reference rather than copying the list.
	 */
	private List<Map<String, String>> mList = new ArrayList<Map<String, String>>();
	private LayoutInflater mInflater;
	

	/**
	 * 构造函数  数据初始化
	 * @param context
	 */
	public CardDiveSiteAdapter(Context context) {
		this.mContext = context;
		// Created once from the context and reused for every row inflation.
		mInflater=LayoutInflater.from(mContext);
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
		// The id is just the row index, so it changes whenever rows are inserted or removed.
		return position;
	}

	@SuppressLint("InflateParams") 
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		// A null convertView means no recycled row is available, so the layout is inflated and its
		// child views are cached in a holder stored as the tag; recycled rows then skip
		// findViewById.
		if (convertView == null) {
			mHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_card_divesite,null);
			mHolder.mNameTv = (TextView) convertView.findViewById(R.id.destcity_item_nametv);
			mHolder.mDescriptionTv = (TextView) convertView.findViewById(R.id.destcity_item_destv);
			mHolder.mPictureImg = (ImageView) convertView.findViewById(R.id.destcity_item_pictureimg);
			
			convertView.setTag(mHolder);
		}else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		mHolder.mNameTv.setText(mList.get(position).get("name"));
		mHolder.mDescriptionTv.setText(mList.get(position).get("des"));

		//图片显示
		String imgPath=HttpConstant.TELVANOR_SERVER_RESIMAGEPATH+mList.get(position).get("picPath");
		
		// Universal Image Loader must be initialised before displayImage runs. The loading
		// placeholder stops a recycled row from showing the previous site's picture while the new
		// one downloads.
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
		TextView mDescriptionTv;
		ImageView mPictureImg;
	}

}
