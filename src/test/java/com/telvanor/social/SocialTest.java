package com.telvanor.social;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.telvanor.AppTest;

import java.util.Map;

import org.robolectric.RuntimeEnvironment;

/** What the social jobs' tests share: other divers on the back end, and a location. */
public abstract class SocialTest extends AppTest {

	/** Registers another diver who was last seen at lat, lng; gives {userID, session}. */
	protected static String[] diver(String nickname, double lat, double lng) throws Exception {
		String mail = nickname.hashCode() + "x" + System.nanoTime() + "@mail.example";
		JSONObject r = call("register", "email", mail, "password", "abc123", "nickname", nickname, "lat", lat, "lng", lng);
		return new String[] { r.getString("userID"), r.getString("hkSessionId") };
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
