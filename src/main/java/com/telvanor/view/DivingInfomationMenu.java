/*
 * Shows a bottom-anchored popup with photo options: the caller's listener handles the take-photo
 * and phone-photo buttons, cancel dismisses the popup, and a touch released above the menu panel
 * dismisses it too.
 */
package com.telvanor.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.telvanor.R;

public class DivingInfomationMenu extends PopupWindow {

	private Button btn_cancel;

	private Activity mContext;

	private Button btn_selectsystemphoto, btn_photogarph, btn_selectphonephoto;

	private View mMenuView;

	private Bitmap photo;

	private String picPath;

	public DivingInfomationMenu(Activity context,
			View.OnClickListener itemsOnClickListener) {
		super(context);

		this.mContext = context;
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.commonshare_photo_menu, null);
		btn_cancel = (Button) mMenuView.findViewById(R.id.btn_cancel);
		btn_selectphonephoto = (Button) mMenuView
				.findViewById(R.id.btn_selectphonephoto);
		btn_selectsystemphoto = (Button) mMenuView
				.findViewById(R.id.btn_selectsystemphoto);
		// The system-photo button is hidden, but it still receives the caller's listener below.
		btn_selectsystemphoto.setVisibility(View.GONE);
		btn_photogarph = (Button) mMenuView.findViewById(R.id.btn_photograph);
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dismiss();
			}
		});

		btn_selectsystemphoto.setOnClickListener(itemsOnClickListener);
		btn_photogarph.setOnClickListener(itemsOnClickListener);
		btn_selectphonephoto.setOnClickListener(itemsOnClickListener);
		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可获取焦点
		this.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.AnimBottom);
		// 实例化一个ColorDrawable颜色为透明
		ColorDrawable dw = new ColorDrawable(0x00000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);

		// mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		mMenuView.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {

				// Both values are in mMenuView's coordinates: y is the touch point and height is
				// the top edge of menu_layout. If the panel starts at 900 px, a tap released at y
				// 300 dismisses the popup, while one at y 1000 does not.
				int height = mMenuView.findViewById(R.id.menu_layout).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				// Every touch is consumed, including ACTION_DOWN, so the later ACTION_UP is still
				// delivered to this listener.
				return true;
			}
		});

	}

}
