package com.telvanor.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.telvanor.R;

/**
 * A bottom popup menu on logdetails_bottom_menu. Its first button, mButton1 (btn_editlog), is
 * hidden until the caller shows and names it, and reports to the caller's listener. Cancel, or a
 * release above the menu, dismisses it.
 */
public class CommBottomMenu extends PopupWindow {
	public Button mButton1;
	private View mMenuView;

	public CommBottomMenu(Activity context, View.OnClickListener itemsOnClickListener) {
		super(context);
		mMenuView = LayoutInflater.from(context).inflate(R.layout.logdetails_bottom_menu, null);
		mButton1 = (Button) mMenuView.findViewById(R.id.btn_editlog);
		mButton1.setOnClickListener(itemsOnClickListener);
		mMenuView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		setContentView(mMenuView);
		setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setAnimationStyle(R.style.AnimBottom);
		setBackgroundDrawable(new ColorDrawable(0));
		mMenuView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP
						&& event.getY() < mMenuView.findViewById(R.id.menu_layout).getTop()) {
					dismiss();
				}
				return true;
			}
		});
	}
}
