package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Replacement for the swipe-menu library, which no registry serves: a ListView whose rows show
 * their menu when swiped to the left and hide it when swiped to the right. Tapping a menu button
 * calls the listener with the row's position and the button's index.
 */
public class SwipeMenuListView extends ListView {

	public interface OnMenuItemClickListener {
		/** Returning false closes the menu. */
		boolean onMenuItemClick(int position, SwipeMenu menu, int index);
	}

	public interface OnSwipeListener {
		void onSwipeStart(int position);

		void onSwipeEnd(int position);
	}

	private SwipeMenuCreator creator;
	private OnMenuItemClickListener menuListener;
	private OnSwipeListener swipeListener;
	private int openPosition = INVALID_POSITION;
	private float downX, downY;
	private int downPosition;

	public SwipeMenuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setMenuCreator(SwipeMenuCreator creator) {
		this.creator = creator;
	}

	public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
		this.menuListener = listener;
	}

	public void setOnSwipeListener(OnSwipeListener listener) {
		this.swipeListener = listener;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			downPosition = pointToPosition((int) downX, (int) downY);
			break;
		case MotionEvent.ACTION_MOVE:
		case MotionEvent.ACTION_UP:
			float dx = ev.getX() - downX;
			int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
			if (Math.abs(dx) > slop && Math.abs(dx) > Math.abs(ev.getY() - downY)
					&& downPosition != INVALID_POSITION) {
				if (swipeListener != null) {
					swipeListener.onSwipeStart(downPosition);
				}
				// The menu opens or closes at once, as soon as a sideways move passes the touch
				// slop; the library's rows instead follow the finger and animate. A swipe to the
				// right closes whichever row is open, not just the swiped one.
				openMenu(dx < 0 ? downPosition : INVALID_POSITION);
				if (swipeListener != null) {
					swipeListener.onSwipeEnd(downPosition);
				}
				downPosition = INVALID_POSITION;
				return true;
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	private void openMenu(int position) {
		openPosition = position;
		((MenuAdapter) getAdapter()).notifyDataSetChanged();
	}

	private class MenuAdapter extends android.widget.BaseAdapter {

		private final ListAdapter inner;

		MenuAdapter(ListAdapter inner) {
			this.inner = inner;
			inner.registerDataSetObserver(new DataSetObserver() {
				@Override
				public void onChanged() {
					notifyDataSetChanged();
				}
			});
		}

		@Override
		public int getCount() {
			return inner.getCount();
		}

		@Override
		public Object getItem(int position) {
			return inner.getItem(position);
		}

		@Override
		public long getItemId(int position) {
			return inner.getItemId(position);
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			LinearLayout row = new LinearLayout(getContext());
			// Passing null rather than convertView makes the wrapped adapter build a new row view
			// on every call, while the library reuses recycled rows.
			View content = inner.getView(position, null, row);
			row.addView(content, new LinearLayout.LayoutParams(0,
					ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			if (creator != null && position == openPosition) {
				final SwipeMenu menu = new SwipeMenu();
				creator.create(menu);
				for (int i = 0; i < menu.items.size(); i++) {
					SwipeMenuItem item = menu.items.get(i);
					ImageView button = new ImageView(getContext());
					button.setBackgroundDrawable(item.background);
					button.setImageResource(item.icon);
					button.setScaleType(ImageView.ScaleType.CENTER);
					final int index = i;
					button.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							if (menuListener == null
									|| !menuListener.onMenuItemClick(position, menu, index)) {
								openMenu(INVALID_POSITION);
							}
						}
					});
					row.addView(button, new LinearLayout.LayoutParams(item.width,
							ViewGroup.LayoutParams.MATCH_PARENT));
				}
			}
			return row;
		}
	}
}
