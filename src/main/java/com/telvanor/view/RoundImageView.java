/*
 * Draws up to two concentric border rings inward from the edge, then clips the image to the circle
 * left inside them.
 */
package com.telvanor.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.telvanor.R;

/**
 * An image cut to a circle, such as an avatar, with an optional border of border_thickness: an
 * outer ring in border_outside_color and an inner ring in border_inside_color, each drawn when its
 * colour is set.
 */
public class RoundImageView extends ImageView {
	private final int borderThickness;
	private final int borderInsideColor;
	private final int borderOutsideColor;
	private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path clip = new Path();

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.roundedimageview);
		borderThickness = a.getDimensionPixelSize(R.styleable.roundedimageview_border_thickness, 0);
		borderInsideColor = a.getColor(R.styleable.roundedimageview_border_inside_color, 0);
		borderOutsideColor = a.getColor(R.styleable.roundedimageview_border_outside_color, 0);
		a.recycle();
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(borderThickness);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		// Half the smaller side, so the circle fits a view that is not square.
		float radius = Math.min(cx, cy);
		for (int color : new int[] { borderOutsideColor, borderInsideColor }) {
			// An unset colour reads as 0 and skips its ring, as does a zero thickness.
			if (color != 0 && borderThickness > 0) {
				borderPaint.setColor(color);
				// A stroke is centred on its path, so centring it half a thickness in puts its
				// outer edge on radius; for a 100 px square, thickness 4 and both colours, the
				// rings sit at 48 and 44 and the image is clipped to 42.
				canvas.drawCircle(cx, cy, radius - borderThickness / 2f, borderPaint);
				radius -= borderThickness;
			}
		}
		clip.reset();
		clip.addCircle(cx, cy, radius, Path.Direction.CW);
		canvas.save();
		// save and restore confine the clip to the image.
		canvas.clipPath(clip);
		super.onDraw(canvas);
		canvas.restore();
	}
}
