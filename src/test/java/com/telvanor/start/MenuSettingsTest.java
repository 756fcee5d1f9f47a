/*
 * Tests the notices, the quick menu and the settings screens. menu signs in, waits on the fifth
 * tab until the notices are cached, and opens the menu through the switch. It stores the tab in
 * tabRoot so the notices test can check the switch's dot. The settings tests reach SetActivity
 * through menu button 6.
 */
package com.telvanor.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.telvanor.AppTest;
import com.telvanor.R;
import com.telvanor.activity.AddBuddyActivity;
import com.telvanor.activity.AllComentActivity;
import com.telvanor.activity.AuthenticationActivity;
import com.telvanor.activity.CommonShareLogActivity;
import com.telvanor.activity.ComposeChatListActivity;
import com.telvanor.activity.HtmlActivity;
import com.telvanor.activity.LodingActivity;
import com.telvanor.activity.LoginActivity;
import com.telvanor.activity.MainTabActivity;
import com.telvanor.activity.MyMainActivity;
import com.telvanor.activity.MyMenuActivity;
import com.telvanor.activity.SetActivity;
import com.telvanor.activity.SettingBlackListActivity;
import com.telvanor.activity.UserInfoListActivity;
import com.telvanor.utils.GlobalCache;
import com.telvanor.utils.SafeSharePreferenceUtils;

import org.junit.Test;

/** The notices and the quick menu, and the settings. */
public class MenuSettingsTest extends AppTest {

	/** A message to the user lights the switch's dot and the menu's message badge. */
	@Test
	public void noticesAndMenuButtons() throws Exception {
		signUp("Bruce");
		String bruce = session();
		signUp("Nemo");
		// One message to the signed-in user is the only notice, so the chat badge must be the only
		// badge shown.
		as(bruce, "sendMsg", "{\"toUserId\":\"" + userId + "\",\"content\":\"hi\",\"msgType\":\"0\"}");
		MyMenuActivity menu = menu();
		assertTrue(tabRoot.findViewById(R.id.img_base_notics).isShown());
		assertTrue(menu.findViewById(R.id.imageview_chat_notices).isShown());
		assertFalse(menu.findViewById(R.id.imageview_authen_notices).isShown());
		assertFalse(menu.findViewById(R.id.imageview_coment_notices).isShown());
		Class<?>[] screens = { CommonShareLogActivity.class, UserInfoListActivity.class,
				ComposeChatListActivity.class, AuthenticationActivity.class, AddBuddyActivity.class, SetActivity.class,
				AllComentActivity.class };
		int[] buttons = { R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5, R.id.button6,
				R.id.button7 };
		// Only index 1 leaves the menu unfinished, and isFinishing stays true once set, so index 1
		// must be tapped first; every later tap expects true.
		for (int i : new int[] { 1, 0, 2, 3, 4, 5, 6 }) {
			tap(menu, buttons[i]);
			opened(menu, screens[i]);
			assertEquals(i != 1, menu.isFinishing());
		}
	}

	/** The header, the black list, about and the version check. */
	@Test
	public void settingsHeaderBlackListAboutVersion() throws Exception {
		String bruce = signUp("Bruce");
		signUp("Nemo");
		MyMenuActivity menu = menu();
		// Blacklists Bruce as the signed-in user before the settings open, so the black list has
		// one row.
		as(SafeSharePreferenceUtils.getString("hiker_sessionid", ""), "pullBlack/" + bruce, null);
		tap(menu, R.id.button6);
		SetActivity set = next(menu, SetActivity.class);
		waitFor(() -> "Nemo".equals(text(set, R.id.setting_nicknametv)));

		click(set, R.id.setting_blacklist_ll);
		SettingBlackListActivity black = next(set, SettingBlackListActivity.class);
		ListView list = (ListView) black.findViewById(R.id.setting_blacklistv_listview);
		waitFor(() -> list.getCount() == 1);
		// Lays the rows out so getChildAt returns a row view.
		shadowOf(list).populateItems();
		assertEquals("Bruce", ((TextView) list.getChildAt(0).findViewById(R.id.item_setting_blacklisttv)).getText());
		list.getChildAt(0).findViewById(R.id.btn_recover).performClick();
		waitFor(() -> list.getCount() == 0);
		assertEquals("取消成功", toast());

		click(set, R.id.setting_abouthikerll);
		WebView page = (WebView) next(set, HtmlActivity.class).findViewById(R.id.webview);
		assertEquals("file:///android_asset/html/page.html", shadowOf(page).getLastLoadedUrl());
		// Opening the asset fails the test if the about page is not packaged.
		set.getAssets().open("html/page.html").close();

		click(set, R.id.setting_versionsdetection);
		waitFor(() -> "已经是最新版本".equals(toast()));
	}

	/** Two quick taps on recover, before the first answer, free both users. */
	@Test
	public void recoversTwoUsersAtOnce() throws Exception {
		// signUp gives back each user's id for the pullBlack calls.
		String bruce = signUp("Bruce"), dory = signUp("Dory");
		signUp("Nemo");
		MyMenuActivity menu = menu();
		String me = SafeSharePreferenceUtils.getString("hiker_sessionid", "");
		as(me, "pullBlack/" + bruce, null);
		as(me, "pullBlack/" + dory, null);
		tap(menu, R.id.button6);
		SetActivity set = next(menu, SetActivity.class);
		click(set, R.id.setting_blacklist_ll);
		SettingBlackListActivity black = next(set, SettingBlackListActivity.class);
		ListView list = (ListView) black.findViewById(R.id.setting_blacklistv_listview);
		waitFor(() -> list.getCount() == 2);
		shadowOf(list).populateItems();
		// Both recover taps happen before any wait, so both requests are pending at once.
		list.getChildAt(0).findViewById(R.id.btn_recover).performClick();
		list.getChildAt(1).findViewById(R.id.btn_recover).performClick();
		waitFor(() -> list.getCount() == 0);
		// The back end must hold no blacklisted users, not just the list view.
		assertEquals("[]", as(me, "getBlackUsers", null).getString("blackUsers"));
	}

	/** Clearing the cache opens the app's details; logging out returns to login, for good. */
	@Test
	public void clearCacheAndLogOut() throws Exception {
		signUp("Nemo");
		MyMenuActivity menu = menu();
		tap(menu, R.id.button6);
		SetActivity set = next(menu, SetActivity.class);
		click(set, R.id.setting_cleanCache);
		// Clearing the cache is expected to start the system's app-details screen for this
		// package.
		Intent details = shadowOf(set).getNextStartedActivity();
		assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", details.getAction());
		assertEquals("package:com.telvanor", details.getDataString());

		click(set, R.id.btn_quit);
		assertTrue(set.isFinishing());
		next(set, LoginActivity.class);
		// The default is also "gone", so both a removed key and a stored "gone" pass.
		assertEquals("gone", SafeSharePreferenceUtils.getString("login_status", "gone"));
		// Signed out, a fresh MainTabActivity finishes at once; after 500 ms it leads to
		// LodingActivity, and after another 500 ms to login.
		MainTabActivity main = start(MainTabActivity.class, new Intent());
		assertTrue(main.isFinishing());
		later(500);
		LodingActivity loding = next(main, LodingActivity.class);
		later(500);
		next(loding, LoginActivity.class);
	}

	/**
	 * Set by menu and read by the notices test to check the switch's dot.
	 */
	private MyMainActivity tabRoot;

	/** Signed in, on the fifth tab, until getNotices has answered; then the switch opens the menu. */
	private MyMenuActivity menu() {
		startSignedIn();
		tabRoot = tab(MyMainActivity.class);
		// The menu is opened only after the notices are cached, so its badges reflect the message
		// sent before.
		waitFor(() -> GlobalCache.getInstance().getNoticsInfo() != null);
		click(tabRoot, R.id.img_base_switch);
		return next(tabRoot, MyMenuActivity.class);
	}
}
