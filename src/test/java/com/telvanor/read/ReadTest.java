package com.telvanor.read;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telvanor.AppTest;
import com.telvanor.R;
import com.telvanor.activity.LogDetailsActivity;
import com.telvanor.activity.MyMenuActivity;
import com.telvanor.activity.TheLogMainActivity;
import com.telvanor.waterfall.XLlistview.XListView;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/** The reading jobs' tests: other divers' logs, comments and requests, made on the back end. */
public abstract class ReadTest extends AppTest {

	/** A new session of the last signUp's account. */
	protected String session() throws Exception {
		return call("login", "loginType", "1", "email", email, "password", password, "platform", "1")
				.getString("hkSessionId");
	}

	/** A GET of method/segments (body null) or a POST of the JSON body, in the session sid. */
	protected static JSONObject as(String sid, String path, String body) throws Exception {
		return send(sid, path, body, "application/json");
	}

	/** Publishes a log with one photo in the session sid (form fields as name, value; "voice" is
	 * sent as a file); its id. */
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

	/** Signs in as the last signUp; the log feed, the first tab. */
	protected TheLogMainActivity signedInFeed() {
		startSignedIn();
		return tab(TheLogMainActivity.class);
	}

	/** Signs in as the last signUp and taps the newest card of the feed; the log, once shown. */
	protected LogDetailsActivity openNewestLog() {
		TheLogMainActivity feed = signedInFeed();
		XListView latest = (XListView) feed.findViewById(R.id.thelog_list_new);
		waitFor(() -> latest.getChildCount() > 2);
		View card = latest.getChildAt(2);
		tap(latest, card.getLeft() + 10, card.getTop() + 10);
		LogDetailsActivity log = next(feed, LogDetailsActivity.class);
		waitFor(() -> text(log, R.id.tw_logdatacontent).length() > 0);
		return log;
	}

	protected static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** A finger's tap at x, y inside v. */
	protected static void tap(View v, float x, float y) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	/** Opens the quick menu from a screen's switch button and taps one of its buttons. */
	protected static Activity menu(Activity from, int button) {
		from.findViewById(R.id.img_base_switch).performClick();
		Activity menu = next(from, MyMenuActivity.class);
		tap(menu.findViewById(button), 5, 5);
		later(1000);
		return menu;
	}

	/** The intent of the screen that from started last, which must be of the given type. */
	protected static Intent opened(Activity from, Class<?> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return intent;
	}

	protected static int shown(Activity a, int id) {
		return a.findViewById(id).getVisibility();
	}

	/** The drawable resource an image view shows. */
	protected static int drawn(ImageView v) {
		return shadowOf(v.getDrawable()).getCreatedFromResId();
	}
}
