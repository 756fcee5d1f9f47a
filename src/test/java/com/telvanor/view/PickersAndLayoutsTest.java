/*
 * Builds widgets in code on a plain activity and checks their texts, geometry and callbacks, using
 * the layout, touch and swipe helpers from ListViewsTest. Callback values go into calls, which
 * JUnit creates fresh for each test. The wheel test gives WheelMain a LinearLayout holding
 * WheelViews under the ids it reads, then reads its date, dive time and count texts.
 */
package com.telvanor.view;

import static com.telvanor.view.ListViewsTest.layout;
import static com.telvanor.view.ListViewsTest.swipe;
import static com.telvanor.view.ListViewsTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.telvanor.R;
import com.telvanor.utils.WheelMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The wheels' texts, and the layouts and controls that the screens rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PickersAndLayoutsTest {
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final List<Integer> calls = new ArrayList<Integer>();

	@Test
	public void wheelsGiveTheDateDiveTimeAndCountTexts() {
		LinearLayout popup = new LinearLayout(activity);
		// One WheelView for each id WheelMain reads, in one parent.
		for (int id : new int[] { R.id.year, R.id.month, R.id.day, R.id.btn_dive_hour, R.id.btn_dive_minute, R.id.count }) {
			WheelView wheel = new WheelView(activity, null);
			wheel.setId(id);
			popup.addView(wheel);
		}
		WheelMain wheelMain = new WheelMain(popup, true);
		wheelMain.screenheight = 800;
		// Calendar.MONTH is zero-based: 2 is March.
		wheelMain.initDateTimePicker(2024, 2, 31);
		assertEquals("2024-03-31", wheelMain.getTime());
		((WheelView) popup.findViewById(R.id.month)).setCurrentItem(1);
		assertEquals("2024-02-29", wheelMain.getTime());
		// Items are 48 px apart at this text size: a drag down of two shows two earlier days.
		View day = popup.findViewById(R.id.day);
		touch(day, MotionEvent.ACTION_DOWN, 5, 100);
		// The 96 px drag, 196 minus 100, is two items of 48 px, taking day 29 to 27.
		touch(day, MotionEvent.ACTION_MOVE, 5, 196);
		assertEquals("2024-02-27", wheelMain.getTime());

		wheelMain.initDateDiveTimePicker();
		((WheelView) popup.findViewById(R.id.btn_dive_hour)).setCurrentItem(9);
		((WheelView) popup.findViewById(R.id.btn_dive_minute)).setCurrentItem(5);
		// Hour and minute are joined with a colon and followed by ', with no zero padding: 9 and 5
		// give "9:5'".
		assertEquals("9:5'", wheelMain.getDiveTime());
		wheelMain.initDateCountPicker(3);
		assertEquals("3", wheelMain.getCount());
	}

	@Test
	public void linebreakWrapsChildrenThatDoNotFit() {
		LinebreakLayout layout = new LinebreakLayout(activity, null);
		for (int i = 0; i < 3; i++) {
			// Three 40×20 children in a 100 px width: two fill 80 px, the third would end at 120,
			// so it wraps to x 0, y 20 and the height is two rows, 40.
			layout.addView(new View(activity), new ViewGroup.LayoutParams(40, 20));
		}
		layout.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		layout.layout(0, 0, 100, layout.getMeasuredHeight());
		assertEquals(40, layout.getMeasuredHeight());
		assertEquals(40, layout.getChildAt(1).getLeft());
		assertEquals(0, layout.getChildAt(2).getLeft());
		assertEquals(20, layout.getChildAt(2).getTop());
	}

	@Test
	public void rippleReportsItsIdWhenItEnds() {
		RippleLayout button = new RippleLayout(activity, null);
		button.setId(R.id.button3);
		button.setRippleFinishListener(new RippleLayout.RippleFinishListener() {
			@Override
			public void rippleFinish(int id) {
				calls.add(id);
			}
		});
		// The ripple is attached to a window before it is touched.
		activity.setContentView(button);
		touch(button, MotionEvent.ACTION_DOWN, 5, 5);
		touch(button, MotionEvent.ACTION_UP, 5, 5);
		// Nothing is reported at the up event; only after 400 ms of main looper time does the
		// listener get the id.
		assertTrue(calls.isEmpty());
		ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS);
		assertEquals(Arrays.asList(R.id.button3), calls);
	}

	@Test
	public void welcomePagesTurnOnASwipeOfAThird() {
		VerticalLinearLayout pages = new VerticalLinearLayout(activity, null);
		for (int i = 0; i < 3; i++) {
			pages.addView(new View(activity));
		}
		pages.setOnPageChangeListener(new VerticalLinearLayout.OnPageChangeListener() {
			@Override
			public void onPageChange(int currentPage) {
				calls.add(currentPage);
			}
		});
		// Pages are 300 px tall: the 70 px swipe from 250 to 180 is under a third and stays put,
		// the 200 px one from 250 to 50 turns to page 1.
		layout(pages, 100, 300);
		swipe(pages, 50, 250, 180);
		assertTrue(calls.isEmpty());
		swipe(pages, 50, 250, 50);
		assertEquals(Arrays.asList(1), calls);
	}

	@Test
	public void clearButtonShowsWithTextAndEmptiesTheField() {
		ClearEditText edit = new ClearEditText(activity, null);
		activity.setContentView(edit);
		// Index 2 is the right-hand drawable, the clear icon, absent while the field is empty.
		assertNull(edit.getCompoundDrawables()[2]);
		edit.setText("reef");
		assertNotNull(edit.getCompoundDrawables()[2]);
		layout(edit, 200, 60);
		// An up event at x 195, inside the icon at the right edge of the 200 px field, empties it
		// and hides the icon.
		touch(edit, MotionEvent.ACTION_UP, 195, 30);
		assertEquals("", edit.getText().toString());
		assertNull(edit.getCompoundDrawables()[2]);
	}

	@Test
	public void bottomMenuButtonReportsAsEditLogAndCancelDismisses() {
		CommBottomMenu menu = new CommBottomMenu(activity, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				calls.add(v.getId());
			}
		});
		menu.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
		// mButton1 is hidden, yet a click on it still reports btn_editlog to the listener.
		assertEquals(View.GONE, menu.mButton1.getVisibility());
		menu.mButton1.performClick();
		assertEquals(Arrays.asList(R.id.btn_editlog), calls);
		// Cancel dismisses the menu without reaching the listener's list.
		menu.getContentView().findViewById(R.id.btn_cancel).performClick();
		assertFalse(menu.isShowing());
	}
}
