/*
 * Covers the favourites screen. The user favourites a log and a destination through the back end,
 * then opens favourites from the third card of their own profile gallery. Each tab's content
 * activity is started directly from the intent in its TabHost spec. swipeAndDelete drags the only
 * row left, taps the revealed delete button, and the back end's list must then be empty. The
 * second test swipes two rows before any answer arrives and checks that both rows go.
 */
package com.telvanor.social;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TabHost;

import com.telvanor.R;
import com.telvanor.activity.MyCollectionActivity;
import com.telvanor.activity.MyDestActivity;
import com.telvanor.activity.MyDiaryActivity;
import com.telvanor.activity.MyMainActivity;
import com.telvanor.utils.SafeSharePreferenceUtils;

import org.junit.Test;

/** The favourite logs and destinations, and taking one off by swiping its row. */
public class FavouritesTest extends SocialTest {

	@Test
	public void favouriteLogsAndDestinationsSwipedAway() throws Exception {
		String[] buddy = diver("鲸鲨", 0, 0);
		final String logId = publish(buddy[1], "content", "海里见", "diveDate", "2025-05-01", "open", "1", "destinationID", "5",
				"destinationName", "仙本那");
		signUp("收藏家");
		startSignedIn();
		// The session is read only after startSignedIn, so the as calls below act as the signed-in
		// user.
		final String me = SafeSharePreferenceUtils.getString("hiker_sessionid", "");
		as(me, "favoriteLog/" + logId, null);
		as(me, "favoriteDestn/2", null);
		final MyMainActivity mine = tab(MyMainActivity.class);
		// The gallery must have its three cards before index 2, the favourites card, can be
		// clicked.
		waitFor(() -> ((ViewGroup) mine.findViewById(R.id.my_main_gallery)).getChildCount() == 3);
		((ViewGroup) mine.findViewById(R.id.my_main_gallery)).getChildAt(2).performClick();
		MyCollectionActivity favourites = next(mine, MyCollectionActivity.class);
		TabHost tabs = favourites.getTabHost();

		// The tabs' contents are not running on their own here, so the "one" spec's intent is used
		// to start the logs tab by hand.
		MyDiaryActivity logs = start(MyDiaryActivity.class, shadowOf(shadowOf(tabs).getSpecByTag("one")).getContentAsIntent());
		swipeAndDelete(logs, "仙本那", R.id.textView_destinationName);
		// The UI removing the row does not prove the server deleted it, so the back end is polled
		// until its list is empty.
		waitFor(() -> as(me, "getUserFavoriteLogs/" + userId + "/1", null).getJSONArray("logs").isEmpty());
		MyDestActivity places = start(MyDestActivity.class, shadowOf(shadowOf(tabs).getSpecByTag("two")).getContentAsIntent());
		swipeAndDelete(places, "阿尼洛", R.id.mydest_nametv);
		waitFor(() -> as(me, "getUserFavoriteDestns/" + userId + "/1", null).getJSONArray("destns").isEmpty());
	}

	/** Two rows deleted before the first answer: each answer removes its own row. */
	@Test
	public void twoDestinationsSwipedAwayBeforeTheFirstAnswer() throws Exception {
		signUp("收藏家");
		startSignedIn();
		String me = SafeSharePreferenceUtils.getString("hiker_sessionid", "");
		as(me, "favoriteDestn/2", null);
		as(me, "favoriteDestn/3", null);
		final MyMainActivity mine = tab(MyMainActivity.class);
		waitFor(() -> ((ViewGroup) mine.findViewById(R.id.my_main_gallery)).getChildCount() == 3);
		((ViewGroup) mine.findViewById(R.id.my_main_gallery)).getChildAt(2).performClick();
		TabHost tabs = next(mine, MyCollectionActivity.class).getTabHost();
		MyDestActivity places = start(MyDestActivity.class, shadowOf(shadowOf(tabs).getSpecByTag("two")).getContentAsIntent());
		final ListView list = places.findViewById(R.id.mydiary_listView);
		// Both favourited destinations must be laid out as rows before they are swiped.
		waitFor(() -> list.getChildCount() == 2);
		for (int i = 0; i < 2; i++) {
			// Laid out here: running the main looper would deliver the first answer.
			shadowOf(list).populateItems();
			// Aims at the vertical middle of row i; the swipe below moves from x 90 to x 10, 80
			// pixels to the left.
			int y = list.getChildAt(i).getTop() + list.getChildAt(i).getHeight() / 2;
			long t = SystemClock.uptimeMillis();
			list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 90, y, 0));
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, y, 0));
			// Lays the list out again after the swipe so the row is rebuilt with its revealed
			// button as child 1 before the click.
			shadowOf(list).populateItems();
			((ViewGroup) list.getChildAt(i)).getChildAt(1).performClick();
		}
		// Each delete answer has to remove its own row; if both answers hit the same row, one row
		// would be left and this wait would fail.
		waitFor(() -> list.getAdapter().getCount() == 0);
		assertEquals(0, as(me, "getUserFavoriteDestns/" + userId + "/1", null).getJSONArray("destns").size());
	}

	/** Waits for the single favourite, swipes its row to the left and taps the delete button. */
	private static void swipeAndDelete(Activity screen, String name, int nameView) {
		final ListView list = screen.findViewById(R.id.mydiary_listView);
		waitFor(() -> list.getChildCount() == 1);
		assertEquals(name, text(list.getChildAt(0), nameView));
		// Row 0's top is taken as 0, so half its height is the middle of the first row.
		int y = list.getChildAt(0).getHeight() / 2;
		long t = SystemClock.uptimeMillis();
		// A 200-pixel drag to the left, from x 300 to 100, is what reveals the row's delete
		// button.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, y, 0));
		// The swiped row gains a second child, and that child is the delete button tapped next.
		waitFor(() -> ((ViewGroup) list.getChildAt(0)).getChildCount() == 2);
		View delete = ((ViewGroup) list.getChildAt(0)).getChildAt(1);
		delete.performClick();
		waitFor(() -> list.getAdapter().getCount() == 0);
	}
}
