package com.baoyz.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

/** Replacement for the swipe-menu library, which no registry serves: the buttons of a row's menu. */
public class SwipeMenu {

	final List<SwipeMenuItem> items = new ArrayList<SwipeMenuItem>();

	public void addMenuItem(SwipeMenuItem item) {
		items.add(item);
	}
}
