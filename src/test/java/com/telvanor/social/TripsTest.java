/*
 * Opens the trips tab and waits for its list, then selects the tab again to take a second list
 * that is expected to show cached trips first. It opens the first trip and checks its title,
 * price, places, dates and the organiser's contacts. The second list is checked only at the end,
 * after the server has had time to answer.
 */
package com.telvanor.social;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.telvanor.R;
import com.telvanor.activity.StealthDetailActivity;
import com.telvanor.activity.StealthMainActivity;

import org.junit.Test;

/** The group dive trips tab and a trip's page. */
public class TripsTest extends SocialTest {

	@Test
	public void tripsTabListsTripsAndOpensOne() throws Exception {
		signUp("浪迹者");
		startSignedIn();
		final StealthMainActivity trips = tab(StealthMainActivity.class);
		final ListView list = trips.findViewById(R.id.lw_activity);
		// 3 adapter positions are expected for the trips the back end serves here.
		waitFor(() -> list.getAdapter().getCount() == 3);
		// Next time the tab shows the cached trips first, then the server's.
		final ListView again = ((StealthMainActivity) tab(StealthMainActivity.class)).findViewById(R.id.lw_activity);
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		final StealthDetailActivity trip = next(trips, StealthDetailActivity.class);
		final TextView title = trip.findViewById(R.id.textview_title);
		waitFor(() -> title.getText().length() > 0);
		assertEquals("四王岛七天船宿", title.getText().toString());
		assertEquals("18000", text(trip, R.id.textview_price));
		assertEquals("0/12", text(trip, R.id.textview_number));
		// The period is shown as start and end dates joined in one text.
		assertEquals("2025-10-01 至 2025-10-08", text(trip, R.id.textview_action_time));
		// The organiser's contacts, each behind its kind's icon.
		ViewGroup contacts = trip.findViewById(R.id.layout_user_contacts);
		assertEquals(2, contacts.getChildCount());
		TextView mail = (TextView) contacts.getChildAt(1);
		assertEquals("trip@haifeng.example", mail.getText().toString());
		// The contact's kind shows as the left compound drawable, checked by the resource it was
		// created from.
		assertEquals(R.drawable.gray_emaill_3x, shadowOf(mail.getCompoundDrawables()[0]).getCreatedFromResId());
		// The list from the reselected tab must end at the same 3 positions as the first, whether
		// it is filled from the cache or by the server.
		assertEquals(3, again.getAdapter().getCount());
	}
}
