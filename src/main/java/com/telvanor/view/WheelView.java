/*
 * Shows the adapter's items as centred text rows around a marked middle band, the current one
 * darker. A drag moves the rows through scrollBy, which changes the current item past half a row;
 * on release a Scroller fling keeps feeding distances through computeScroll, and once it ends a
 * short scroll settles the offset to zero. setCurrentItem clamps and notifies listeners only on a
 * real change.
 */
package com.telvanor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Scroller;

import com.telvanor.adapter.WheelAdapter;
import com.telvanor.helpr.OnWheelChangedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker: the adapter's items with the current one in the middle band. It follows a
 * drag or a fling and settles on an item. Its listeners hear each change of the current item.
 */
public class WheelView extends View {
	private static final int VISIBLE_ITEMS = 5;
	/** A fling or settle is followed as a Scroller position; this bounds it. */
	private static final int FLING_RANGE = 1000000;

	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Scroller mScroller;
	private final List<OnWheelChangedListener> mChangedListeners = new ArrayList<OnWheelChangedListener>();
	private WheelAdapter mAdapter;
	private int mCurrentItem;
	/** How far the current item sits below the middle, in pixels, while scrolling. */
	private float mOffset;
	private boolean mScrolling;
	private float mLastY;
	/**
	 * The Scroller position already applied, so each frame passes only the new distance to
	 * scrollBy.
	 */
	private int mLastScrollerY;
	private VelocityTracker mVelocity;

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScroller = new Scroller(context);
		mPaint.setTextAlign(Paint.Align.CENTER);
		setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
	}

	public void setTextSize(float size) {
		mPaint.setTextSize(size);
		// Row height and the measured size both follow the text size.
		requestLayout();
		invalidate();
	}

	/** The current item stays, within the new adapter's range. */
	public void setAdapter(WheelAdapter adapter) {
		mAdapter = adapter;
		requestLayout();
		// Re-clamps to the new count and notifies listeners if the index moved: a day index of 30
		// with a 30-item adapter becomes 29.
		setCurrentItem(mCurrentItem);
		invalidate();
	}

	public int getCurrentItem() {
		return mCurrentItem;
	}

	public void setCurrentItem(int index) {
		// An adapter must be set first; the index is kept between 0 and the last item.
		int item = Math.max(0, Math.min(mAdapter.getItemsCount() - 1, index));
		if (item != mCurrentItem) {
			int old = mCurrentItem;
			mCurrentItem = item;
			for (OnWheelChangedListener listener : mChangedListeners) {
				listener.onChanged(this, old, item);
			}
			invalidate();
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		mChangedListeners.add(listener);
	}

	private int itemHeight() {
		// Each row is twice the text size tall, which sets both the band and the distance per
		// item.
		return (int) (mPaint.getTextSize() * 2);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int length = mAdapter == null ? 2 : mAdapter.getMaximumLength();
		// Room for the widest item plus one digit on each side, measured with the width of "0".
		int width = (int) mPaint.measureText("0") * (length + 2) + getPaddingLeft() + getPaddingRight();
		int height = itemHeight() * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (mAdapter == null) {
			return;
		}
		int itemHeight = itemHeight();
		float middle = getHeight() / 2f;
		mPaint.setColor(0xFFB0B0B0);
		canvas.drawLine(0, middle - itemHeight / 2f, getWidth(), middle - itemHeight / 2f, mPaint);
		canvas.drawLine(0, middle + itemHeight / 2f, getWidth(), middle + itemHeight / 2f, mPaint);
		float baseline = -(mPaint.ascent() + mPaint.descent()) / 2;
		// Three rows each side of the current one, one more than fit, so a row sliding in while
		// scrolling is already drawn.
		for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
			int index = mCurrentItem + i;
			if (index >= 0 && index < mAdapter.getItemsCount()) {
				mPaint.setColor(i == 0 ? 0xFF222222 : 0xFF8A8A8A);
				canvas.drawText(mAdapter.getItem(index), getWidth() / 2f, middle + i * itemHeight + mOffset + baseline, mPaint);
			}
		}
	}

	/** Moves the items by dy pixels; past half an item the next one becomes current. */
	private void scrollBy(float dy) {
		int itemHeight = itemHeight();
		mOffset += dy;
		// With a 40 px row and an offset of 25 after a drag down, round gives 1, so the previous
		// item becomes current.
		int target = mCurrentItem - Math.round(mOffset / itemHeight);
		int last = mAdapter.getItemsCount() - 1;
		target = Math.max(0, Math.min(last, target));
		// Keeps the rows where the finger put them: in that example the offset becomes 25 - 40 =
		// -15.
		mOffset -= (mCurrentItem - target) * itemHeight;
		setCurrentItem(target);
		// The ends give at most half an item.
		if (target == 0) {
			mOffset = Math.min(mOffset, itemHeight / 2f);
		}
		if (target == last) {
			mOffset = Math.max(mOffset, -itemHeight / 2f);
		}
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mAdapter == null) {
			return true;
		}
		if (mVelocity == null) {
			mVelocity = VelocityTracker.obtain();
		}
		mVelocity.addMovement(event);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Stops a scrolling parent from taking over the drag once the wheel has the down.
			getParent().requestDisallowInterceptTouchEvent(true);
			mScroller.forceFinished(true);
			mLastY = event.getY();
			mScrolling = true;
			break;
		case MotionEvent.ACTION_MOVE:
			scrollBy(event.getY() - mLastY);
			mLastY = event.getY();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mVelocity.computeCurrentVelocity(1000);
			mLastScrollerY = 0;
			// Starts from 0 so computeScroll can feed scrollBy the distance travelled since the
			// last frame.
			mScroller.fling(0, 0, 0, (int) mVelocity.getYVelocity(), 0, 0, -FLING_RANGE, FLING_RANGE);
			mVelocity.recycle();
			// Clearing the tracker tells computeScroll the finger is up; while it exists
			// computeScroll does nothing.
			mVelocity = null;
			invalidate();
			break;
		}
		return true;
	}

	@Override
	public void computeScroll() {
		if (!mScrolling || mVelocity != null) {
			return;
		}
		if (mScroller.computeScrollOffset()) {
			scrollBy(mScroller.getCurrY() - mLastScrollerY);
			mLastScrollerY = mScroller.getCurrY();
			invalidate();
		} else if (Math.abs(mOffset) >= 1) {
			// Settles the current item into the middle band.
			mLastScrollerY = 0;
			mScroller.startScroll(0, 0, 0, (int) -mOffset, 200);
			invalidate();
		} else {
			mOffset = 0;
			mScrolling = false;
			invalidate();
		}
	}
}
