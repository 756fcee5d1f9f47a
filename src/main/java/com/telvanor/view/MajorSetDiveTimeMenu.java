/*
 * Bottom popup with a wheel picker for the dive start time. On commit, the picked value is written
 * to the given TextView and to MajorLogInfo, where DrawView reads it as the start time for its
 * start and end labels.
 */
package com.telvanor.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telvanor.R;
import com.telvanor.model.MajorLogInfo;
import com.telvanor.model.ScreenInfo;
import com.telvanor.utils.WheelMain;

public class MajorSetDiveTimeMenu extends PopupWindow implements View.OnClickListener {
	private Activity mActivity;
	private View mMenuView;
	private WheelMain wheelMain;
	private TextView tw;

	public MajorSetDiveTimeMenu(Activity context, TextView textview) {
		super(context);
		this.mActivity = context;
		this.tw = textview;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.majorsetdivetime_menu, null);
		ScreenInfo screenInfo = new ScreenInfo(mActivity);
		wheelMain = new WheelMain(mMenuView, true);	
		// The screen height is assigned to the picker before initDateDiveTimePicker builds it from
		// the inflated menu view.
		wheelMain.screenheight = screenInfo.getHeight();
		wheelMain.initDateDiveTimePicker();
		
		// 设置弹出窗口的视图
		this.setContentView(mMenuView);
		// 设置宽高
		this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置弹出窗口可点击
		this.setFocusable(true);
		// 设置弹出窗口动画
		this.setAnimationStyle(R.style.AnimBottom);
		// 实例化一个ColorDrawable颜色为透明
		ColorDrawable dw = new ColorDrawable(0);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		mMenuView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// A release above the top of menu_layout dismisses the popup; every touch on the
				// content view is consumed.
				int height = mMenuView.findViewById(R.id.menu_layout).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				return true;
			}
		});
		// The hour, minute and commit buttons all route to onClick, where only the commit id has
		// its own branch.
		mMenuView.findViewById(R.id.btn_dive_hour).setOnClickListener(this);
		mMenuView.findViewById(R.id.btn_dive_minute).setOnClickListener(this);
		mMenuView.findViewById(R.id.btn_divetime_commit).setOnClickListener(this);
	}
	
	
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.btn_count_cancle:
			dismiss();
			break;
		case R.id.btn_divetime_commit:
			// The same picker string is shown in the TextView and stored in MajorLogInfo, and
			// DrawView's getEndTime parses it as hours:minutes plus one trailing character.
			tw.setText(wheelMain.getDiveTime());
			MajorLogInfo.getInstance().setDiveTime(wheelMain.getDiveTime());
			dismiss();
			break;
		default:
			break;
		}
	}
}
