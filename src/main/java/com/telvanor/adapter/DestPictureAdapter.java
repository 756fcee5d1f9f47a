package com.telvanor.adapter;

import android.content.Context;

import com.telvanor.R;

import java.util.List;
import java.util.Map;

/**
 * All pictures of a destination or country. Each map holds "path", relative to the catalogue
 * picture root. A null list shows nothing.
 */
public class DestPictureAdapter extends CardDestPicsAdapter {

	public DestPictureAdapter(Context context, List<Map<String, String>> list) {
		super(context, R.layout.item_logdetailsphotolist);
		setList(list);
	}
}
