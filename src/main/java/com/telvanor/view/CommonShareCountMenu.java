/*
 * Bottom popup with a wheel for picking which dive number this is. The wheel starts at the count
 * Utils.getDiveCount derives from the dive time in CommonShareLogInfo, or at 1 when that count is
 * 0. On commit it writes the picked number into the caller's TextView and back into
 * CommonShareLogInfo.
 */
package com.telvanor.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telvanor.R;
import com.telvanor.model.CommonShareLogInfo;
import com.telvanor.model.ScreenInfo;
import com.telvanor.utils.Utils;
import com.telvanor.utils.WheelMain;

public class CommonShareCountMenu extends PopupWindow implements
		View.OnClickListener {
	private Activity mActivity;
	private View mMenuView;
	private WheelMain wheelMain;
	private TextView tw;

	public CommonShareCountMenu(Activity context, TextView tw) {
		super(context);
		this.mActivity = context;
		this.tw = tw;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.commonshare_count_menu, null);
		ScreenInfo screenInfo = new ScreenInfo(mActivity);
		wheelMain = new WheelMain(mMenuView, true);
		// The wheel needs the screen height set before initDateCountPicker runs.
		wheelMain.screenheight = screenInfo.getHeight();
		int number = Utils.getDiveCount(CommonShareLogInfo.getInstance()
				.getDiveTime());
		// Zero is replaced by 1 so the wheel never starts at 0; any other value is computed a
		// second time with the same call.
		if (number==0) {
			wheelMain.initDateCountPicker(1);
		}else {
			wheelMain.initDateCountPicker(Utils.getDiveCount(CommonShareLogInfo
					.getInstance().getDiveTime()));
		}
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
		mMenuView.findViewById(R.id.btn_count_cancle).setOnClickListener(this);
		mMenuView.findViewById(R.id.btn_count_commit).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_count_cancle:
			dismiss();
			break;
		case R.id.btn_count_commit:
			// Shown as 第N潜, so a pick of 3 shows 第3潜; the same value is stored in the shared log
			// info.
			tw.setText("第" + wheelMain.getCount() + "潜");
			CommonShareLogInfo.getInstance().setDiveCount(wheelMain.getCount());
			dismiss();
			break;
		}
	}

}
