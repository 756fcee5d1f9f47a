package com.telvanor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.telvanor.R;
import com.telvanor.http.request.RequestBean;
import com.telvanor.utils.GlobalCache;
import com.telvanor.utils.JsInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The fifth tab is the signed-in user's home page; a buddy marker opens the buddy's. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTabTest {

	@Test
	public void fifthTabOpensOwnProfile() {
		GlobalCache.getInstance().setUserId("7");
		// The tab opens it with a plain intent, as MainTabActivity does.
		MyMainActivity my = Robolectric.buildActivity(MyMainActivity.class, new Intent()).setup().get();
		assertEquals("getUserProfile", RequestBean.getInstance().getMethod());
		assertEquals(7, RequestBean.getInstance().getGetParams().get("userID"));
		assertEquals(View.GONE, my.findViewById(R.id.mymain_attentionimg).getVisibility());

		my.findViewById(R.id.mymain_backgroundimg).performClick();
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

		((ViewGroup) my.findViewById(R.id.my_main_gallery)).getChildAt(0).performClick();
		Intent timeLine = shadowOf(my).getNextStartedActivity();
		assertEquals(MyTimeLineActivity.class.getName(), timeLine.getComponent().getClassName());
		assertEquals("7", timeLine.getStringExtra("userId"));
	}

	@Test
	public void buddyMarkerOpensBuddyInfo() {
		Activity map = Robolectric.buildActivity(Activity.class).setup().get();
		new JsInterface(map).jsCallBack("5", JsInterface.TAG_BUDD);
		Intent buddy = shadowOf(map).getNextStartedActivity();
		assertEquals(BuddyInfoActivity.class.getName(), buddy.getComponent().getClassName());
		assertEquals("5", buddy.getStringExtra("userID"));
	}
}
