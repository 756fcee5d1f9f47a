/*
 * Sets up a buddy who follows one other diver and has published one open log. It then signs up a
 * user located about a kilometre away and opens the buddy's profile from the nearby list. Every
 * later step starts from that profile: following, the fans and following lists, the message and
 * diving-info intents, and the three gallery cards. The last step deletes the log on the back end
 * and pulls the timeline down to refresh it.
 */
package com.telvanor.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.telvanor.R;
import com.telvanor.activity.BuddyInfoActivity;
import com.telvanor.activity.BuddyTimeLineActivity;
import com.telvanor.activity.ComposeChatActivity;
import com.telvanor.activity.DivingInfomationActivity;
import com.telvanor.activity.FindMainActivityNew;
import com.telvanor.activity.MyAttentionActivity;
import com.telvanor.activity.MyCollectionActivity;
import com.telvanor.activity.MyFansActivity;
import com.telvanor.activity.MyPicturesActivity;

import org.junit.Test;

/** A diver's profile and what it leads to. */
public class BuddyProfileTest extends SocialTest {

	@Test
	public void diversProfileFollowMessageFansFollowingTimelineAndPictures() throws Exception {
		String[] buddy = diver("小丑鱼", -8.5, 115.1);
		String friend = diver("石斑", 0, 0)[0];
		// Gives the buddy exactly one followee, so the following list checked later holds a single
		// row, friend.
		as(buddy[1], "follow/" + friend, null);
		String log = publish(buddy[1], "content", "海里见", "diveDate", "2025-05-01", "open", "1", "destinationID", "3",
				"destinationName", "巴厘岛");
		signUp("潜水员");
		// 0.01 degrees of latitude is about 1.1 km, which puts the buddy in the nearby list.
		locate(-8.51, 115.1);
		startSignedIn();
		FindMainActivityNew find = tab(FindMainActivityNew.class);
		final ListView buddies = find.findViewById(R.id.listview_buddies);
		waitFor(() -> buddies.getAdapter().getCount() > 2);
		int row = rowOf(buddies, "userID", buddy[0]);
		buddies.performItemClick(buddies.getAdapter().getView(row, null, buddies), row, 0);
		final BuddyInfoActivity profile = next(find, BuddyInfoActivity.class);
		final TextView fans = profile.findViewById(R.id.my_main_share);
		waitFor(() -> "小丑鱼".equals(text(profile, R.id.mymain_nicknametv)));
		// The fans count must read 0 before this user follows, and the fans list must hold exactly
		// this user afterwards.
		assertEquals("0", fans.getText().toString());

		profile.findViewById(R.id.mymain_attentionimg).performClick();
		// The toast confirms the follow reached the back end before the fans list is opened.
		waitFor(() -> "关注成功".equals(toast()));
		fans.performClick();
		final ListView fanList = next(profile, MyFansActivity.class).findViewById(R.id.my_sharecomment_listview);
		waitFor(() -> fanList.getAdapter().getCount() == 1);
		assertEquals(userId, ((java.util.Map<?, ?>) fanList.getAdapter().getItem(0)).get("userID"));
		profile.findViewById(R.id.my_main_comment).performClick();
		final ListView following = next(profile, MyAttentionActivity.class).findViewById(R.id.my_sharecomment_listview);
		waitFor(() -> following.getAdapter().getCount() == 1);
		assertEquals(friend, ((java.util.Map<?, ?>) following.getAdapter().getItem(0)).get("userID"));

		profile.findViewById(R.id.mymain_letterimg).performClick();
		Intent chat = opened(profile, ComposeChatActivity.class);
		assertEquals(buddy[0], chat.getStringExtra("toUserID"));
		profile.findViewById(R.id.mymain_divinginformationimg).performClick();
		Intent diving = opened(profile, DivingInfomationActivity.class);
		assertEquals(buddy[0], diving.getStringExtra("userID"));

		ViewGroup cards = profile.findViewById(R.id.my_main_gallery);
		cards.getChildAt(0).performClick();
		final ListView timeline = next(profile, BuddyTimeLineActivity.class).findViewById(R.id.mytimeline_listview);
		// With one log the timeline adapter holds 4 positions; after the delete it must hold 3, so
		// 3 of the positions are not logs.
		waitFor(() -> timeline.getAdapter().getCount() == 4);
		cards.getChildAt(1).performClick();
		final ListView pictures = next(profile, MyPicturesActivity.class).findViewById(R.id.mypictures_listview);
		waitFor(() -> pictures.getAdapter().getCount() == 1);
		// The single picture row is named after the destination the log was published with.
		assertEquals("巴厘岛", text(pictures.getAdapter().getView(0, null, pictures), R.id.destpicture_nametv));
		cards.getChildAt(2).performClick();
		Intent favourites = opened(profile, MyCollectionActivity.class);
		assertEquals(buddy[0], favourites.getStringExtra("userID"));

		// The buddy deletes the log: a pull to refresh of the timeline lists none.
		as(buddy[1], "delLog/" + log, null);
		// Keeps the view at position 0 so its layout height can be watched through the pull.
		View header = timeline.getAdapter().getView(0, null, timeline);
		long t = SystemClock.uptimeMillis();
		// The drag presses at y 10, moves in 100-pixel steps through 60, 160, 260, 360 and 460,
		// with event times that follow y, then releases at 460; that is 450 pixels downward in
		// all.
		timeline.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
		for (int y = 60; y <= 460; y += 100) {
			timeline.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 50, y, 0));
		}
		timeline.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 50, 460, 0));
		// A height above 0 right after release shows the refresh started, and the wait for 0 shows
		// it finished before the count is read.
		assertTrue(header.getLayoutParams().height > 0);
		waitFor(() -> header.getLayoutParams().height == 0);
		assertEquals(3, timeline.getAdapter().getCount());
	}
}
