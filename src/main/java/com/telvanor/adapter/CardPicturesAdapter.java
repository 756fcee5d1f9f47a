package com.telvanor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.telvanor.R;
import com.telvanor.utils.Utils;

import java.util.List;
import java.util.Map;

/**
 * Thumbnails on a profile's picture card. Each map of userPics holds "photoPath", relative to
 * the log picture root. The card's own click opens the whole list.
 */
public class CardPicturesAdapter extends BaseAdapter {
	private Context mContext;
	private List<Map<String, String>> mList;

	public CardPicturesAdapter(Context context) {
		mContext = context;
	}

	/**
	 * Replaces the shown pictures; null shows none.
	 */
	public void setList(List<Map<String, String>> list) {
		mList = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return Utils.isNullOrEmpty(mList) ? 0 : mList.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mHolder;
		if (convertView == null) {
			mHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_card_picture, null);
			mHolder.image = (ImageView) convertView.findViewById(R.id.img_logdetailsphotolist);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}
		Utils.DisplayImgImage(mList.get(position).get("photoPath"), mHolder.image);
		return convertView;
	}
}
