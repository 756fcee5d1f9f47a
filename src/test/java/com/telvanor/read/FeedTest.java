/*
 * Drives the feed's three list tabs, paging, pull to refresh and the offline cache against the
 * backend. Each XListView has a header and a footer before its log cards, which card skips by
 * offsetting 2. Tabs are switched by clicking the views with ids 102 and 103, which show the hot
 * and following lists. The tests also check that a feed started offline shows the last cached
 * page, and that a late refresh does not spill into the tab switched to.
 */
package com.telvanor.read;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.telvanor.R;
import com.telvanor.activity.LogDetailsActivity;
import com.telvanor.activity.TheLogMainActivity;
import com.telvanor.waterfall.XLlistview.XListView;

import org.junit.Test;

/** The dive-log feed. */
public class FeedTest extends ReadTest {

	/** Item i of a waterfall list (its header and footer come first). */
	private static String card(XListView list, int i) {
		// Child 0 is the header and child 1 the footer, so item i is child 2 + i; for example,
		// item 10 is child 12.
		return text(list.getChildAt(2 + i), R.id.tw_logdivemsg);
	}

	@Test
	public void threeTabsListLogsAndACardOpensItsLog() throws Exception {
		signUp("Bob");
		String bob = userId, log = publish(session(), "content", "Sardine storm at dawn", "destinationName", "宿雾");
		signUp("Ann");
		as(session(), "follow/" + bob, null);
		TheLogMainActivity feed = signedInFeed();
		XListView latest = (XListView) feed.findViewById(R.id.thelog_list_new);
		// More than two children means at least one card beyond the header and footer.
		waitFor(() -> latest.getChildCount() > 2);
		assertEquals("Sardine storm at dawn", card(latest, 0));

		feed.findViewById(102).performClick();
		XListView hot = (XListView) feed.findViewById(R.id.thelog_list_hot);
		waitFor(() -> hot.getChildCount() > 2);
		assertEquals(View.GONE, latest.getVisibility());
		feed.findViewById(103).performClick();
		XListView following = (XListView) feed.findViewById(R.id.thelog_list_my);
		// Exactly three children means one card: Ann follows only Bob, who has one log.
		waitFor(() -> following.getChildCount() == 3);
		assertEquals(View.VISIBLE, following.getVisibility());
		assertEquals("Sardine storm at dawn", card(following, 0));

		View item = following.getChildAt(2);
		// A touch at the card's position, rather than performClick, drives the list's own item
		// handling.
		tap(following, item.getLeft() + 10, item.getTop() + 10);
		assertEquals(log, next(feed, LogDetailsActivity.class).getIntent().getStringExtra("diveLogID"));
	}

	@Test
	public void loadsMoreRefreshesAndShowsTheCachedPageOffline() throws Exception {
		signUp("Cy");
		String sid = session();
		// Eleven logs exceed one page: the first answer gives 10 cards, which with the header and
		// footer make 12 children, and the footer then loads the 11th.
		for (int i = 0; i < 11; i++) {
			publish(sid, "content", "dive " + i);
		}
		TheLogMainActivity feed = start(TheLogMainActivity.class, new Intent());
		XListView latest = (XListView) feed.findViewById(R.id.thelog_list_new);
		waitFor(() -> latest.getChildCount() == 12);

		// Offline, a new feed shows the page cached from the last answer. This comes first: a later
		// request also hands back the cached page from another thread, which writes it again and
		// may come after the server's answer.
		ConnectivityManager cm = (ConnectivityManager) feed.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = cm.getActiveNetworkInfo();
		// With no active network the app treats itself as offline; the saved info is restored
		// afterwards.
		shadowOf(cm).setActiveNetworkInfo(null);
		TheLogMainActivity offline = start(TheLogMainActivity.class, new Intent());
		XListView cached = (XListView) offline.findViewById(R.id.thelog_list_new);
		waitFor(() -> cached.getChildCount() == 12);
		// Logs are newest first, so the first cached card is dive 10.
		assertEquals("dive 10", card(cached, 0));
		// Child 1 is the footer; loading more is refused offline with a toast.
		cached.getChildAt(1).performClick();
		assertEquals("网络不可用，请检查网络设置", toast());
		shadowOf(cm).setActiveNetworkInfo(online);

		latest.getChildAt(1).performClick();
		waitFor(() -> latest.getChildCount() > 12);
		assertEquals("dive 0", card(latest, 10));

		// After a new log, the refresh replaces the list rather than adding to it: fresh comes
		// first and there are still 12 children, one page.
		publish(sid, "content", "fresh");
		long t = SystemClock.uptimeMillis();
		latest.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
		for (int y = 60; y <= 460; y += 100) {
			latest.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 50, y, 0));
		}
		latest.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 50, 460, 0));
		waitFor(() -> card(latest, 0).equals("fresh"));
		assertEquals(12, latest.getChildCount());
	}

	@Test
	public void aRefreshAnsweredAfterATabSwitchStaysWithItsTab() throws Exception {
		signUp("Dee");
		publish(session(), "content", "Manta cleaning station");
		TheLogMainActivity feed = start(TheLogMainActivity.class, new Intent());
		XListView latest = (XListView) feed.findViewById(R.id.thelog_list_new);
		View spinner = latest.findViewById(R.id.xlistview_header_progressbar);
		// The first load must have ended, so any later spinner shown belongs to the pull below.
		waitFor(() -> latest.getChildCount() > 2 && spinner.getVisibility() != View.VISIBLE);

		// A pull to refresh, then the hot tab before the refresh is answered.
		long t = SystemClock.uptimeMillis();
		latest.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
		// One long move and a release start a refresh, which shows the header spinner at once.
		latest.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 50, 460, 0));
		latest.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 50, 460, 0));
		assertEquals(View.VISIBLE, spinner.getVisibility());
		feed.findViewById(102).performClick();
		XListView hot = (XListView) feed.findViewById(R.id.thelog_list_hot);
		// Waits until the hot tab has loaded and the spinner has stopped. It also stops if the hot
		// list outgrows the latest list, which the equality check then reports.
		waitFor(() -> hot.getChildCount() > latest.getChildCount()
				|| hot.getChildCount() > 2 && spinner.getVisibility() != View.VISIBLE);
		assertEquals(latest.getChildCount(), hot.getChildCount());
		assertEquals(View.INVISIBLE, spinner.getVisibility());
	}
}
