/*
 * Covers the add-buddy screen opened from the trips tab's menu. It pages through the
 * recommendation list until a newly registered diver appears, then follows and unfollows that
 * diver, checking each change against the back end's buddy list. After that it taps invite and
 * runs the search screen twice: once for the user's own nickname and once for the diver's. The
 * scan skips the first and last adapter positions, and the last position is the load-more footer.
 */
package com.telvanor.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.telvanor.R;
import com.telvanor.activity.AddBuddyActivity;
import com.telvanor.activity.SearchActivity;
import com.telvanor.activity.StealthMainActivity;
import com.telvanor.model.Alphabet;
import com.telvanor.view.withindex.AlphabetListView;

import org.junit.Test;

/** Finding divers to follow, searching for one, inviting friends. */
public class BuddiesTest extends SocialTest {

	@Test
	public void recommendedDiversUnderTheirLetterFollowSearchAndInvite() throws Exception {
		final String zhang = diver("张三", 0, 0)[0];
		signUp("阿水");
		startSignedIn();
		AddBuddyActivity add = menu(tab(StealthMainActivity.class), R.id.button5, AddBuddyActivity.class);
		final ListView list = ((AlphabetListView) add.findViewById(R.id.addbuddy_aListView)).mListView;
		int row = 0;
		// Position 0 is never scanned, so row can use 0 to mean "not found yet" and keep loading
		// pages until the diver shows up.
		while (row == 0) {
			waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
			for (int i = 1; i < list.getAdapter().getCount() - 1; i++) {
				// If the name appears twice, the later match overwrites row, so the last matching
				// position wins.
				row = "张三".equals(((Alphabet) list.getAdapter().getItem(i)).name) ? i : row;
			}
			if (row == 0) {
				// The footer asks for the next page of recommendations.
				final int before = list.getAdapter().getCount();
				// A footer view built through getView is clicked to load the next page; the wait
				// then needs the count to grow past its value from before the click.
				list.getAdapter().getView(before - 1, null, list).performClick();
				waitFor(() -> list.getAdapter().getCount() > before);
			}
		}
		assertEquals("zs", ((Alphabet) list.getAdapter().getItem(row)).shortName);

		list.getAdapter().getView(row, null, list).findViewById(R.id.btn_addbuddy).performClick();
		// Copies row into a final local so the wait lambdas below can capture it.
		final int at = row;
		// getView with a null convertView builds a fresh row from the item's current data, so the
		// button's drawable shows the follow state once the answer has updated the item.
		waitFor(() -> drawn((ImageView) list.getAdapter().getView(at, null, list).findViewById(R.id.btn_addbuddy))
				== R.drawable.my_attentionone);
		// Wrapping the id in quotes makes a match on an id that merely contains this one
		// impossible.
		assertTrue(call("getUserBuddies/" + userId + "/1").toJSONString().contains("\"" + zhang + "\""));
		list.getAdapter().getView(row, null, list).findViewById(R.id.btn_addbuddy).performClick();
		waitFor(() -> drawn((ImageView) list.getAdapter().getView(at, null, list).findViewById(R.id.btn_addbuddy))
				== R.drawable.item_myfans_and);
		assertFalse(call("getUserBuddies/" + userId + "/1").toJSONString().contains("\"" + zhang + "\""));

		add.findViewById(R.id.radiobtn_addyaoqing).performClick();
		assertTrue(toast().contains("阿水正在邀请你一起潜水哦"));

		add.findViewById(R.id.layout_basetitle).performClick();
		SearchActivity search = next(add, SearchActivity.class);
		EditText keyword = search.findViewById(R.id.edittext);
		keyword.setText("阿水");
		search.findViewById(R.id.buttonsearch).performClick();
		// Searching for one's own nickname is refused with this toast, and no list is expected.
		assertEquals("搜索好友对象不能是自己", toast());
		keyword.setText("张三");
		search.findViewById(R.id.buttonsearch).performClick();
		final ListView found = search.findViewById(R.id.listview);
		waitFor(() -> found.getAdapter().getCount() > 2);
		// Position 1 is the first result after the list's leading position.
		assertEquals("张三", text(found.getAdapter().getView(1, null, found), R.id.textview_search_username));
	}
}
