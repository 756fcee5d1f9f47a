/*
 * Exercises three custom lists built in code: the pull-to-refresh list, the letter-indexed list
 * and the waterfall list. Each is sized with layout, driven with synthetic touches from touch and
 * swipe, and its callbacks append to calls, whose contents and order the asserts check.
 * PickersAndLayoutsTest imports the three static helpers.
 */
package com.telvanor.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvanor.R;
import com.telvanor.view.pulltorefresh.XListView;
import com.telvanor.view.withindex.AlphabetListView;
import com.telvanor.waterfall.lib.internal.PLA_AdapterView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/** The pull-to-refresh list, the letter-indexed list and the waterfall list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ListViewsTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private final List<String> calls = new ArrayList<String>();

	/**
	 * Exact measure specs and a layout at the origin give children real positions without a
	 * window.
	 */
	static void layout(View view, int width, int height) {
		view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, width, height);
	}

	static void touch(View view, int action, float x, float y) {
		// Every event has down time and event time 0.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	/**
	 * A drag from 10 to 400 moves through 205 before the up at 400.
	 */
	static void swipe(View view, float x, float fromY, float toY) {
		touch(view, MotionEvent.ACTION_DOWN, x, fromY);
		touch(view, MotionEvent.ACTION_MOVE, x, (fromY + toY) / 2);
		touch(view, MotionEvent.ACTION_MOVE, x, toY);
		touch(view, MotionEvent.ACTION_UP, x, toY);
	}

	private XListView.IXListViewListener listener = new XListView.IXListViewListener() {
		@Override
		public void onRefresh(XListView v) {
			calls.add("refresh");
		}

		@Override
		public void onLoadMore(XListView v) {
			calls.add("more");
		}
	};

	@Test
	public void headerIsPositionZeroAndPullRefreshesUntilStopped() {
		XListView list = new XListView(context, null);
		// Pulling starts off, so the first swipe must not call onRefresh.
		list.setPullRefreshEnable(false);
		list.setXListViewListener(listener);
		list.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, Arrays.asList("a", "b")));
		layout(list, 300, 600);
		// Rows start at position 1 even with pulling off; the header is no click target.
		assertEquals("a", list.getItemAtPosition(1));
		assertFalse(list.getAdapter().isEnabled(0));
		swipe(list, 100, 10, 400);
		assertTrue(calls.isEmpty());

		list.setPullRefreshEnable(true);
		// With pulling on, the same 390 px drag calls onRefresh once, grows header child 0 to the
		// refresh height with the loading text, and stopRefresh collapses it to 0.
		swipe(list, 100, 10, 400);
		assertEquals(Arrays.asList("refresh"), calls);
		View header = list.getChildAt(0);
		assertEquals(context.getResources().getDimensionPixelSize(R.dimen.xlistview_head_refersh_height),
				header.getLayoutParams().height);
		assertEquals("正在加载...", ((TextView) header.findViewById(R.id.xlistview_header_hint_textview)).getText().toString());
		list.stopRefresh();
		assertEquals(0, header.getLayoutParams().height);
	}

	@Test
	public void footerLoadsMoreOnlyWhileEnabledAndOnceUntilStopped() {
		XListView list = new XListView(context, null);
		list.setXListViewListener(listener);
		list.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, Arrays.asList("a")));
		// Position 2 is the footer: header at 0, row a at 1.
		View footer = list.getAdapter().getView(2, null, list);
		// Before setPullLoadEnable a click does nothing; once enabled, the second click is ignored
		// while loading, and stopLoadMore allows the next.
		footer.performClick();
		assertTrue(calls.isEmpty());
		list.setPullLoadEnable(true);
		footer.performClick();
		footer.performClick();
		assertEquals(Arrays.asList("more"), calls);
		list.stopLoadMore();
		footer.performClick();
		assertEquals(Arrays.asList("more", "more"), calls);
	}

	@Test
	public void letterShowsTheFirstRowOfItsRun() {
		AlphabetListView view = new AlphabetListView(context, null);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < 40; i++) {
			rows.add("row" + i);
		}
		view.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, rows));
		HashMap<String, Integer> index = new HashMap<String, Integer>();
		index.put("C", 30);
		// Letter C is mapped to row 30 of the 40 rows.
		view.setAlphabetIndex(index);
		layout(view, 300, 260);
		View bar = view.findViewById(R.id.tal_alphabet_view);
		// The bar holds 26 letters of 10 px each; C is the third.
		touch(bar, MotionEvent.ACTION_DOWN, 5, 25);
		layout(view, 300, 260);
		// The second layout applies the selection; position 31 comes first, one past the stored
		// index 30.
		assertEquals(31, view.mListView.getFirstVisiblePosition());
	}

	/** Item i is 100 px tall, or 300 px for item 0. */
	private final BaseAdapter tiles = new BaseAdapter() {
		@Override
		public int getCount() {
			return 4;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			// Ids are position times 10, so adapter item 2 has id 20.
			return position * 10;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = new View(context);
			view.setLayoutParams(new ViewGroup.LayoutParams(1, position == 0 ? 300 : 100));
			return view;
		}
	};

	@Test
	public void waterfallPlacesEachItemUnderTheShortestColumnAndCountsTheHeader() {
		com.telvanor.waterfall.XLlistview.XListView list = new com.telvanor.waterfall.XLlistview.XListView(context, null);
		list.setXListViewListener(new com.telvanor.waterfall.XLlistview.XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				calls.add("refresh");
			}

			@Override
			public void onLoadMore() {
				calls.add("more");
			}
		});
		list.setOnItemClickListener(new PLA_AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(PLA_AdapterView<?> parent, View view, int position, long id) {
				calls.add(position + ":" + id);
			}
		});
		list.setAdapter(tiles);
		layout(list, 400, 800);
		// Two columns: 0 left, 1 right, 2 and 3 right under 1, since the left one is taller.
		int[][] places = { { 0, 0 }, { 200, 0 }, { 200, 100 }, { 200, 200 } };
		for (int i = 0; i < 4; i++) {
			// The first two children come before the items, so item i is child i + 2.
			View item = list.getChildAt(i + 2);
			assertEquals(places[i][0], item.getLeft());
			assertEquals(places[i][1], item.getTop());
			assertEquals(200, item.getWidth());
		}
		// A tap at (250, 150) hits the right column inside item 2, reported as position 3, one
		// past its adapter index because of the header, with id 20.
		touch(list, MotionEvent.ACTION_DOWN, 250, 150);
		touch(list, MotionEvent.ACTION_UP, 250, 150);
		assertEquals(Arrays.asList("3:20"), calls);

		// startRefresh only shows the refreshing header: the caller sends its own request.
		list.startRefresh();
		// The header grows but no callback runs.
		assertTrue(list.getChildAt(0).getLayoutParams().height > 0);
		assertEquals(Arrays.asList("3:20"), calls);
		list.stopRefresh();
		// After stopRefresh a new layout lets a pull reach onRefresh again.
		layout(list, 400, 800);
		swipe(list, 100, 10, 400);
		assertEquals(Arrays.asList("3:20", "refresh"), calls);
	}
}
