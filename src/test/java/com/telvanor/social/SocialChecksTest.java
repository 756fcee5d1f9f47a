/*
 * Covers the follow buttons and the limits of the social screens. It toggles follow on a nearby
 * row, keeps loading pages until an empty one hides the footer, toggles follow on the profile, and
 * checks the search screen's empty-keyword refusal and its row follow button. following asks the
 * back end whether the user's first buddies page holds the id, so each toggle is checked on the
 * server as well as in the UI.
 */
package com.telvanor.social;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.telvanor.R;
import com.telvanor.activity.BuddyInfoActivity;
import com.telvanor.activity.FindMainActivityNew;
import com.telvanor.activity.SearchActivity;

import java.util.Map;

import org.junit.Test;

/** The follow toggles of the social screens, the end of paging and the search's keyword check. */
public class SocialChecksTest extends SocialTest {

	@Test
	public void followButtonsToggleAndPagingStopsAtAnEmptyPage() throws Exception {
		final String buddy = diver("海胆", 30.0, 120.0)[0];
		signUp("查验员");
		// 0.01 degrees of longitude at 30 degrees north is about 0.96 km, close enough for the
		// buddy to be listed nearby.
		locate(30.0, 120.01);
		startSignedIn();
		final FindMainActivityNew find = tab(FindMainActivityNew.class);
		final ListView buddies = find.findViewById(R.id.listview_buddies);
		waitFor(() -> buddies.getAdapter().getCount() > 2);
		int row = rowOf(buddies, "userID", buddy);
		// The same map object is read after each tap, so the adapter is expected to update the
		// item in place.
		final Map<?, ?> item = (Map<?, ?>) buddies.getAdapter().getItem(row);
		buddies.getAdapter().getView(row, null, buddies).findViewById(R.id.button_foucs).performClick();
		waitFor(() -> Integer.valueOf(1).equals(item.get("isFollow")) && following(buddy));
		buddies.getAdapter().getView(row, null, buddies).findViewById(R.id.button_foucs).performClick();
		waitFor(() -> Integer.valueOf(0).equals(item.get("isFollow")) && !following(buddy));
		// Load-more goes on until a page comes back empty, which hides the footer.
		final View more = buddies.getAdapter().getView(buddies.getAdapter().getCount() - 1, null, buddies)
				.findViewById(R.id.xlistview_footer_content);
		// Each turn must either add rows or hide the footer, otherwise waitFor fails; the loop
		// ends only when the footer is no longer VISIBLE.
		while (more.getVisibility() == View.VISIBLE) {
			final int before = buddies.getAdapter().getCount();
			((View) more.getParent()).performClick();
			waitFor(() -> buddies.getAdapter().getCount() > before || more.getVisibility() == View.GONE);
		}

		buddies.performItemClick(buddies.getAdapter().getView(row, null, buddies), row, 0);
		final BuddyInfoActivity profile = next(find, BuddyInfoActivity.class);
		// Waits for the follow button's listener to be set before tapping it, since an earlier
		// click would do nothing.
		waitFor(() -> profile.findViewById(R.id.mymain_attentionimg).hasOnClickListeners());
		profile.findViewById(R.id.mymain_attentionimg).performClick();
		waitFor(() -> "关注成功".equals(toast()));
		profile.findViewById(R.id.mymain_attentionimg).performClick();
		waitFor(() -> "取消关注成功".equals(toast()));
		// After the follow and the unfollow, the buddy must be absent from the back end's list.
		assertEquals(false, following(buddy));
	}

	@Test
	public void buddySearchNeedsAKeywordAndFollowsFromItsRow() throws Exception {
		// The nanoTime suffix makes the nickname unique, so rowOf picks this diver out of the
		// keyword's results.
		final String buddy = diver("蓑鲉" + System.nanoTime(), 0, 0)[0];
		signUp("寻找者");
		startSignedIn();
		SearchActivity search = start(SearchActivity.class, new Intent().putExtra("type", "buddy"));
		search.findViewById(R.id.buttonsearch).performClick();
		// Searching with an empty keyword is refused with this toast.
		assertEquals("请输入关键字搜索", toast());
		((EditText) search.findViewById(R.id.edittext)).setText("蓑鲉");
		search.findViewById(R.id.buttonsearch).performClick();
		final ListView found = search.findViewById(R.id.listview);
		waitFor(() -> found.getAdapter().getCount() > 2);
		int row = rowOf(found, "userID", buddy);
		final Map<?, ?> item = (Map<?, ?>) found.getAdapter().getItem(row);
		found.getAdapter().getView(row, null, found).findViewById(R.id.button_search_sendmsg).performClick();
		// In search results the follow flag is the string "1" or "0", while the nearby list holds
		// it as an Integer under isFollow.
		waitFor(() -> "1".equals(item.get("followed")) && following(buddy));
		found.getAdapter().getView(row, null, found).findViewById(R.id.button_search_sendmsg).performClick();
		waitFor(() -> "0".equals(item.get("followed")) && !following(buddy));
	}

	private boolean following(String buddy) throws Exception {
		// The quotes around the id keep a longer id that contains it from matching.
		return call("getUserBuddies/" + userId + "/1").toJSONString().contains("\"" + buddy + "\"");
	}
}
