/*
 * Draws a growing, fading circle over its children after a finger lifts, and can pulse its own
 * scale about its centre. A tap records the point and start time and posts the finish task; each
 * draw works out the ripple's size and alpha from the elapsed time and schedules the next frame,
 * until finish clears start and notifies the listener.
 */
package com.telvanor.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

import com.telvanor.R;

/**
 * A tap spreads a ripple (rv_color, rv_alpha) from the touch, or from the middle with
 * rv_centered, over rv_rippleDuration; with rv_zoom the layout also swells to rv_zoomScale. When
 * the ripple ends, the RippleFinishListener hears it with this view's id.
 */
public class RippleLayout extends RelativeLayout {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final int alpha;
	private final int frameRate;
	private final int rippleDuration;
	private final int zoomDuration;
	private final boolean centered;
	private final int ripplePadding;
	private final boolean zoom;
	private final float zoomScale;
	private RippleFinishListener listener;
	private float x;
	private float y;
	/** When the running ripple began; -1 when none runs. */
	private long start = -1;

	private final Runnable finish = new Runnable() {
		@Override
		public void run() {
			start = -1;
			invalidate();
			if (listener != null) {
				listener.rippleFinish(getId());
			}
		}
	};

	public RippleLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RippleView);
		paint.setColor(a.getColor(R.styleable.RippleView_rv_color, 0xFFFFFFFF));
		// Paint alpha from 0 to 255; it replaces rv_color's own alpha on every frame.
		alpha = a.getInteger(R.styleable.RippleView_rv_alpha, 90);
		frameRate = a.getInteger(R.styleable.RippleView_rv_framerate, 10);
		rippleDuration = a.getInteger(R.styleable.RippleView_rv_rippleDuration, 400);
		zoomDuration = a.getInteger(R.styleable.RippleView_rv_zoomDuration, 200);
		centered = a.getBoolean(R.styleable.RippleView_rv_centered, false);
		ripplePadding = a.getDimensionPixelSize(R.styleable.RippleView_rv_ripplePadding, 0);
		zoom = a.getBoolean(R.styleable.RippleView_rv_zoom, false);
		zoomScale = a.getFloat(R.styleable.RippleView_rv_zoomScale, 1.03f);
		a.recycle();
		setWillNotDraw(false);
	}

	public void setRippleFinishListener(RippleFinishListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return super.onTouchEvent(event);
		}
		// A lift while a ripple runs starts nothing new, so one ripple posts finish only once.
		if (event.getAction() == MotionEvent.ACTION_UP && start == -1) {
			x = centered ? getWidth() / 2f : event.getX();
			y = centered ? getHeight() / 2f : event.getY();
			start = SystemClock.uptimeMillis();
			if (zoom) {
				ScaleAnimation scale = new ScaleAnimation(1, zoomScale, 1, zoomScale,
						Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
				scale.setDuration(zoomDuration);
				scale.setRepeatMode(Animation.REVERSE);
				// Grows to zoomScale over zoomDuration, then plays back once, so the pulse lasts
				// twice zoomDuration.
				scale.setRepeatCount(1);
				startAnimation(scale);
			}
			postDelayed(finish, rippleDuration);
			invalidate();
		}
		// Returning true keeps the rest of the gesture coming here after a down.
		return true;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (start == -1) {
			return;
		}
		// Elapsed share of rippleDuration, capped at 1: with the 400 ms default, 200 ms in gives
		// 0.5, a circle of half the full radius at alpha 45.
		float done = Math.min(1, (SystemClock.uptimeMillis() - start) / (float) rippleDuration);
		float radius = Math.max(getWidth(), getHeight()) - ripplePadding;
		paint.setAlpha((int) (alpha * (1 - done)));
		canvas.drawCircle(x, y, radius * done, paint);
		// Keeps redrawing every frameRate ms until finish sets start to -1 and the early return
		// ends the loop.
		postInvalidateDelayed(frameRate);
	}

	public interface RippleFinishListener {
		void rippleFinish(int id);
	}
}
