package com.telvanor.view.pulltorefresh;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import com.telvanor.R;

/**
 * The load-more footer of both XListViews (xlistview_footer): a hint while idle, a spinner while
 * loading. Pulled up past its bottom, a release loads more, as a click on it does.
 */
public class XListViewFooter extends LinearLayout {
	/** Pulled up this far, in pixels, a release loads more. */
	private static final int LOAD_MORE_PULL = 50;

	private final View mContent;
	private final View mProgressBar;
	private final View mHint;
	private boolean mLoading;

	public XListViewFooter(Context context) {
		super(context);
		setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
				AbsListView.LayoutParams.WRAP_CONTENT));
		LayoutInflater.from(context).inflate(R.layout.xlistview_footer, this);
		mContent = findViewById(R.id.xlistview_footer_content);
		mProgressBar = findViewById(R.id.xlistview_footer_progressbar);
		mHint = findViewById(R.id.xlistview_footer_hint_textview);
	}

	/** A hidden footer takes no room. */
	public void setContentShown(boolean shown) {
		mContent.setVisibility(shown ? View.VISIBLE : View.GONE);
	}

	public boolean isLoading() {
		return mLoading;
	}

	public void setLoading(boolean loading) {
		mLoading = loading;
		mProgressBar.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
		mHint.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
	}

	public int getBottomMargin() {
		return ((LinearLayout.LayoutParams) mContent.getLayoutParams()).bottomMargin;
	}

	/** Pulls the footer up by delta pixels (down when negative). */
	public void pull(float delta) {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mContent.getLayoutParams();
		lp.bottomMargin = Math.max(0, (int) (lp.bottomMargin + delta));
		mContent.setLayoutParams(lp);
	}

	/** Ends a pull; true when it was far enough to load more. */
	public boolean release() {
		int pulled = getBottomMargin();
		if (pulled > 0) {
			pull(-pulled);
		}
		return pulled > LOAD_MORE_PULL;
	}
}
