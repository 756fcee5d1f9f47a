/*
 * Lets the user pick a water temperature in whole degrees with a slider whose position is the
 * temperature plus 10. The stored temperature is turned into a slider position when the popup
 * opens, and reSetValue turns each position back into degrees. Tapping the button saves the degree
 * value to MajorLogInfo, writes it with a ℃ suffix into the caller's TextView, and dismisses the
 * popup. Positioning is left to the caller through PopupWindow's own show methods.
 */
package com.telvanor.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.telvanor.R;
import com.telvanor.model.MajorLogInfo;

public class MajorSetTempMenu extends PopupWindow implements OnClickListener {
	private View mMenuView;
	private TextView tw, tw_wathertempshow;
	private Activity mActivity;
	private SeekBar mProgressBar;
	/**
	 * Holds degrees, not the slider position, so its range is -10 to 40.
	 */
	private int temp = 0;

	@SuppressLint("InflateParams")
	public MajorSetTempMenu(Activity context, TextView textView) {
		super(context);
		mActivity = context;
		tw = textView;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.majorsetwathertemp_menu, null);
		mProgressBar = (SeekBar) mMenuView.findViewById(R.id.seekBar_wathertemp);
		tw_wathertempshow = (TextView) mMenuView.findViewById(R.id.tw_wathertempshow);
		mMenuView.findViewById(R.id.btn_setdivetmep).setOnClickListener(this);

		// With a max of 50 and the offset of 10, reachable temperatures run from -10 to 40 ℃.
		mProgressBar.setMax(50);
		temp = MajorLogInfo.getInstance().getDiveTemp();
		// progress is offset by 10 from the temperature (see reSetValue)
		mProgressBar.setProgress(temp + 10);
		tw_wathertempshow.setText("水温(" + temp + "℃)");
		mProgressBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// For example, progress 0 gives -10 ℃ and progress 35 gives 25 ℃.
				temp = reSetValue(progress);
				tw_wathertempshow.setText("水温(" + temp + "℃)");
				mProgressBar.setProgress(progress);

			}
		});
		setContentView(mMenuView);
		// 设置弹出窗体的宽
		setWidth(LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		setHeight(LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可获得焦点
		setFocusable(true);
		@SuppressWarnings("deprecation")
		ColorDrawable dw = new ColorDrawable(0000000000);
		setBackgroundDrawable(dw);
	}

	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.btn_setdivetmep:
			// Degrees are saved, not progress, so reopening the popup adds 10 again to find the
			// same slider position.
			MajorLogInfo.getInstance().setDiveTemp(temp);
			tw.setText(String.valueOf(temp) + '℃');
			dismiss();
			break;

		default:
			break;
		}
	}

	/**
	 * Inverse of the +10 offset applied in the constructor; any change here must be matched there,
	 * or the slider and the stored value drift apart.
	 */
	private int reSetValue(int oldeValue) {
		return oldeValue-10;
	}
}
