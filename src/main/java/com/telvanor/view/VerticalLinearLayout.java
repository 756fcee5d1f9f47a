package com.telvanor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Pages stacked vertically, one child a page, each as big as the layout. A swipe up or down of a
 * third of a page, or a quick one, moves to the next or previous page, which snaps into place;
 * the OnPageChangeListener hears the new page's index.
 */
public class VerticalLinearLayout extends ViewGroup {
	/** A swipe this fast, in pixels a second, turns the page whatever its length. */
	private static final int FLING_VELOCITY = 600;

	private final Scroller mScroller;
	private VelocityTracker mVelocity;
	private OnPageChangeListener mListener;
	private int mCurrentPage;
	private float mLastY;

	public VerticalLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScroller = new Scroller(context);
	}

	public void setOnPageChangeListener(OnPageChangeListener listener) {
		mListener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
		int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(width, height);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int height = b - t;
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).layout(0, i * height, r - l, (i + 1) * height);
		}
		scrollTo(0, mCurrentPage * height);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mVelocity == null) {
			mVelocity = VelocityTracker.obtain();
		}
		mVelocity.addMovement(event);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mScroller.forceFinished(true);
			mLastY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			int max = Math.max(0, (getChildCount() - 1) * getHeight());
			scrollTo(0, Math.max(0, Math.min(max, (int) (getScrollY() + mLastY - event.getY()))));
			mLastY = event.getY();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mVelocity.computeCurrentVelocity(1000);
			float velocity = mVelocity.getYVelocity();
			mVelocity.recycle();
			mVelocity = null;
			int moved = getScrollY() - mCurrentPage * getHeight();
			int page = mCurrentPage;
			if (moved > getHeight() / 3 || velocity < -FLING_VELOCITY) {
				page++;
			} else if (moved < -getHeight() / 3 || velocity > FLING_VELOCITY) {
				page--;
			}
			page = Math.max(0, Math.min(getChildCount() - 1, page));
			mScroller.startScroll(0, getScrollY(), 0, page * getHeight() - getScrollY(), 300);
			invalidate();
			if (page != mCurrentPage) {
				mCurrentPage = page;
				if (mListener != null) {
					mListener.onPageChange(page);
				}
			}
			break;
		}
		return true;
	}

	@Override
	public void computeScroll() {
		if (mScroller.computeScrollOffset()) {
			scrollTo(0, mScroller.getCurrY());
			postInvalidate();
		}
	}

	public interface OnPageChangeListener {
		void onPageChange(int currentPage);
	}
}
