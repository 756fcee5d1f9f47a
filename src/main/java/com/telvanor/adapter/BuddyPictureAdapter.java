package com.telvanor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.telvanor.utils.Utils;

import java.util.List;
import java.util.Map;

/**
 * One destination's group of a user's log pictures. Each map holds "path", relative to the log
 * picture root.
 */
public class BuddyPictureAdapter extends DestPictureAdapter {

	public BuddyPictureAdapter(Context context, List<Map<String, String>> list) {
		super(context, list);
	}

	@Override
	protected void display(Map<String, String> picture, ImageView image) {
		Utils.DisplayImgImage(picture.get("path"), image);
	}
}
