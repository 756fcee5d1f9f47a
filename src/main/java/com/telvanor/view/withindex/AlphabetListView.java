/*
 * Shows an XListView beside a vertical bar of letters that is built in code from LETTERS. A touch
 * anywhere on the bar turns its height into one letter. When the index from setAlphabetIndex has
 * that letter, the list jumps to the row it names. A letter missing from the index leaves the list
 * where it is, and the index can be replaced at any time.
 */
package com.telvanor.view.withindex;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.telvanor.R;
import com.telvanor.view.pulltorefresh.XListView;

import java.util.HashMap;
import java.util.Map;

/**
 * A list with an A–Z bar on its right (alphabet_list). Touching a letter shows the first row of
 * that letter, from the index that setAlphabetIndex gives: letter to adapter position.
 */
public class AlphabetListView extends FrameLayout {
	private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

	public XListView mListView;
	private Map<String, Integer> mAlphabetIndex = new HashMap<String, Integer>();

	public AlphabetListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.alphabet_list, this);
		mListView = (XListView) findViewById(R.id.tal_list_view);
		LinearLayout bar = (LinearLayout) findViewById(R.id.tal_alphabet_view);
		for (int i = 0; i < LETTERS.length(); i++) {
			TextView letter = new TextView(context);
			letter.setText(String.valueOf(LETTERS.charAt(i)));
			letter.setTextSize(11);
			letter.setTextColor(0xFF555555);
			letter.setGravity(Gravity.CENTER);
			bar.addView(letter, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		}
		bar.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The bar is split into equal slices, one per letter. On a 260-pixel bar, a touch
				// at y = 130 gives 130 * 26 / 260 = 13, the fourteenth letter.
				int i = (int) (event.getY() * LETTERS.length() / v.getHeight());
				// A finger dragged above or below the bar gives a negative or too large slice, so
				// the slice is held to 0..25.
				i = Math.max(0, Math.min(LETTERS.length() - 1, i));
				Integer position = mAlphabetIndex.get(String.valueOf(LETTERS.charAt(i)));
				if (position != null) {
					// Adapter positions: the list's header rows come before them.
					mListView.setSelection(position + mListView.getHeaderViewsCount());
				}
				// Returning true keeps the whole gesture, so later moves keep choosing letters as
				// the finger slides.
				return true;
			}
		});
	}

	public void setAdapter(ListAdapter adapter) {
		mListView.setAdapter(adapter);
	}

	public void setAlphabetIndex(HashMap<String, Integer> alphabetIndex) {
		mAlphabetIndex = alphabetIndex;
	}
}
