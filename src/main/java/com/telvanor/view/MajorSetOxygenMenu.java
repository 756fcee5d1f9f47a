/*
 * Offers a 0–100 percentage slider for dive oxygen, starting from MajorLogInfo, inside a
 * full-width popup. The slider callback keeps the oxygen field and its percent label in step.
 * Tapping finish sends the value to the caller's RoundProgressBar through setProgress, stores it
 * in MajorLogInfo, and dismisses the popup. The constructor measures the content so that shouUp
 * can open the popup directly above an anchor view.
 */
package com.telvanor.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.telvanor.R;
import com.telvanor.model.MajorLogInfo;

public class MajorSetOxygenMenu extends PopupWindow implements OnClickListener {
	private View mMenuView;
	private RoundProgressBar tw;
	private Activity mActivity;
	/**
	 * Percentage from 0 to 100, bounded by the slider max; it becomes permanent only in onClick.
	 */
	private int oxygen = 0;
	private SeekBar mSeekBarOxygen;
	private TextView tw_oxygenshow;

	@SuppressLint("InflateParams")
	public MajorSetOxygenMenu(Activity context, RoundProgressBar textView) {
		super(context);
		mActivity = context;
		tw = textView;
		LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.majorsetoxygen_menu, null);
		mMenuView.findViewById(R.id.button_oxygen_finish).setOnClickListener(this);
		tw_oxygenshow = (TextView) mMenuView.findViewById(R.id.tw_oxygenshow);
		mSeekBarOxygen = (SeekBar) mMenuView.findViewById(R.id.seekBar_oxygen);
		mSeekBarOxygen.setMax(100);
		oxygen = MajorLogInfo.getInstance().getDiveOxygen();
		// This runs before the listener is attached, so it does not fire the callback; the label
		// is set by hand further down.
		mSeekBarOxygen.setProgress(oxygen);
		// shouUp subtracts this measured height from the anchor's screen y, so the measurement
		// must happen before the popup is shown.
		mMenuView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
		setContentView(mMenuView);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		// Color value zero is fully transparent, so only the inflated layout is visible.
		@SuppressWarnings("deprecation")
		ColorDrawable dw = new ColorDrawable(0000000000);
		setBackgroundDrawable(dw);
		tw_oxygenshow.setText("氧含量("+oxygen+"%)");
		mSeekBarOxygen.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				oxygen = progress;
				tw_oxygenshow.setText("氧含量("+oxygen+"%)");
				mSeekBarOxygen.setProgress(oxygen);
			}
		});
	}

	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.button_oxygen_finish:
			// Unlike the other setting popups, the target here receives the value as progress, not
			// as text.
			tw.setProgress(oxygen);
			MajorLogInfo.getInstance().setDiveOxygen(oxygen);
			dismiss();
			break;
		default:
			break;
		}
	}

	public void shouUp(View parent) {
		final int[] location_out = new int[2];
		parent.getLocationOnScreen(location_out);
		// For example, an anchor top at y 900 and a measured height of 200 place the popup at y
		// 700, ending exactly where the anchor begins.
		showAtLocation(mMenuView, Gravity.NO_GRAVITY, 0, location_out[1] - mMenuView.getMeasuredHeight());
	}
}
