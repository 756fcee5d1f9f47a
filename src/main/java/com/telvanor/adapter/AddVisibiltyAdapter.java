/*
 * Shows a fixed set of sea-life icons, one per row, from a drawable array built into the adapter;
 * no data is passed in.
 */
package com.telvanor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.telvanor.R;

public class AddVisibiltyAdapter extends BaseAdapter {
	private Context mContext;
	private LayoutInflater inflater;
	/**
	 * Row order and count come straight from this array, so adding or reordering entries changes
	 * what getView shows and the position a caller sees for each icon.
	 */
	private int[] sealifeIcon = new int[] { R.drawable.sealife_beilei_2x,
			R.drawable.sealife_shuimu_2x, R.drawable.sealife_haixinghaishen_2x,
			R.drawable.sealife_paxing_2x, R.drawable.sealife_burulei_2x,
			R.drawable.sealife_ruanti_2x, R.drawable.sealife_shayumanyu_2x,
			R.drawable.sealife_shadiyu_2x, R.drawable.sealife_shanhu_2x,
			R.drawable.sealife_texingyu_2x, R.drawable.sealife_shanhuyu_2x,
			R.drawable.sealife_pangxie_2x, R.drawable.sealife_zhangyuyouyu_2x,
			R.drawable.sealife_zhongdayu_2x, };

	public AddVisibiltyAdapter(Context context) {
		this.mContext = context;
		inflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return sealifeIcon.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the drawable id; the icon for position n is
		// sealifeIcon[n].
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_addvisibilty,
					null);
			viewHolder.img_addvisibilty = (ImageView) convertView.findViewById(R.id.img_addvisibilty);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// getCount equals the array length, so position is a valid index here.
		viewHolder.img_addvisibilty.setImageResource(sealifeIcon[position]);
		
		return convertView;
	}
	
	class ViewHolder {
		ImageView img_addvisibilty;
	}
}
