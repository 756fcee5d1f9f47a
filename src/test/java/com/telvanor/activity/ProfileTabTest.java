package com.telvanor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.telvanor.R;
import com.telvanor.AppTest;
import com.telvanor.utils.GlobalCache;
import com.telvanor.utils.JsInterface;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The fifth tab is the signed-in user's home page; a buddy marker opens the buddy's. */
public class ProfileTabTest extends AppTest {

	@Test
	public void fifthTabOpensOwnProfile() throws Exception {
		signUp("Myself");
		GlobalCache.getInstance().setUserId(userId);
		// The tab opens it with a plain intent, as MainTabActivity does.
		final MyMainActivity my = start(MyMainActivity.class, new Intent());
		waitFor(() -> "Myself".equals(text(my, R.id.mymain_nicknametv)));
		assertEquals(View.GONE, my.findViewById(R.id.mymain_attentionimg).getVisibility());

		my.findViewById(R.id.mymain_backgroundimg).performClick();
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

		((ViewGroup) my.findViewById(R.id.my_main_gallery)).getChildAt(0).performClick();
		Intent timeLine = opened(my, MyTimeLineActivity.class);
		assertEquals(userId, timeLine.getStringExtra("userId"));
	}

	@Test
	public void buddyMarkerOpensBuddyInfo() {
		Activity map = Robolectric.buildActivity(Activity.class).setup().get();
		new JsInterface(map).jsCallBack("5", JsInterface.TAG_BUDD);
		Intent buddy = opened(map, BuddyInfoActivity.class);
		assertEquals("5", buddy.getStringExtra("userID"));
	}
}
