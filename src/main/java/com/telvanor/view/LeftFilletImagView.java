/*
 * Clips the drawn image to a rectangle whose left corners are rounded by 6dp, rebuilding the path
 * each draw so it follows the view's size.
 */
package com.telvanor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

/** A list-row thumbnail sized as a ScaleImageView, with its left corners rounded. */
public class LeftFilletImagView extends ScaleImageView {
	private final float radius;
	private final Path clip = new Path();

	public LeftFilletImagView(Context context, AttributeSet attrs) {
		super(context, attrs);
		radius = 6 * getResources().getDisplayMetrics().density;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		clip.reset();
		// Radii go in x,y pairs for top-left, top-right, bottom-right, bottom-left, so only the
		// left corners curve.
		clip.addRoundRect(new RectF(0, 0, getWidth(), getHeight()),
				new float[] { radius, radius, 0, 0, 0, 0, radius, radius }, Path.Direction.CW);
		canvas.save();
		canvas.clipPath(clip);
		super.onDraw(canvas);
		canvas.restore();
	}
}
