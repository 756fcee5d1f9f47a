package com.telvanor.helpr;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

/**
 * Link taps go to their ClickableSpan; a tap elsewhere on the text counts as a tap on the nearest
 * enclosing view that has a click listener (the list row), which the text would otherwise swallow.
 */
public class CustomLinkMovementMethod extends LinkMovementMethod {

	@Override
	public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
		int action = event.getAction();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
			int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
			int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
			Layout layout = widget.getLayout();
			int off = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
			if (buffer.getSpans(off, off, ClickableSpan.class).length == 0) {
				Selection.removeSelection(buffer);
				if (action == MotionEvent.ACTION_UP) {
					for (ViewParent parent = widget.getParent(); parent instanceof View; parent = parent.getParent()) {
						if (((View) parent).hasOnClickListeners()) {
							((View) parent).performClick();
							break;
						}
					}
				}
				return true;
			}
		}
		return super.onTouchEvent(widget, buffer, event);
	}
}
