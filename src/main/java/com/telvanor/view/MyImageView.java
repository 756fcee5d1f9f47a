package com.telvanor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** A square photo tile of the share grid: as tall as it is wide. */
public class MyImageView extends ImageView {

	public MyImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
	}
}
