package com.telvanor.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView with a pull-to-refresh header and a load-more footer. The header is added when the
 * list is built, whether pulling is enabled or not, so it is always position 0 and the adapter's
 * row i is position i + 1. Load-more starts disabled.
 */
public class XListView extends ListView {
	/** The header and footer follow the finger at this fraction of its travel. */
	private static final float PULL_RESISTANCE = 1.8f;

	private final XListViewHeader mHeader;
	private final XListViewFooter mFooter;
	private IXListViewListener mListener;
	private boolean mPullRefreshEnable = true;
	private boolean mPullLoadEnable;
	private boolean mFooterAdded;
	private float mLastY = -1;

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mHeader = new XListViewHeader(context);
		addHeaderView(mHeader, null, false);
		mFooter = new XListViewFooter(context);
		mFooter.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		setPullLoadEnable(false);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The footer goes last, after any footer the caller added before its first setAdapter.
		if (!mFooterAdded) {
			mFooterAdded = true;
			addFooterView(mFooter, null, false);
		}
		super.setAdapter(adapter);
	}

	public void setPullRefreshEnable(boolean enable) {
		mPullRefreshEnable = enable;
		mHeader.setContentShown(enable);
	}

	public void setPullLoadEnable(boolean enable) {
		mPullLoadEnable = enable;
		mFooter.setContentShown(enable);
	}

	public void setXListViewListener(IXListViewListener listener) {
		mListener = listener;
	}

	public void stopRefresh() {
		mHeader.stopRefresh();
	}

	public void stopLoadMore() {
		mFooter.setLoading(false);
	}

	public void setRefreshTime(String time) {
		mHeader.setTime(time);
	}

	private void startLoadMore() {
		if (mPullLoadEnable && !mFooter.isLoading()) {
			mFooter.setLoading(true);
			if (mListener != null) {
				mListener.onLoadMore(this);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// A move can come first, when a row took the down.
			float dy = mLastY == -1 ? 0 : (ev.getRawY() - mLastY) / PULL_RESISTANCE;
			mLastY = ev.getRawY();
			if (mPullRefreshEnable && getFirstVisiblePosition() == 0
					&& (dy > 0 || mHeader.getVisibleHeight() > 0)) {
				mHeader.pull(dy);
				setSelection(0);
			} else if (mPullLoadEnable && getLastVisiblePosition() == getCount() - 1
					&& (dy < 0 || mFooter.getBottomMargin() > 0)) {
				mFooter.pull(-dy);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mLastY = -1;
			if (mHeader.release() && mListener != null) {
				mListener.onRefresh(this);
			}
			if (mFooter.release()) {
				startLoadMore();
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	/** Told when the header is pulled past its height and let go, and when more is asked for. */
	public interface IXListViewListener {
		void onRefresh(XListView v);

		void onLoadMore(XListView v);
	}
}
