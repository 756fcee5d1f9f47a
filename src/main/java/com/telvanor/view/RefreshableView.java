package com.telvanor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** DstnCityActivity only declares a field of this type; nothing builds or calls it. */
public class RefreshableView extends LinearLayout {

	public RefreshableView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
