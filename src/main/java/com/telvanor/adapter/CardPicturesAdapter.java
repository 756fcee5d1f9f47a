package com.telvanor.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.telvanor.utils.Utils;

import java.util.Map;

/**
 * Thumbnails on a profile's picture card. Each map of userPics holds "photoPath", relative to
 * the log picture root. The card's own click opens the whole list.
 */
public class CardPicturesAdapter extends CardDestPicsAdapter {

	public CardPicturesAdapter(Context context) {
		super(context);
	}

	@Override
	protected void display(Map<String, String> picture, ImageView image) {
		Utils.DisplayImgImage(picture.get("photoPath"), image);
	}
}
