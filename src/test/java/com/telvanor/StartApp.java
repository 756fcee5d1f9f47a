package com.telvanor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.telvanor.activity.MainTabActivity;
import com.telvanor.activity.WelcomePagerActivity;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import backend.Backend;

/**
 * Starts the app as its host would: the back end's replacement on this machine, then the
 * launcher MainTabActivity in Robolectric. It runs the main looper, follows each activity the app
 * starts (handing a result back to the activity that asked for it) and, once the app waits for
 * its user, prints that screen and what it shows. The one thing it does as the user is to leave
 * the welcome pages: swipe up to the last page and touch it.
 * Not a test: run it with {@code mvn -q -B test -Dtest=StartApp}.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	static {
		try {
			System.setProperty("telvanor.server", Backend.start(0).url());
		} catch (Exception e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	@Test
	public void start() throws Exception {
		Activity screen = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		Deque<Activity> callers = new ArrayDeque<Activity>();
		Deque<IntentForResult> requests = new ArrayDeque<IntentForResult>();
		System.out.println("start: " + screen.getClass().getSimpleName());
		for (int quiet = 0, round = 0; quiet < 5 && round < 100; round++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			Thread.sleep(100);
			IntentForResult next = shadowOf(screen).getNextStartedActivityForResult();
			if (next != null) {
				callers.push(screen);
				requests.push(next);
				screen = Robolectric.buildActivity(Class.forName(next.intent.getComponent().getClassName())
						.asSubclass(Activity.class), next.intent).setup().get();
				System.out.println("  -> " + screen.getClass().getSimpleName());
				quiet = 0;
			} else if (screen.isFinishing() && !callers.isEmpty()) {
				Activity done = screen;
				IntentForResult request = requests.pop();
				screen = callers.pop();
				if (request.requestCode >= 0) {
					shadowOf(screen).receiveResult(request.intent, shadowOf(done).getResultCode(),
							shadowOf(done).getResultIntent());
				}
				quiet = 0;
			} else if (screen instanceof WelcomePagerActivity) {
				View pages = screen.findViewById(R.id.mainView);
				for (int i = 0; i < 3; i++) {
					touch(pages, MotionEvent.ACTION_DOWN, 0.8f);
					touch(pages, MotionEvent.ACTION_MOVE, 0.2f);
					touch(pages, MotionEvent.ACTION_UP, 0.2f);
				}
				touch(pages, MotionEvent.ACTION_DOWN, 0.5f);
			} else {
				quiet++;
			}
		}
		System.out.println("screen: " + screen.getClass().getName());
		show(screen.getWindow().getDecorView());
	}

	private static void touch(View view, int action, float y) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, view.getWidth() / 2f, view.getHeight() * y, 0));
	}

	/** Prints the words of the shown views: texts, and the hints of empty fields. */
	private static void show(View view) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			String s = text.getText().length() > 0 ? text.getText().toString()
					: view instanceof EditText && text.getHint() != null ? "[" + text.getHint() + "]" : "";
			if (!s.isEmpty()) {
				System.out.println("  " + s.replace('\n', ' '));
			}
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				show(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
