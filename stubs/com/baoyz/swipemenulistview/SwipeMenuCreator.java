package com.baoyz.swipemenulistview;

/** Replacement for the swipe-menu library, which no registry serves: fills each row's menu. */
public interface SwipeMenuCreator {

	void create(SwipeMenu menu);
}
