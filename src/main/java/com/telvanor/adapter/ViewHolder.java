/*
 * Holds one row's title text and image views.
 */
package com.telvanor.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
	public TextView title;
	public ImageView image;
}
