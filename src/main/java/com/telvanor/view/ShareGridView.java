package com.telvanor.view;

import android.content.Context;
import android.util.AttributeSet;

/** The share page's grids (labels, photos, sea life): as tall as all their rows. */
public class ShareGridView extends NoScrollGridView {

	public ShareGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
