/*
 * Provides a 0–20 kg ballast-weight slider inside a full-width popup, starting from MajorLogInfo's
 * stored dive weight. The slider callback updates the weight field and the label showing
 * kilograms. Tapping the finish button copies the value into the caller's TextView with a "kg"
 * suffix, saves it to MajorLogInfo, and dismisses the popup. The popup is shown by the caller.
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

public class MajorSetWeightMenu extends PopupWindow implements OnClickListener {
	private View mMenuView;
	private TextView tw_weightshow, tw;
	private SeekBar mSeekBarWeight;
	private Activity mActivity;
	/**
	 * Kilograms from 0 to 20, capped by the slider max; it is saved only when the finish button is
	 * tapped.
	 */
	private int weight = 0;

	@SuppressLint("InflateParams")
	public MajorSetWeightMenu(Activity context, TextView textView) {
		super(context);
		mActivity = context;
		tw = textView;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.majorsetweight_menu, null);
		mMenuView.findViewById(R.id.button_weight_finish).setOnClickListener(this);
		mSeekBarWeight = (SeekBar) mMenuView.findViewById(R.id.seekBar_weight);
		tw_weightshow = (TextView) mMenuView.findViewById(R.id.tw_weightshow);
		mSeekBarWeight.setMax(20);
		weight = MajorLogInfo.getInstance().getDiveWeight();
		// The listener is attached only after this call, so the label is set explicitly on the
		// next line.
		mSeekBarWeight.setProgress(weight);
		tw_weightshow.setText("配重(" + weight + "kg)");
		mSeekBarWeight.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				weight = progress;
				tw_weightshow.setText("配重("+weight+"kg)");
				mSeekBarWeight.setProgress(weight);
				
			}
		});
		setContentView(mMenuView);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		// Zero as a color value means full transparency, so only the inflated layout is visible.
		@SuppressWarnings("deprecation")
		ColorDrawable dw = new ColorDrawable(0000000000);
		setBackgroundDrawable(dw);
	}

	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.button_weight_finish:
			// The TextView gets the value with its unit, while MajorLogInfo keeps the plain
			// integer used to set up the slider next time.
			tw.setText(String.valueOf(weight) + "kg");
			MajorLogInfo.getInstance().setDiveWeight(weight);
			dismiss();
			break;
		default:
			break;
		}
	}
}
