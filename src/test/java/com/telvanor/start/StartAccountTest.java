/*
 * Drives the app's entry screens under Robolectric through the helpers inherited from AppTest: the
 * first run from the tab screen through the loading screen and welcome pages, a restart with a
 * stored login, registering, e-mail and QQ log-in, and password reset. Each test starts an
 * activity, fills and clicks its views by id, then checks the next started activity, the latest
 * toast or the stored preferences. Activities started for a result are launched by hand from the
 * recorded intent, and their result code is passed back with receiveResult, because Robolectric
 * only records started intents. Steps that wait on the back end poll with waitFor instead of
 * asserting at once. The inherited email and password fields are reused after signUp.
 */
package com.telvanor.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.telvanor.AppTest;
import com.telvanor.R;
import com.telvanor.activity.LodingActivity;
import com.telvanor.activity.LoginActivity;
import com.telvanor.activity.MainTabActivity;
import com.telvanor.activity.PersonalNickNameActivity;
import com.telvanor.activity.WelcomePagerActivity;
import com.telvanor.utils.SafeSharePreferenceUtils;
import com.telvanor.utils.UtilSharedPreference;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowWebView;

/** The start, registering, logging in and resetting a password, from the login screen. */
public class StartAccountTest extends AppTest {

	/** First run: the launcher, the loading screen, the four welcome pages, then login. */
	@Test
	public void firstRunShowsTheWelcomePagesThenLogin() {
		// On a fresh run the tab screen is expected to finish straight away and hand over to the
		// loading screen.
		MainTabActivity main = start(MainTabActivity.class, new Intent());
		assertTrue(main.isFinishing());
		later(500);
		LodingActivity loding = next(main, LodingActivity.class);
		later(500);
		// The loading screen starts the welcome pages for a result, so the recorded intent is used
		// to launch them here and can later be answered.
		IntentForResult guide = shadowOf(loding).getNextStartedActivityForResult();
		WelcomePagerActivity pages = start(WelcomePagerActivity.class, guide.intent);
		later(100);
		View view = pages.findViewById(R.id.mainView);
		// Three upward swipes, from 80% to 20% of the view's height, turn the first page to the
		// fourth.
		for (int i = 0; i < 3; i++) {
			touch(view, MotionEvent.ACTION_DOWN, 0.8f);
			touch(view, MotionEvent.ACTION_MOVE, 0.2f);
			touch(view, MotionEvent.ACTION_UP, 0.2f);
		}
		// The pages stay open after the swipes; only the tap on the last page finishes them and
		// saves hiker_usered, which later starts read.
		assertFalse(pages.isFinishing());
		touch(view, MotionEvent.ACTION_DOWN, 0.5f);
		assertTrue(pages.isFinishing());
		assertTrue(UtilSharedPreference.getBooleanValue(pages, "hiker_usered"));
		// Without this result the loading screen never moves on to the login screen.
		shadowOf(loding).receiveResult(guide.intent, shadowOf(pages).getResultCode(), null);
		next(loding, LoginActivity.class);
		assertTrue(loding.isFinishing());
	}

	/** Signed in: the stored login signs in again and the catalogue lands in SQLite. */
	@Test
	public void signedInStartSyncsTheCatalogue() throws Exception {
		signUp("Nemo");
		startSignedIn();
		SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("hiker.db", 0, null);
		// Each catalogue table is polled until it holds a row, so the test waits for the sync, not
		// a fixed delay.
		for (final String table : new String[] { "areas", "countries", "destinations", "diveSites", "labels" }) {
			waitFor(() -> DatabaseUtils.queryNumEntries(db, table) > 0);
		}
		db.close();
	}

	/** A stored login that the back end refuses leads to the login screen, not the tabs. */
	@Test
	public void refusedStoredLoginOpensLogin() throws Exception {
		signUp("Dory");
		// The changed password makes the stored login fail at the back end, while the saved flags
		// still claim a signed-in user.
		password = "changed";
		// hiker_usered skips the welcome pages; the four keys below form the stored login that the
		// loading screen tries.
		UtilSharedPreference.saveBoolean(RuntimeEnvironment.getApplication(), "hiker_usered", true);
		SafeSharePreferenceUtils.saveBoolean("login_status", true);
		SafeSharePreferenceUtils.saveString("login_type", "1");
		SafeSharePreferenceUtils.saveString("login_email", email);
		SafeSharePreferenceUtils.saveString("login_password", password);
		final LodingActivity loding = start(LodingActivity.class, new Intent());
		waitFor(() -> loding.isFinishing());
		next(loding, LoginActivity.class);
		// The nickname saved when Dory signed up survives the refused login.
		assertEquals("Dory", SafeSharePreferenceUtils.getString("nickname", ""));
	}

	/** Registering with good input signs the new user in and opens the tabs. */
	@Test
	public void registerSignsIn() {
		LoginActivity login = start(LoginActivity.class, new Intent());
		click(login, R.id.btn_toregister);
		// nanoTime gives each run an address not used before.
		type(login, R.id.edittext_email_register, "reef" + System.nanoTime() + "@mail.example");
		type(login, R.id.edittext_password_register, "secret");
		type(login, R.id.edittext_nickname_register, "Reef");
		click(login, R.id.btn_register);
		waitFor(() -> login.isFinishing());
		// The tabs are opened with the boolean extra login set to true.
		assertTrue(next(login, MainTabActivity.class).getIntent().getBooleanExtra("login", false));
		assertTrue(SafeSharePreferenceUtils.getBoolean("login_status", false));
		assertEquals("Reef", SafeSharePreferenceUtils.getString("nickname", ""));
	}

	/** The register checks, and the terms page. */
	@Test
	public void registerChecksAndTerms() {
		LoginActivity login = start(LoginActivity.class, new Intent());
		click(login, R.id.btn_toregister);
		// Each click with one more field filled shows the toast for the next empty or bad field,
		// in the order e-mail, e-mail format, password, nickname, and no activity starts.
		click(login, R.id.btn_register);
		assertEquals("请输入电子邮箱", toast());
		type(login, R.id.edittext_email_register, "not-an-email");
		click(login, R.id.btn_register);
		assertEquals("电子邮箱格式不正确", toast());
		type(login, R.id.edittext_email_register, "a@mail.example");
		click(login, R.id.btn_register);
		assertEquals("请输入密码", toast());
		type(login, R.id.edittext_password_register, "secret");
		click(login, R.id.btn_register);
		assertEquals("请输入昵称", toast());
		assertNull(shadowOf(login).getNextStartedActivity());

		// The terms open in a layout on the same screen whose WebView loads a bundled asset; the
		// close image brings back the register form.
		click(login, R.id.btn_agreement);
		assertTrue(login.findViewById(R.id.layout_agreement).isShown());
		ShadowWebView web = shadowOf((android.webkit.WebView) login.findViewById(R.id.webview_agreement));
		assertEquals("file:///android_asset/html/argment.html", web.getLastLoadedUrl());
		click(login, R.id.image_coloseagrement);
		assertTrue(login.findViewById(R.id.btn_register).isShown());
	}

	/** E-mail and password into the tabs; the empty-field messages; a wrong password's. */
	@Test
	public void loginByEmail() throws Exception {
		signUp("Marlin");
		LoginActivity login = start(LoginActivity.class, new Intent());
		// The empty-field toasts appear before any request and are asserted at once; the
		// wrong-password toast comes from the back end, so it is polled.
		click(login, R.id.button_login);
		assertEquals("请输入账号", toast());
		type(login, R.id.edittext_email_login, email);
		click(login, R.id.button_login);
		assertEquals("请输入密码", toast());
		type(login, R.id.edittext_password_login, "wrong");
		click(login, R.id.button_login);
		waitFor(() -> "密码不正确".equals(toast()));
		type(login, R.id.edittext_password_login, password);
		click(login, R.id.button_login);
		waitFor(() -> login.isFinishing());
		next(login, MainTabActivity.class);
		assertEquals(email, SafeSharePreferenceUtils.getString("login_email", ""));
	}

	/**
	 * A first social log-in (1003) asks to confirm the nickname, then opens the tabs; the next
	 * one goes straight there.
	 */
	@Test
	public void firstSocialLoginConfirmsTheNickname() throws Exception {
		LoginActivity login = start(LoginActivity.class, new Intent());
		// For a social account not seen before, the QQ log-in starts the nickname screen for a
		// result, filled in with the account's name.
		click(login, R.id.layout_qq);
		waitFor(() -> shadowOf(login).peekNextStartedActivityForResult() != null);
		IntentForResult ask = shadowOf(login).getNextStartedActivityForResult();
		PersonalNickNameActivity nick = start(PersonalNickNameActivity.class, ask.intent);
		assertEquals("QQ diver", text(nick, R.id.setting_nicknameet));
		// The login screen stays open until the nickname screen's result is passed back.
		assertFalse(login.isFinishing());
		click(nick, R.id.tw_base_right);
		assertTrue(nick.isFinishing());
		shadowOf(login).receiveResult(ask.intent, shadowOf(nick).getResultCode(), null);
		waitFor(() -> login.isFinishing());
		next(login, MainTabActivity.class);
		assertEquals("qq-user", SafeSharePreferenceUtils.getString("login_third_id", ""));

		// The same QQ account a second time goes straight to the tabs with no nickname screen.
		LoginActivity again = start(LoginActivity.class, new Intent());
		click(again, R.id.layout_qq);
		waitFor(() -> again.isFinishing());
		next(again, MainTabActivity.class);
	}

	/** restPwd answers 0006 for a known e-mail and 0003 for an unknown one. */
	@Test
	public void resetPassword() throws Exception {
		signUp("Gill");
		LoginActivity login = start(LoginActivity.class, new Intent());
		click(login, R.id.btn_retrievepassword);
		// An address made new with nanoTime is unknown to the back end and gets the not-registered
		// toast.
		type(login, R.id.edittext_email_rest, "nobody" + System.nanoTime() + "@mail.example");
		click(login, R.id.button_rest_ok);
		waitFor(() -> "email未注册".equals(toast()));
		type(login, R.id.edittext_email_rest, email);
		click(login, R.id.button_rest_ok);
		waitFor(() -> "发送成功,请查收！".equals(toast()));
		// After a successful send the login form is shown again.
		assertTrue(login.findViewById(R.id.button_login).isShown());
	}

	/**
	 * setText fills the field directly, with no key events, which is all the click handlers read.
	 */
	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** A touch on the view at the given height; each one 20 ms after the last, so a swipe has a speed. */
	static void touch(View view, int action, float y) {
		// Robolectric's clock moves 20 ms before each event, so a swipe's down, move and up events
		// span 40 ms; on a 1000 px view, 0.8 to 0.2 is 600 px in 40 ms.
		SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 20);
		long now = SystemClock.uptimeMillis();
		// Each event lands at the view's horizontal centre; y is a fraction of its height, so 0.8
		// on a 1000 px view is 800 px.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, view.getWidth() / 2f, view.getHeight() * y, 0));
	}
}
