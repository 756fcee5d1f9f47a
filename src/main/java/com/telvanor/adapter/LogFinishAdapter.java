/*
 * Shows a set of round avatar tiles built from maps whose "headPicPath" value is either a
 * server-relative image path or one of the markers "add" and "delete". getView turns that value
 * into a placeholder index for displayImage. Marker tiles show their local drawable, while other
 * tiles load from the server with the loading drawable as placeholder. setDelete switches a mode
 * in which each non-marker tile shows a delete button, and clicks on that button go to the
 * listener given to setViewClick. setmList and setDelete both redraw the rows through
 * notifyDataSetChanged.
 */
package com.telvanor.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvanor.R;
import com.telvanor.http.HttpConstant;
import com.telvanor.utils.Utils;
import com.telvanor.view.RoundImageView;

import java.util.List;
import java.util.Map;

public class LogFinishAdapter extends BaseAdapter {

	private List<Map<String, Object>> mList = null;
	private LayoutInflater mInflater = null;
	private Context mContext = null;
	private AdapterView.OnItemClickListener mListener;
	/**
	 * Delete-mode flag read by getView; it starts false, so no delete button shows until
	 * setDelete(true) is called.
	 */
	private boolean isDelete;
	// placeholder images: index 0 = loading, 1 = "add" item, 2 = "delete" item
	private int[] defultIcon = {R.drawable.loadding_100x100,R.drawable.jiahao_3x,R.drawable.jianhao_3x};
	public LogFinishAdapter(Context context, List<Map<String, Object>> list) {
		mContext = context;
		mList = list;
		mInflater = LayoutInflater.from(mContext);
	}
	
	public boolean isDelete() {
		return isDelete;
	}

	public void setDelete(boolean isDelete) {
		this.isDelete = isDelete;
		notifyDataSetChanged();
	}

	public List<Map<String, Object>> getmList() {
		return mList;
	}

	public void setmList(List<Map<String, Object>> mList) {
		this.mList = mList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the adapter can be built with a null list and filled
		// later through setmList.
		return !Utils.isNullOrEmpty(mList)? mList.size():0;
	}

	@Override
	public Object getItem(int position) {
		return !Utils.isNullOrEmpty(mList) ? mList.get(position):0;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_logfinish, null);
			viewHolder.mImageViewIcon = (RoundImageView) convertView
					.findViewById(R.id.imageview_authentication);
			viewHolder.mButtonDelete = (Button) convertView
					.findViewById(R.id.button_authentication_delete);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Markers are matched exactly; for example "add" leads to displayImage(1, "add", ...),
		// which uses the defultIcon[1] drawable while loading and on failure.
		String path = (String) getmList().get(position).get("headPicPath");
		if (!TextUtils.isEmpty(path) && path.equals("add")) {
			displayImage(1, path, viewHolder.mImageViewIcon);
		}else if(!TextUtils.isEmpty(path) && path.equals("delete"))
		{
			displayImage(2, path, viewHolder.mImageViewIcon);
		}
		else {
			// path is reassigned here. The delete-mode check below still tells the tile kinds
			// apart because marker values never reach this branch and keep their original text.
			path = HttpConstant.TELVANOR_SERVER_ICONPATH + path;
			displayImage(0, path, viewHolder.mImageViewIcon);
		}

		// Visibility is set on every bind, in both branches, because a recycled row may still show
		// the button state of an earlier item.
		if (isDelete()) {
			if (!TextUtils.isEmpty(path)
					&& (path.equals("add") || path.equals("delete"))) {
				viewHolder.mButtonDelete.setVisibility(View.GONE);
			} else
				viewHolder.mButtonDelete.setVisibility(View.VISIBLE);
		} else {
			viewHolder.mButtonDelete.setVisibility(View.GONE);
		}
		// A new listener is attached on each bind so that its captured position matches the
		// current item, even on a recycled view. The callback gets a null parent and the position
		// as both position and id.
		viewHolder.mButtonDelete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onItemClick(null, v, position, position);
				}
			}
		});

		return convertView;
	}
	/**
	 * This listener receives only delete-button clicks, not taps on the tile itself.
	 */
	public void setViewClick(AdapterView.OnItemClickListener listener) {
		this.mListener = listener;
	}

	class ViewHolder {

		RoundImageView mImageViewIcon;
		Button mButtonDelete;

	}
	/**
	 * Builds new options on each call. index picks the placeholder from defultIcon and must be 0,
	 * 1 or 2, or the array access throws. Images are cached in memory and on disk and decoded as
	 * RGB_565 before the loader puts imgPath into v.
	 */
	public void displayImage(int index,String imgPath,ImageView v)
	{
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(defultIcon[index])
				.showImageOnFail(defultIcon[index]).cacheInMemory(true)
				.cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		ImageLoader.getInstance().displayImage(imgPath,
				v, options);
	}

}
