package com.telvanor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.RequestQueue;
import com.telvanor.activity.LodingActivity;
import com.telvanor.activity.MainTabActivity;
import com.telvanor.activity.MyMenuActivity;
import com.telvanor.activity.TheLogMainActivity;
import com.telvanor.http.RequestManager;
import com.telvanor.utils.FileConstants;
import com.telvanor.utils.GlobalCache;
import com.telvanor.utils.SafeSharePreferenceUtils;
import com.telvanor.utils.UtilSharedPreference;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/**
 * Base of the app's tests: the back end's replacement runs once on this machine and the app is
 * pointed at it; each test starts from a fresh install.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	protected static final Backend BACKEND;
	private static final AtomicInteger USERS = new AtomicInteger();

	static {
		try {
			// The build names a free port in the setting, so that every test's app goes there.
			String server = System.getProperty("telvanor.server");
			BACKEND = Backend.start(server == null ? 0 : java.net.URI.create(server).getPort());
		} catch (Exception e) {
			throw new ExceptionInInitializerError(e);
		}
		System.setProperty("telvanor.server", BACKEND.url());
	}

	/** The account of the last signUp. */
	protected String email, password = "abc123", userId, nickname;

	/**
	 * Each test starts from a fresh install: the app's singletons, and its files under the
	 * external storage folder that FileConstants fixed when it first loaded, outlive a test in the
	 * same class loader, so they go.
	 */
	@Before
	public void freshInstall() throws Exception {
		delete(new File(FileConstants.RESOURCE_DIRECTORY));
		// The request queue too: Volley parks a request while one to the same URL is in flight,
		// and an answer that an earlier test's main looper dropped would park it for good.
		Field queue = RequestManager.class.getDeclaredField("mRequestQueue");
		queue.setAccessible(true);
		((RequestQueue) queue.get(null)).stop();
		queue.set(null, null);
		RequestManager.init(RuntimeEnvironment.getApplication());
		for (String name : new String[] { "utils.GlobalCache", "sqlite.DatabaseManager",
				"model.CommonShareLogInfo", "model.MajorLogInfo", "model.LogDetailsInfo",
				"utils.ActivityManager" }) {
			for (Field f : Class.forName("com.telvanor." + name).getDeclaredFields()) {
				if (java.lang.reflect.Modifier.isStatic(f.getModifiers()) && f.getType().getName().equals("com.telvanor." + name)) {
					f.setAccessible(true);
					f.set(null, null);
				}
			}
		}
	}

	private static void delete(File file) {
		File[] children = file.listFiles();
		for (int i = 0; children != null && i < children.length; i++) {
			delete(children[i]);
		}
		file.delete();
	}

	/** Runs the main looper until the condition holds, while the app's requests reach the back end. */
	protected static void waitFor(Callable<Boolean> condition) {
		long end = System.currentTimeMillis() + 30000;
		try {
			while (System.currentTimeMillis() < end) {
				shadowOf(Looper.getMainLooper()).idle();
				if (condition.call()) {
					return;
				}
				Thread.sleep(20);
			}
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		fail("timed out");
	}

	/** Lets delayed posts of the main looper (the app's 500 ms hand-overs) run. */
	protected static void later(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Creates, starts and resumes an activity as the system would. */
	protected static <T extends Activity> T start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Opens the activity that {@code from} started last, which must be of the given type. */
	protected static <T extends Activity> T next(Activity from, Class<T> type) {
		return start(type, opened(from, type));
	}

	/**
	 * Opens the main screen's tab of the given activity. Robolectric's TabHost keeps the tab specs
	 * that MainTabActivity adds but starts no activity, so the test starts the tab's own intent.
	 */
	protected static <T extends Activity> T tab(Class<T> type) {
		TabHost.TabSpec spec = shadowOf(MainTabActivity.tabhost).getSpecByTag(type.getName());
		assertNotNull("no tab " + type.getSimpleName(), spec);
		return start(type, shadowOf(spec).getContentAsIntent());
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** The intent of the screen that from started last, which must be of the given type. */
	protected static Intent opened(Activity from, Class<?> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing started", intent);
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** The text of a TextView in an activity or a view. */
	protected static String text(Object in, int id) {
		View v = in instanceof Activity ? ((Activity) in).findViewById(id) : ((View) in).findViewById(id);
		return ((TextView) v).getText().toString();
	}

	/** The drawable resource an image view shows. */
	protected static int drawn(ImageView v) {
		return shadowOf(v.getDrawable()).getCreatedFromResId();
	}

	/** The content of the popup window shown last. */
	protected static View popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
	}

	/** A click on the activity's view of that id. */
	protected static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	/** Taps an entry of the quick menu: its ripple runs out (400 ms), then the entry acts. */
	protected static void tap(Activity menu, int button) {
		long now = SystemClock.uptimeMillis();
		menu.findViewById(button).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
		later(500);
	}

	/** Opens the quick menu from a screen's switch button and taps one of its entries; the screen it opened. */
	protected static <T extends Activity> T menu(Activity from, int button, Class<T> type) {
		from.findViewById(R.id.img_base_switch).performClick();
		MyMenuActivity menu = next(from, MyMenuActivity.class);
		tap(menu, button);
		return next(menu, type);
	}

	/** Registers a new account on the back end; returns its user id. */
	protected String signUp(String nickname) throws Exception {
		this.nickname = nickname;
		email = "diver" + USERS.incrementAndGet() + "x" + System.nanoTime() + "@mail.example";
		call("register", "email", email, "password", password, "nickname", nickname, "platform", "1");
		userId = call("login", "loginType", "1", "email", email, "password", password, "platform", "1")
				.getString("userID");
		return userId;
	}

	/** A new session of the last signUp's account, for its own calls from outside the app. */
	protected String session() throws Exception {
		return call("login", "loginType", "1", "email", email, "password", password, "platform", "1")
				.getString("hkSessionId");
	}

	/** A call to the back end from outside the app with no session, e.g. to register. */
	protected static JSONObject call(String method, Object... keysAndValues) throws Exception {
		JSONObject body = new JSONObject();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			body.put((String) keysAndValues[i], keysAndValues[i + 1]);
		}
		return as("", method, body.toJSONString());
	}

	/** A GET of method/segments (body null) or a POST of the JSON body, in the session sid, e.g. another user's. */
	protected static JSONObject as(String sid, String path, String body) throws Exception {
		return send(sid, path, body, "application/json; charset=utf-8");
	}

	/**
	 * Publishes a log with one photo in the session sid (form fields as name, value; "voice" is sent
	 * as a file); its id.
	 */
	protected static String publish(String sid, String... fields) throws Exception {
		String b = "b" + System.nanoTime();
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < fields.length; i += 2) {
			String file = fields[i].equals("voice") ? "; filename=\"v.amr\"" : "";
			s.append("--" + b + "\r\nContent-Disposition: form-data; name=\"" + fields[i] + "\"" + file + "\r\n\r\n" + fields[i + 1] + "\r\n");
		}
		s.append("--" + b + "\r\nContent-Disposition: form-data; name=\"img0\"; filename=\"p.jpg\"\r\n\r\nJPG\r\n--" + b + "--\r\n");
		return send(sid, "publishLogOne", s.toString(), "multipart/form-data; boundary=" + b).getString("logID");
	}

	private static JSONObject send(String sid, String path, String body, String type) throws Exception {
		HttpURLConnection con = (HttpURLConnection) new URL(BACKEND.url() + "/telvanor_server/api/" + path).openConnection();
		con.setRequestProperty("hkSessionId", sid);
		if (body != null) {
			con.setDoOutput(true);
			con.setRequestProperty("Content-Type", type);
			OutputStream out = con.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
		}
		return JSON.parseObject(new Scanner(con.getInputStream(), "UTF-8").useDelimiter("\\A").next());
	}

	/**
	 * Starts the app from its launcher with the last signUp's account stored as an e-mail login,
	 * past the welcome pages: it signs in again, syncs the catalogue and builds the tabs. The
	 * nickname is kept as the first sign-in (LoginActivity) keeps it.
	 */
	protected MainTabActivity startSignedIn() {
		SafeSharePreferenceUtils.saveString("nickname", nickname);
		SafeSharePreferenceUtils.saveBoolean("login_status", true);
		SafeSharePreferenceUtils.saveString("login_type", "1");
		SafeSharePreferenceUtils.saveString("login_email", email);
		SafeSharePreferenceUtils.saveString("login_password", password);
		UtilSharedPreference.saveBoolean(RuntimeEnvironment.getApplication(), "hiker_usered", true);
		MainTabActivity main = start(MainTabActivity.class, new Intent());
		later(500);
		final LodingActivity loding = next(main, LodingActivity.class);
		waitFor(() -> loding.isFinishing());
		shadowOf(main).receiveResult(new Intent(main, LodingActivity.class), shadowOf(loding).getResultCode(),
				shadowOf(loding).getResultIntent());
		waitFor(() -> MainTabActivity.tabhost != null
				&& shadowOf(MainTabActivity.tabhost).getSpecByTag(TheLogMainActivity.class.getName()) != null);
		assertEquals(userId, GlobalCache.getInstance().getUserId());
		return main;
	}
}
