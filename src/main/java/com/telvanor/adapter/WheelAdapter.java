/*
 * Wheel item source: count, text at an index, maximum length.
 */
package com.telvanor.adapter;

public interface WheelAdapter {
	
	int getItemsCount();

	String getItem(int index);
	
	int getMaximumLength();
}
