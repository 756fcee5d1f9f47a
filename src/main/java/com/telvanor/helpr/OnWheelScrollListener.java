/*
 * Callback pair marking when a WheelView's scroll begins and when it ends.
 */
package com.telvanor.helpr;

import com.telvanor.view.WheelView;

public interface OnWheelScrollListener {
	void onScrollingStarted(WheelView wheel);

	void onScrollingFinished(WheelView wheel);
}
