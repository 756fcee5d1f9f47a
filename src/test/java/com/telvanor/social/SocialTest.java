package com.telvanor.social;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telvanor.AppTest;
import com.telvanor.R;
import com.telvanor.activity.MyMenuActivity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Scanner;

import org.robolectric.RuntimeEnvironment;

/** What the social jobs' tests share: other divers on the back end, a location, the quick menu. */
public abstract class SocialTest extends AppTest {

	/** Registers another diver who was last seen at lat, lng; gives {userID, session}. */
	protected static String[] diver(String nickname, double lat, double lng) throws Exception {
		String mail = nickname.hashCode() + "x" + System.nanoTime() + "@mail.example";
		JSONObject r = call("register", "email", mail, "password", "abc123", "nickname", nickname, "lat", lat, "lng", lng);
		return new String[] { r.getString("userID"), r.getString("hkSessionId") };
	}

	/** A call to the back end as the diver with the given session. */
	protected static JSONObject as(String sid, String method, Object... keysAndValues) throws Exception {
		JSONObject body = new JSONObject();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			body.put((String) keysAndValues[i], keysAndValues[i + 1]);
		}
		return send(sid, method, "application/json; charset=utf-8", body.toJSONString());
	}

	private static JSONObject send(String sid, String method, String type, String body) throws Exception {
		HttpURLConnection con = (HttpURLConnection) new URL(BACKEND.url() + "/telvanor_server/api/" + method)
				.openConnection();
		con.setRequestProperty("hkSessionId", sid);
		con.setRequestProperty("Content-Type", type);
		con.setDoOutput(true);
		OutputStream out = con.getOutputStream();
		out.write(body.getBytes("UTF-8"));
		out.close();
		return JSON.parseObject(new Scanner(con.getInputStream(), "UTF-8").useDelimiter("\\A").next());
	}

	/** The diver with the given session publishes an open log with one picture; gives its id. */
	protected static String log(String sid, String destinationId, String destinationName) throws Exception {
		String b = "----social" + System.nanoTime();
		StringBuilder form = new StringBuilder();
		String[] fields = { "content", "海里见", "diveDate", "2025-05-01", "open", "1", "destinationID", destinationId,
				"destinationName", destinationName };
		for (int i = 0; i < fields.length; i += 2) {
			form.append("--").append(b).append("\r\nContent-Disposition: form-data; name=\"").append(fields[i])
					.append("\"\r\n\r\n").append(fields[i + 1]).append("\r\n");
		}
		form.append("--").append(b).append("\r\nContent-Disposition: form-data; name=\"img0\"; filename=\"a.jpg\"\r\n")
				.append("Content-Type: image/jpeg\r\n\r\nJPEG\r\n--").append(b).append("--\r\n");
		return send(sid, "publishLogOne", "multipart/form-data; boundary=" + b, form.toString()).getString("logID");
	}

	/** The device gets a location fix, as its location provider would give it. */
	protected static void locate(double lat, double lng) {
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(lat);
		fix.setLongitude(lng);
		fix.setTime(System.currentTimeMillis());
		fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
				.simulateLocation(fix);
	}

	/** Opens the quick menu from a screen's switch button and taps one of its entries. */
	protected static <T extends Activity> T menu(Activity from, int button, Class<T> type) {
		from.findViewById(R.id.img_base_switch).performClick();
		MyMenuActivity menu = next(from, MyMenuActivity.class);
		View entry = menu.findViewById(button);
		long now = SystemClock.uptimeMillis();
		entry.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
		later(1000);
		return next(menu, type);
	}

	/** The list row (a position of its adapter, headers included) whose data holds key = value. */
	protected static int rowOf(ListView list, String key, String value) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			if (item instanceof Map && value.equals(String.valueOf(((Map<?, ?>) item).get(key)))) {
				return i;
			}
		}
		throw new AssertionError("no row of " + value);
	}
}
