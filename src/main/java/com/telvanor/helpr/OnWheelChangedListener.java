/*
 * Callback for a WheelView whose selected value changes, giving old and new values.
 */
package com.telvanor.helpr;

import com.telvanor.view.WheelView;

public interface OnWheelChangedListener {
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
