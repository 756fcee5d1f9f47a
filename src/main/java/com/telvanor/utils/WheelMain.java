package com.telvanor.utils;

import android.view.View;

import com.telvanor.R;
import com.telvanor.adapter.WheelAdapter;
import com.telvanor.helpr.OnWheelChangedListener;
import com.telvanor.view.WheelView;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Sets up the wheels of a picker popup and reads the picked value back as the text the log keeps:
 * the date wheels (year, month, day) as "yyyy-MM-dd", like the default dive date; the dive's start
 * time (btn_dive_hour, btn_dive_minute) as "H:M'", which DrawView parses; the day's dive number
 * (count) as a number. Set screenheight before an init method: the text size follows it.
 */
public class WheelMain {
	private static final int START_YEAR = 1950;
	private static final int END_YEAR = 2100;
	private static final int MAX_COUNT = 20;

	public int screenheight;
	private final View view;
	private WheelView wv_year;
	private WheelView wv_month;
	private WheelView wv_day;
	private WheelView wv_hour;
	private WheelView wv_minute;
	private WheelView wv_count;

	/** Every caller passes hasSelectTime true; it changes nothing here. */
	public WheelMain(View view, boolean hasSelectTime) {
		this.view = view;
	}

	private WheelView initWheel(int id, int min, int max, int current) {
		WheelView wheel = (WheelView) view.findViewById(id);
		wheel.setTextSize(screenheight * 3 / 100);
		wheel.setAdapter(new NumberAdapter(min, max));
		wheel.setCurrentItem(current - min);
		return wheel;
	}

	/** month is zero-based, as Calendar.MONTH gives it. */
	public void initDateTimePicker(int year, int month, int day) {
		wv_year = initWheel(R.id.year, START_YEAR, END_YEAR, year);
		wv_month = initWheel(R.id.month, 1, 12, month + 1);
		wv_day = initWheel(R.id.day, 1, daysIn(year, month), day);
		// The day wheel keeps to the picked month's length.
		OnWheelChangedListener monthChanged = new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				wv_day.setAdapter(new NumberAdapter(1, daysIn(START_YEAR + wv_year.getCurrentItem(), wv_month.getCurrentItem())));
			}
		};
		wv_year.addChangingListener(monthChanged);
		wv_month.addChangingListener(monthChanged);
	}

	private static int daysIn(int year, int month) {
		return new GregorianCalendar(year, month, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	/** Starts at the current time of day. */
	public void initDateDiveTimePicker() {
		Calendar now = Calendar.getInstance();
		wv_hour = initWheel(R.id.btn_dive_hour, 0, 23, now.get(Calendar.HOUR_OF_DAY));
		wv_minute = initWheel(R.id.btn_dive_minute, 0, 59, now.get(Calendar.MINUTE));
	}

	public void initDateCountPicker(int start) {
		wv_count = initWheel(R.id.count, 1, MAX_COUNT, start);
	}

	public String getTime() {
		return String.format(Locale.US, "%d-%02d-%02d", START_YEAR + wv_year.getCurrentItem(),
				wv_month.getCurrentItem() + 1, wv_day.getCurrentItem() + 1);
	}

	public String getDiveTime() {
		return wv_hour.getCurrentItem() + ":" + wv_minute.getCurrentItem() + "'";
	}

	public String getCount() {
		return String.valueOf(wv_count.getCurrentItem() + 1);
	}

	/** The numbers min to max. */
	private static class NumberAdapter implements WheelAdapter {
		private final int min;
		private final int max;

		NumberAdapter(int min, int max) {
			this.min = min;
			this.max = max;
		}

		@Override
		public int getItemsCount() {
			return max - min + 1;
		}

		@Override
		public String getItem(int index) {
			return String.valueOf(min + index);
		}

		@Override
		public int getMaximumLength() {
			return String.valueOf(max).length();
		}
	}
}
