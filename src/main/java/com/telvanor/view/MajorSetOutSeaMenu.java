/*
 * Shows a bottom-anchored popup with a 0–220 slider for the out-of-sea gas value, starting from
 * MajorLogInfo's stored value. Slider moves update the outSea field and the label inside the
 * panel. The finish button writes outSea to the caller's TextView and to MajorLogInfo, then closes
 * the panel. shouUp uses the height measured in the constructor to place the panel just above a
 * given view.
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

public class MajorSetOutSeaMenu extends PopupWindow implements OnClickListener {
	private View mMenuView;
	private TextView tw, tw_outseashow;
	private Activity mActivity;
	private SeekBar mSeekBarOutSea;
	/**
	 * Value shown and edited by the slider, from 0 to 220; it is held here until the finish button
	 * commits it.
	 */
	private int outSea = 0;

	@SuppressLint("InflateParams")
	public MajorSetOutSeaMenu(Activity context, TextView textView) {
		super(context);
		mActivity = context;
		tw = textView;
		LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.majorsetoutsea_menu, null);
		tw_outseashow = (TextView) mMenuView.findViewById(R.id.tw_outseashow);
		mMenuView.findViewById(R.id.button_outsea_finish).setOnClickListener(this);
		mSeekBarOutSea = (SeekBar) mMenuView.findViewById(R.id.seekBar_outsea);
		mSeekBarOutSea.setMax(220);
		outSea = MajorLogInfo.getInstance().getOutSea();
		// The listener is registered only after this call, so the label text is set explicitly on
		// the next line instead of through the callback.
		mSeekBarOutSea.setProgress(outSea);
		tw_outseashow.setText("出海气体含量(" + outSea + ")");
		mSeekBarOutSea.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				outSea = progress;
				tw_outseashow.setText("出海气体含量(" + outSea + ")");

				mSeekBarOutSea.setProgress(outSea);
			}
		});
		// The measured height is needed by shouUp, which runs before any layout pass of the popup
		// itself.
		mMenuView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
		setContentView(mMenuView);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		// Zero as a color has zero alpha, which makes the popup background fully transparent.
		@SuppressWarnings("deprecation")
		ColorDrawable dw = new ColorDrawable(0000000000);
		setBackgroundDrawable(dw);
	}

	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.button_outsea_finish:
			// The caller's TextView and the singleton receive the same int, so reopening this
			// popup starts the slider where the user left it.
			tw.setText(String.valueOf(outSea));
			MajorLogInfo.getInstance().setOutSea(outSea);
			dismiss();
			break;
		default:
			break;
		}
	}

	public void shouUp(View parent) {
		final int[] location_out = new int[2];
		parent.getLocationOnScreen(location_out);
		// For example, if the anchor's top is at screen y 1000 and the measured height is 250, the
		// popup is drawn at y 750, flush above the anchor.
		showAtLocation(mMenuView, Gravity.NO_GRAVITY, 0, location_out[1] - mMenuView.getMeasuredHeight());
	}
}
