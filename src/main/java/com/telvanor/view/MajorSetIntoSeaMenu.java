/*
 * Pops up a full-width panel with a slider for the into-sea gas value, starting from the value
 * held in the shared MajorLogInfo singleton. Dragging the slider changes only a private int and
 * the label inside the panel. Tapping the finish button copies that int to the caller's TextView
 * and back into MajorLogInfo, then dismisses the panel. Callers build the panel and then call
 * shouUp with an anchor view, so the panel opens directly above that anchor.
 */
package com.telvanor.view;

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

public class MajorSetIntoSeaMenu extends PopupWindow implements OnClickListener {
	private View mMenuView;
	private TextView tw_infoseashow,tw;
	private SeekBar mSeekBarIntoSea;
	/**
	 * Working value, from 0 to 220 because of the slider max below; it reaches MajorLogInfo only
	 * when the finish button is tapped.
	 */
	private int intoSea = 0;

	public MajorSetIntoSeaMenu(final Activity context, TextView textView) {
		super(context);
		tw =textView;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.majorsetintosea_menu, null);
		mMenuView.findViewById(R.id.button_intosea_finish).setOnClickListener(this);
		tw_infoseashow = (TextView) mMenuView.findViewById(R.id.tw_infoseashow);

		mSeekBarIntoSea = (SeekBar) mMenuView.findViewById(R.id.seekBar_intosea);
		mSeekBarIntoSea.setMax(220);
		intoSea = MajorLogInfo.getInstance().getIntoSea();
		// The change listener is not attached yet, so this call does not update the label; the
		// next line sets the label by hand.
		mSeekBarIntoSea.setProgress(intoSea);
		tw_infoseashow.setText("入海气体含量(" + intoSea + ")");
		// Measuring with no constraints gives shouUp a measured height before the popup is first
		// shown.
		mMenuView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
		setContentView(mMenuView);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		// A color value of zero has zero alpha, so the popup background is transparent.
		ColorDrawable dw = new ColorDrawable(0000000000);
		setBackgroundDrawable(dw);

		mSeekBarIntoSea.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				intoSea = progress;
				tw_infoseashow.setText("入海气体含量(" + intoSea + ")");

				mSeekBarIntoSea.setProgress(intoSea);
			}
		});
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_intosea_finish:
			// Only this branch writes the value out; a popup dismissed any other way leaves the
			// TextView and MajorLogInfo unchanged.
			tw.setText(String.valueOf(intoSea));
			MajorLogInfo.getInstance().setIntoSea(intoSea);
			dismiss();
			break;
		default:
			break;
		}
	}

	public void shouUp(View parent) {
		final int[] location_inio = new int[2];
		parent.getLocationOnScreen(location_inio);
		// Y is the anchor's top edge on screen minus the popup's measured height, so the popup's
		// bottom meets the anchor's top; for example, an anchor at 1200 px and a popup height of
		// 300 px give y = 900.
		showAtLocation(mMenuView, Gravity.NO_GRAVITY, 0, location_inio[1] - mMenuView.getMeasuredHeight());
	}

}
