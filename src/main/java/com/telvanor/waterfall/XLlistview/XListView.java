/*
 * Lays out adapter views in columns, putting each item under the column that currently ends
 * highest. It scrolls its content itself, with a Scroller, between a header and a footer that are
 * its first two children. fillItems keeps one child per adapter item and reruns on every data-set
 * change. onMeasure sizes the items to a column's width, and onLayout places them through arrange,
 * which also gives the content height that bounds scrolling. A touch is a drag or a tap: a drag
 * opens the header, pulls the footer or scrolls, and its release refreshes, loads more or flings.
 * A tap reports the item under the finger.
 */
package com.telvanor.waterfall.XLlistview;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListAdapter;
import android.widget.Scroller;

import com.telvanor.R;
import com.telvanor.view.pulltorefresh.XListViewFooter;
import com.telvanor.view.pulltorefresh.XListViewHeader;
import com.telvanor.waterfall.lib.internal.PLA_AdapterView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The waterfall list: the adapter's items in columns (plaColumnNumber, two by default), each
 * placed under the shortest column, between a pull-to-refresh header and a load-more footer. The
 * header is position 0, so item i is reported at position i + 1. Load-more starts disabled.
 */
public class XListView extends PLA_AdapterView<ListAdapter> {
	/** The header and footer follow the finger at this fraction of its travel. */
	private static final float PULL_RESISTANCE = 1.8f;

	private final XListViewHeader mHeader;
	private final XListViewFooter mFooter;
	/**
	 * Item views in adapter order; an index here is the adapter position that clickItemAt uses.
	 */
	private final List<View> mItems = new ArrayList<View>();
	private final int mColumns;
	private final int mColumnPaddingLeft;
	private final int mColumnPaddingRight;
	private final int mTouchSlop;
	private final Scroller mScroller;
	private VelocityTracker mVelocity;
	private ListAdapter mAdapter;
	private IXListViewListener mListener;
	private boolean mPullLoadEnable;
	private boolean mDragging;
	private float mDownY;
	private float mLastY;
	/**
	 * Total height placed by the last layout pass; maxScroll reads it.
	 */
	private int mContentHeight;

	private final DataSetObserver mObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			fillItems();
		}

		@Override
		public void onInvalidated() {
			fillItems();
		}
	};

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PinterestLikeAdapterView);
		int columns = a.getInt(R.styleable.PinterestLikeAdapterView_plaColumnNumber, 2);
		// In landscape the landscape count wins, falling back to the portrait count when it is not
		// set.
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			columns = a.getInt(R.styleable.PinterestLikeAdapterView_plaLandscapeColumnNumber, columns);
		}
		// At least one column, so the divisions by mColumns never divide by zero.
		mColumns = Math.max(1, columns);
		mColumnPaddingLeft = a.getDimensionPixelSize(R.styleable.PinterestLikeAdapterView_plaColumnPaddingLeft, 0);
		mColumnPaddingRight = a.getDimensionPixelSize(R.styleable.PinterestLikeAdapterView_plaColumnPaddingRight, 0);
		a.recycle();
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mScroller = new Scroller(context);
		mHeader = new XListViewHeader(context);
		addView(mHeader);
		mFooter = new XListViewFooter(context);
		mFooter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		addView(mFooter);
		// Hides the footer's content from the start, so load-more stays off until the owner
		// enables it.
		setPullLoadEnable(false);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// Unregisters from the previous adapter so that its changes stop refilling this list.
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mObserver);
		}
		mAdapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(mObserver);
		}
		fillItems();
	}

	public void setPullLoadEnable(boolean enable) {
		mPullLoadEnable = enable;
		mFooter.setContentShown(enable);
	}

	public void setXListViewListener(IXListViewListener listener) {
		mListener = listener;
	}

	/** Shows the refreshing header; the caller sends its own request, so onRefresh is not called. */
	public void startRefresh() {
		mHeader.refreshing();
	}

	public void stopRefresh() {
		mHeader.stopRefresh();
	}

	public void stopLoadMore() {
		mFooter.setLoading(false);
	}

	private void startLoadMore() {
		// Ignored while disabled or already loading, so onLoadMore is not called again before
		// stopLoadMore.
		if (mPullLoadEnable && !mFooter.isLoading()) {
			mFooter.setLoading(true);
			if (mListener != null) {
				mListener.onLoadMore();
			}
		}
	}

	/** One child per item, each view handed back to the adapter to rebind. */
	private void fillItems() {
		int count = mAdapter == null ? 0 : mAdapter.getCount();
		for (int i = 0; i < count; i++) {
			View old = i < mItems.size() ? mItems.get(i) : null;
			// Passing the old view lets the adapter reuse it; only a different view returned
			// replaces the child.
			View view = mAdapter.getView(i, old, this);
			if (view != old) {
				if (old != null) {
					removeView(old);
					mItems.set(i, view);
				} else {
					mItems.add(view);
				}
				addView(view);
			}
		}
		// Children past the new count are dropped from the end, so a shrunk adapter leaves no
		// stale views.
		while (mItems.size() > count) {
			removeView(mItems.remove(mItems.size() - 1));
		}
		requestLayout();
	}

	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	}

	private static void measure(View child, int width) {
		int height = child.getLayoutParams().height;
		// A fixed layout height is kept exactly; otherwise the child takes as much height as it
		// asks for.
		child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), height >= 0
				? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
				: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int inner = width - getPaddingLeft() - getPaddingRight();
		measure(mHeader, inner);
		measure(mFooter, inner);
		// Each column's share of the inner width, minus the column paddings. For example, 720
		// pixels, 2 columns and paddings of 10 and 10 give 340 per item.
		int itemWidth = Math.max(0, inner / mColumns - mColumnPaddingLeft - mColumnPaddingRight);
		for (View item : mItems) {
			measure(item, itemWidth);
		}
		// This pass places nothing and only sums the heights, so a wrap-content list can take its
		// content's height.
		setMeasuredDimension(width, resolveSize(arrange(false), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		mContentHeight = arrange(true);
		// A footer pulled up keeps the list at its end.
		if (getScrollY() > maxScroll() || mFooter.getBottomMargin() > 0) {
			scrollTo(0, maxScroll());
		}
	}

	/** Places the header, the items and the footer (when layout is true); returns their height. */
	private int arrange(boolean layout) {
		int left = getPaddingLeft();
		int right = left + mHeader.getMeasuredWidth();
		int top = getPaddingTop();
		if (layout) {
			mHeader.layout(left, top, right, top + mHeader.getMeasuredHeight());
		}
		top += mHeader.getMeasuredHeight();
		int columnWidth = (right - left) / mColumns;
		int[] bottoms = new int[mColumns];
		Arrays.fill(bottoms, top);
		for (View item : mItems) {
			int column = 0;
			// The column with the smallest bottom wins, and a tie goes to the lower index. With
			// bottoms of 300 and 250, the next item goes in column 1.
			for (int c = 1; c < mColumns; c++) {
				if (bottoms[c] < bottoms[column]) {
					column = c;
				}
			}
			if (layout) {
				int x = left + column * columnWidth + mColumnPaddingLeft;
				item.layout(x, bottoms[column], x + item.getMeasuredWidth(), bottoms[column] + item.getMeasuredHeight());
			}
			bottoms[column] += item.getMeasuredHeight();
		}
		// The footer goes below the tallest column.
		for (int bottom : bottoms) {
			top = Math.max(top, bottom);
		}
		if (layout) {
			mFooter.layout(left, top, right, top + mFooter.getMeasuredHeight());
		}
		return top + mFooter.getMeasuredHeight() + getPaddingBottom();
	}

	private int maxScroll() {
		// Never negative: content shorter than the view cannot scroll.
		return Math.max(0, mContentHeight - getHeight());
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Taps stay with the items' own clickable views; a drag becomes the list's.
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = mLastY = ev.getY();
			// A down while a fling still runs counts as a drag at once, so this touch stops the
			// fling rather than tapping an item.
			mDragging = !mScroller.isFinished();
			mScroller.forceFinished(true);
			break;
		case MotionEvent.ACTION_MOVE:
			// Moves within the touch slop stay with the children as taps.
			if (Math.abs(ev.getY() - mDownY) > mTouchSlop) {
				mDragging = true;
			}
			break;
		}
		return mDragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mVelocity == null) {
			mVelocity = VelocityTracker.obtain();
		}
		mVelocity.addMovement(ev);
		float y = ev.getY();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = mLastY = y;
			mDragging = false;
			mScroller.forceFinished(true);
			break;
		case MotionEvent.ACTION_MOVE:
			if (!mDragging && Math.abs(y - mDownY) > mTouchSlop) {
				mDragging = true;
			}
			if (mDragging) {
				// Each move drags by the change since the last event, not since the down.
				drag(y - mLastY);
			}
			mLastY = y;
			break;
		case MotionEvent.ACTION_UP:
			if (mDragging) {
				release();
			} else {
				// An up with no drag is a tap, matched against the items by position.
				clickItemAt(ev.getX(), y);
			}
			mVelocity.recycle();
			mVelocity = null;
			break;
		case MotionEvent.ACTION_CANCEL:
			// A cancelled gesture still lets go of a pulled header or footer.
			release();
			mVelocity.recycle();
			mVelocity = null;
			break;
		}
		return true;
	}

	private void drag(float dy) {
		// At the top, a pull down opens the header. While the header is open, every move resizes
		// it first, so a push up closes it before any scrolling.
		if (getScrollY() == 0 && (dy > 0 || mHeader.getVisibleHeight() > 0)) {
			mHeader.pull(dy / PULL_RESISTANCE);
		} else if (mPullLoadEnable && getScrollY() >= maxScroll() && (dy < 0 || mFooter.getBottomMargin() > 0)) {
			mFooter.pull(-dy / PULL_RESISTANCE);
		} else {
			// Otherwise this is a plain scroll, held between 0 and maxScroll.
			scrollTo(0, Math.max(0, Math.min(maxScroll(), (int) (getScrollY() - dy))));
		}
	}

	private void release() {
		mDragging = false;
		// The header is checked first; a release that starts a refresh calls only onRefresh.
		if (mHeader.release()) {
			if (mListener != null) {
				mListener.onRefresh();
			}
		} else if (mFooter.release()) {
			startLoadMore();
		} else if (mVelocity != null) {
			// Measured in pixels per second. The fling runs against the finger's velocity and is
			// bounded by the scroll range.
			mVelocity.computeCurrentVelocity(1000);
			mScroller.fling(0, getScrollY(), 0, (int) -mVelocity.getYVelocity(), 0, 0, 0, maxScroll());
			invalidate();
		}
	}

	@Override
	public void computeScroll() {
		// Each frame moves to the scroller's next offset and asks for another frame until the
		// fling ends.
		if (mScroller.computeScrollOffset()) {
			scrollTo(0, mScroller.getCurrY());
			postInvalidate();
		}
	}

	private void clickItemAt(float x, float y) {
		// Items are placed in content coordinates, so the touch is shifted by the scroll.
		int listY = (int) y + getScrollY();
		for (int i = 0; i < mItems.size(); i++) {
			View item = mItems.get(i);
			if (x >= item.getLeft() && x < item.getRight() && listY >= item.getTop() && listY < item.getBottom()) {
				// The position is i + 1 because the header counts as position 0.
				performItemClick(item, i + 1, mAdapter.getItemId(i));
				return;
			}
		}
	}

	/** Told when the header is pulled past its height and let go, and when more is asked for. */
	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}
}
