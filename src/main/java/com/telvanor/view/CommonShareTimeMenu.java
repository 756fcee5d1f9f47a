/*
 * Bottom popup with a date wheel that starts at today's date. On commit it writes the chosen time
 * into the caller's TextView. It then sets the dive number in CommonShareLogInfo to one more than
 * the count Utils.getDiveCount gives for that time, and also shows it in the count TextView when
 * one was passed. A release above the panel closes the popup.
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
import com.telvanor.model.CommonShareLogInfo;
import com.telvanor.model.ScreenInfo;
import com.telvanor.utils.Utils;
import com.telvanor.utils.WheelMain;

import java.util.Calendar;

/** 写方案 时间选择 popwindow，触摸弹出框外部时销毁 **/
public class CommonShareTimeMenu extends PopupWindow implements View.OnClickListener {
	/**
	 * tw_count may be null; then only the time is written.
	 */
	private TextView tw,tw_count;
	private Activity mActivity;
	private View mMenuView;
	private WheelMain wheelMain;

	public CommonShareTimeMenu(Activity context, TextView tw,TextView tw_count) {
		super(context);
		this.tw = tw;
		this.tw_count = tw_count;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.mActivity = context;
		mMenuView = inflater.inflate(R.layout.commonshare_time_menu, null);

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
		// 实例化一个透明的ColorDrawable
		ColorDrawable dw = new ColorDrawable(0);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);

		// mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		mMenuView.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {

				// A release with y above the top of menu_layout closes the popup; touches inside
				// are consumed too.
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
		ScreenInfo screenInfo = new ScreenInfo(mActivity);
		wheelMain = new WheelMain(mMenuView, true);
		wheelMain.screenheight = screenInfo.getHeight();
		Calendar calendar = Calendar.getInstance();

		int year = calendar.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, with January as 0, and is passed to the wheel unchanged.
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DATE);
		wheelMain.initDateTimePicker(year, month, day);
		mMenuView.findViewById(R.id.btn_time_commit).setOnClickListener(this);
		mMenuView.findViewById(R.id.btn_time_cancle).setOnClickListener(this);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_time_cancle:
			dismiss();
			break;
		case R.id.btn_time_commit:
			tw.setText(wheelMain.getTime());
			//补充 选择时间 就直接出现 第几潜
			CommonShareLogInfo.getInstance().setDiveCount(String.valueOf(Utils.getDiveCount(wheelMain.getTime())+1));
			if (tw_count!=null) {
                 // In that example this shows 第5潜. The following line stores back the value it
                 // just read, so the stored number does not change.
                 tw_count.setText("第"+CommonShareLogInfo.getInstance().getDiveCount()+"潜");
                 CommonShareLogInfo.getInstance().setDiveCount(CommonShareLogInfo.getInstance().getDiveCount());
			}
			dismiss();
			break;
		}
	}

}
