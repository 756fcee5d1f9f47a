/*
 * Draws a full background ring, then an arc or pie whose sweep is progress over max, and
 * optionally the integer percentage centred in the view. Attributes are read once; afterwards only
 * progress changes, through setProgress.
 */
package com.telvanor.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.telvanor.R;

/**
 * A ring (roundColor) with the progress drawn over it from the top, clockwise
 * (roundProgressColor): an arc in STROKE style, a pie in FILL style. With textIsDisplayable the
 * percentage shows in the middle.
 */
public class RoundProgressBar extends View {
	/**
	 * The style attribute's value for an arc; any other value draws a filled pie.
	 */
	private static final int STROKE = 0;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	private final int roundColor;
	private final int roundProgressColor;
	private final float roundWidth;
	private final int textColor;
	private final float textSize;
	private final int max;
	private final boolean textIsDisplayable;
	private final int style;
	private int progress;

	public RoundProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);
		roundColor = a.getColor(R.styleable.RoundProgressBar_roundColor, 0xFFD8D8D8);
		roundProgressColor = a.getColor(R.styleable.RoundProgressBar_roundProgressColor, 0xFF1E88E5);
		roundWidth = a.getDimension(R.styleable.RoundProgressBar_roundWidth_pr, 4 * density);
		textColor = a.getColor(R.styleable.RoundProgressBar_textColor, 0xFF1E88E5);
		textSize = a.getDimension(R.styleable.RoundProgressBar_textSize, 14 * density);
		max = a.getInteger(R.styleable.RoundProgressBar_max, 100);
		textIsDisplayable = a.getBoolean(R.styleable.RoundProgressBar_textIsDisplayable, true);
		style = a.getInt(R.styleable.RoundProgressBar_style, STROKE);
		a.recycle();
	}

	/** Any thread may call this; progress is kept within 0 to max. */
	public void setProgress(int progress) {
		this.progress = Math.max(0, Math.min(max, progress));
		// postInvalidate, unlike invalidate, may be called off the UI thread.
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		// Pulled in by half the stroke so the ring's outer edge touches the view's shorter side.
		float radius = Math.min(cx, cy) - roundWidth / 2;
		paint.setStrokeWidth(roundWidth);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(roundColor);
		canvas.drawCircle(cx, cy, radius, paint);

		oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
		paint.setColor(roundProgressColor);
		paint.setStyle(style == STROKE ? Paint.Style.STROKE : Paint.Style.FILL);
		// -90 degrees is twelve o'clock; 25 of 100 sweeps 90 degrees, and useCenter joins the ends
		// to the centre only in fill style.
		canvas.drawArc(oval, -90, 360f * progress / max, style != STROKE, paint);

		if (textIsDisplayable) {
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(textColor);
			paint.setTextSize(textSize);
			paint.setTextAlign(Paint.Align.CENTER);
			// Integer division truncates, so 1 of 3 shows 33%; subtracting the mean of ascent and
			// descent centres the glyphs vertically on cy.
			canvas.drawText(progress * 100 / max + "%", cx, cy - (paint.ascent() + paint.descent()) / 2, paint);
		}
	}
}
