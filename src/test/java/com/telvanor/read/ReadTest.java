package com.telvanor.read;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.telvanor.AppTest;
import com.telvanor.R;
import com.telvanor.activity.LogDetailsActivity;
import com.telvanor.activity.TheLogMainActivity;
import com.telvanor.waterfall.XLlistview.XListView;

/** The reading jobs' tests: other divers' logs, comments and requests, made on the back end. */
public abstract class ReadTest extends AppTest {

	/** Signs in as the last signUp; the log feed, the first tab. */
	protected TheLogMainActivity signedInFeed() {
		startSignedIn();
		return tab(TheLogMainActivity.class);
	}

	/** Signs in as the last signUp and taps the newest card of the feed; the log, once shown. */
	protected LogDetailsActivity openNewestLog() {
		TheLogMainActivity feed = signedInFeed();
		XListView latest = (XListView) feed.findViewById(R.id.thelog_list_new);
		waitFor(() -> latest.getChildCount() > 2);
		View card = latest.getChildAt(2);
		tap(latest, card.getLeft() + 10, card.getTop() + 10);
		LogDetailsActivity log = next(feed, LogDetailsActivity.class);
		waitFor(() -> text(log, R.id.tw_logdatacontent).length() > 0);
		return log;
	}

	/** A finger's tap at x, y inside v. */
	protected static void tap(View v, float x, float y) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	protected static int shown(Activity a, int id) {
		return a.findViewById(id).getVisibility();
	}
}
