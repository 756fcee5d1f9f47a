/*
 * Places a buddy about 1.5 km from the device's reported position and checks the find tab. The
 * buddy must appear in the nearby list and, once the page has finished loading, in the map's data.
 * The test then checks the distance text, the follow and message buttons, paging of the dive sites
 * list, and that the logs page opens the buddy's log.
 */
package com.telvanor.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.telvanor.R;
import com.telvanor.activity.ComposeChatActivity;
import com.telvanor.activity.FindMainActivityNew;
import com.telvanor.activity.LogDetailsActivity;

import java.util.Map;

import org.junit.Test;

/** What is near the device's location, on the map and in the sliding lists. */
public class NearbyTest extends SocialTest {

	@Test
	public void nearbyDiversAndSitesOnTheMapAndInPages() throws Exception {
		String[] buddy = diver("海龟", 22.31, 114.21);
		// A log with no destination is placed where its diver is.
		String logId = publish(buddy[1], "content", "海里见", "diveDate", "2025-05-01", "open", "1", "destinationID", "0",
				"destinationName", "维港");
		signUp("我");
		locate(22.3, 114.2);
		startSignedIn();
		final FindMainActivityNew find = tab(FindMainActivityNew.class);
		final ListView buddies = find.findViewById(R.id.listview_buddies);
		waitFor(() -> buddies.getAdapter().getCount() > 2);
		int row = rowOf(buddies, "userID", buddy[0]);

		WebView map = find.findViewById(R.id.webview);
		// The page-finished callback is called by hand; after it, the last loaded URL must carry
		// the buddy's id under itemId.
		shadowOf(map).getWebViewClient().onPageFinished(map, "file:///android_asset/html/find_googlemap.html");
		assertTrue(shadowOf(map).getLastLoadedUrl().contains("\"itemId\":\"" + buddy[0] + "\""));

		View line = buddies.getAdapter().getView(row, null, buddies);
		assertEquals("1.5km", text(line, R.id.textView_distance));
		Map<?, ?> item = (Map<?, ?>) buddies.getAdapter().getItem(row);
		line.findViewById(R.id.button_foucs).performClick();
		// Waits both for the row's item to show the follow and for the back end's buddy list to
		// contain the buddy.
		waitFor(() -> Integer.valueOf(1).equals(item.get("isFollow"))
				&& call("getUserBuddies/" + userId + "/1").toJSONString().contains(buddy[0]));
		buddies.getAdapter().getView(row, null, buddies).findViewById(R.id.button_sendmsg).performClick();
		Intent chat = opened(find, ComposeChatActivity.class);
		assertEquals(buddy[0], chat.getStringExtra("toUserID"));

		// 16 dive sites: a page of 10, then the footer asks for the rest.
		find.findViewById(102).performClick();
		final ListView sites = find.findViewById(R.id.listview_diveSites);
		// The first page of 10 sites plus 2 positions; position 11 is the footer that asks for the
		// remaining 6.
		waitFor(() -> sites.getAdapter().getCount() == 10 + 2);
		sites.getAdapter().getView(11, null, sites).performClick();
		waitFor(() -> sites.getAdapter().getCount() == 16 + 2);

		find.findViewById(104).performClick();
		final ListView logs = find.findViewById(R.id.listview_logs);
		waitFor(() -> logs.getAdapter().getCount() > 2);
		// The log must be listed on the logs page; rowOf fails the test if no row holds its id.
		row = rowOf(logs, "diveLogID", logId);
		logs.performItemClick(logs.getAdapter().getView(row, null, logs), row, 0);
		Intent log = opened(find, LogDetailsActivity.class);
		assertEquals(logId, log.getStringExtra("diveLogID"));
	}
}
