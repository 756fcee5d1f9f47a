package com.telvanor.view.pulltorefresh;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telvanor.R;

/**
 * The pull-to-refresh header of both XListViews (xlistview_header). Only its lower part shows,
 * as tall as the pull; pulled past the content's height, a release starts a refresh, and the
 * header then stays open until the refresh ends.
 */
public class XListViewHeader extends LinearLayout {
	private static final int STATE_NORMAL = 0;
	private static final int STATE_READY = 1;
	private static final int STATE_REFRESHING = 2;

	private final ImageView mArrow;
	private final ProgressBar mProgressBar;
	private final TextView mHint;
	private final TextView mTime;
	private final int mContentHeight;
	private int mState = -1;

	public XListViewHeader(Context context) {
		super(context);
		setGravity(Gravity.BOTTOM);
		// List params: a ListView takes its header and footer params as they are.
		setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
		LayoutInflater.from(context).inflate(R.layout.xlistview_header, this);
		mArrow = (ImageView) findViewById(R.id.xlistview_header_arrow);
		mProgressBar = (ProgressBar) findViewById(R.id.xlistview_header_progressbar);
		mHint = (TextView) findViewById(R.id.xlistview_header_hint_textview);
		mTime = (TextView) findViewById(R.id.xlistview_header_time_textview);
		mContentHeight = getResources().getDimensionPixelSize(R.dimen.xlistview_head_refersh_height);
		setState(STATE_NORMAL);
	}

	private void setState(int state) {
		if (state == mState) {
			return;
		}
		mState = state;
		mArrow.setVisibility(state == STATE_REFRESHING ? View.INVISIBLE : View.VISIBLE);
		mArrow.setRotation(state == STATE_READY ? 180 : 0);
		mProgressBar.setVisibility(state == STATE_REFRESHING ? View.VISIBLE : View.INVISIBLE);
		mHint.setText(state == STATE_NORMAL ? R.string.xlistview_header_hint_normal
				: state == STATE_READY ? R.string.xlistview_header_hint_ready
						: R.string.xlistview_header_hint_loading);
	}

	public int getVisibleHeight() {
		return getLayoutParams().height;
	}

	private void setVisibleHeight(int height) {
		ViewGroup.LayoutParams lp = getLayoutParams();
		if (lp.height != height) {
			lp.height = height;
			setLayoutParams(lp);
		}
	}

	/** Opens or closes the header by delta pixels, and tells whether a release would refresh. */
	public void pull(float delta) {
		setVisibleHeight(Math.max(0, (int) (getVisibleHeight() + delta)));
		if (mState != STATE_REFRESHING) {
			setState(getVisibleHeight() > mContentHeight ? STATE_READY : STATE_NORMAL);
		}
	}

	/** Ends a pull; true when it starts a refresh. */
	public boolean release() {
		boolean start = mState == STATE_READY;
		if (start) {
			setState(STATE_REFRESHING);
		}
		setVisibleHeight(mState == STATE_REFRESHING ? mContentHeight : 0);
		return start;
	}

	/** Shows the refreshing state, as a release past the content's height does. */
	public void refreshing() {
		setState(STATE_REFRESHING);
		setVisibleHeight(mContentHeight);
	}

	/** Ends a refresh: the header closes. */
	public void stopRefresh() {
		if (mState == STATE_REFRESHING) {
			setState(STATE_NORMAL);
			setVisibleHeight(0);
		}
	}

	public void setContentShown(boolean shown) {
		findViewById(R.id.xlistview_header_content).setVisibility(shown ? View.VISIBLE : View.INVISIBLE);
	}

	public void setTime(String time) {
		mTime.setText(time);
	}
}
